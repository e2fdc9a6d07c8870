/*
 * Builds one product row from the Product at the given position. It sets the name, passes the two
 * price views to Functions.setPriceStockType, loads a thumbnail from the shop URL and shows badges
 * for featured and free-shipping products.
 */
package com.application.pid483.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.pid483.R;
import com.application.pid483.helpers.Functions;
import com.application.pid483.models.Product;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter2 extends ArrayAdapter<Product>{
	 
    private Context context;
    private List<Product> productList;
 
    public ProductAdapter2(Context context, int resource, List<Product> objects) {
        super(context, resource, objects);
        this.context = context;
        this.productList = objects;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_product2, parent, false);
        	
        	
        Product product = productList.get(position);

        ((TextView)itemView.findViewById(R.id.textView1)).setText(product.getName());

        TextView tv_mainPrice = itemView.findViewById(R.id.tv_mainPrice);
        TextView tv_offPrice = itemView.findViewById(R.id.tv_offPrice);

        Functions functions = new Functions(context);
        // The main and off-price views are handed to Functions together with the product, which
        // decides what they display.
        functions.setPriceStockType(productList.get(position), tv_offPrice, tv_mainPrice);


        String shopURL= functions.getShopURL();

        ImageView imagView= itemView.findViewById(R.id.imageView1);

        // Photo names of four characters or fewer are skipped, so the image view keeps whatever
        // the layout sets. Longer names load the thumbnail, showing photoloading while it loads
        // and no_image if the request fails. getPhoto must not return null.
        if(product.getPhoto().length() > 4) {
            Picasso.with(context)
                    .load(shopURL + "/images/products/thumb/" + product.getPhoto())
                    .placeholder(R.drawable.photoloading)
                    .error(R.drawable.no_image)
                    .into(imagView);

        }
        // Only the value 1 reveals a badge. Nothing here hides a badge, so any other value leaves
        // the layout's own visibility.
        if(product.getFeatured()==1) itemView.findViewById(R.id.tv_featured).setVisibility(View.VISIBLE);
        if(product.getShipping_free()==1) itemView.findViewById(R.id.tv_free_delivery).setVisibility(View.VISIBLE);
        return itemView;
    }
 
}
