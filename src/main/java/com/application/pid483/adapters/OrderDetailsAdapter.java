/*
 * Builds one row of an order's item list. Each call inflates the row layout, fills it from the
 * OrderDetail at that position, loads the product thumbnail from the shop URL and works out line
 * totals from the item's price, off value and quantity. Items with a download link get a status
 * view that opens the link when tapped, plus an optional collapsible description. A tap on the
 * totals block shows or hides the extra price details. The listeners capture the row view and the
 * item, so each row toggles only its own sections.
 */
package com.application.pid483.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.pid483.R;
import com.application.pid483.helpers.Functions;
import com.application.pid483.models.OrderDetail;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class OrderDetailsAdapter extends ArrayAdapter<OrderDetail> {

    private Context context;
    /**
     * getView indexes this list directly by position, so the position must be within its size.
     */
    private List<OrderDetail> orderDetailsList;

    public OrderDetailsAdapter(Context context, int resource, List<OrderDetail> objects) {
        super(context, resource, objects);
        this.context = context;
        this.orderDetailsList = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false applies the layout's root parameters while
        // leaving it to the list view to add the row.
        final View itemView = inflater.inflate(R.layout.item_order_details, parent, false);

        final OrderDetail order = orderDetailsList.get(position);

        ((TextView) itemView.findViewById(R.id.tv_product_name)).setText(order.getName());

        ImageView iv_pro_img = itemView.findViewById(R.id.iv_pro_img);

        Functions functions = new Functions(context);
        String shopURL = functions.getShopURL();
        // The thumbnail path is the shop URL, a fixed products/thumb folder and the item's image
        // name, and the image is scaled to 60 by 60 pixels.
        Picasso.with(context)
                .load(shopURL + "/images/products/thumb/" + order.getImage())
                .resize(60, 60)
                .into(iv_pro_img);

        // With both parts present the result is e.g. "Red/XL". If one part is empty, plain
        // concatenation yields just the other, and if both are empty the text is blank. Neither
        // getter may return null, because length() is called on both.
        if (order.getDetail_color().length() > 0 && order.getDetail_custom().length() > 0)
            ((TextView) itemView.findViewById(R.id.tv_pro_detail)).setText(order.getDetail_color() + "/" + order.getDetail_custom());
        else
            ((TextView) itemView.findViewById(R.id.tv_pro_detail)).setText(order.getDetail_color() + order.getDetail_custom());

        // Only the exact type "forDownload" is labelled for download. Any other value, including a
        // different letter case, is shown as delivery.
        if (order.getType().equals("forDownload"))
            ((TextView) itemView.findViewById(R.id.tv_order_type)).setText(R.string.for_download);
        else
            ((TextView) itemView.findViewById(R.id.tv_order_type)).setText(R.string.for_delivery);

        ((TextView) itemView.findViewById(R.id.tv_pro_number)).setText(order.getQuantity());

        // The site settings supply the currency suffix used by all three price labels below.
        final HashMap<String, String> shopSettings = Functions.getSiteInfo();

        // An empty link marks a normal item, so the status text comes from the order. Otherwise
        // the status view becomes a download button with a fixed label.
        if (order.getLink().equals("")) {
            ((TextView) itemView.findViewById(R.id.tv_order_status)).setText(order.getStatus());
        } else {
            ((TextView) itemView.findViewById(R.id.tv_order_status)).setText("دانلود کنید");

            itemView.findViewById(R.id.tv_order_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read at tap time and handed to whatever app handles ACTION_VIEW
                    // for that URI.
                    String link = order.getLink();
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
                    context.startActivity(intent);
                }
            });

            // The description block is revealed only when the item has a non-empty download
            // description. Otherwise its views keep the layout's defaults.
            if (!order.getDownload_des().equals("")) {
                ((TextView) itemView.findViewById(R.id.tv_lb_download_des)).setText("توضیحات فایل: " + order.getDownload_des().trim());
                ((TextView) itemView.findViewById(R.id.tv_download_des)).setText(order.getDownload_des());
                itemView.findViewById(R.id.sep_download_des).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rl_download_des).setVisibility(View.VISIBLE);
                // Each tap flips the inner description panel. When the panel opens, the header
                // drops the inline trimmed text because the full text is shown below. When it
                // closes, the trimmed text goes back into the header.
                itemView.findViewById(R.id.rl_download_des).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout ll_download_des = itemView.findViewById(R.id.ll_download_des);
                        if (ll_download_des.getVisibility() == View.GONE) {
                            ((TextView) itemView.findViewById(R.id.tv_lb_download_des)).setText("توضیحات فایل: ");
                            ll_download_des.setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) itemView.findViewById(R.id.tv_lb_download_des)).setText("توضیحات فایل: " + order.getDownload_des().trim());
                            ll_download_des.setVisibility(View.GONE);
                        }
                    }
                });
            }


        }

        ((TextView) itemView.findViewById(R.id.tv_unit_price)).setText(Functions.number_format(String.valueOf(order.getPrice())) + " " + shopSettings.get("shopCurrency"));

        // The line total is unit price times quantity, e.g. price "1200" and quantity "3" give
        // 3600.0. The quantity must parse as a whole number or parseInt throws.
        double price = Double.valueOf(order.getPrice()) * Integer.parseInt(order.getQuantity()); // UnitPrice * Quntity

        double discount = 0;
        // The discount is computed only when off is positive. With price 1200, off 1000 and
        // quantity 3 it is (1200 - 1000) * 3 = 600; otherwise it stays 0.
        if (Double.valueOf(order.getOff()) > 0) {
            double off = Double.valueOf(order.getPrice()) - Double.valueOf(order.getOff());
            discount = off * Integer.parseInt(order.getQuantity()); // (UnitPrice - off) * Quntity
        }

        ((TextView) itemView.findViewById(R.id.tv_total_price)).setText(Functions.number_format(String.valueOf(price)) + " " + shopSettings.get("shopCurrency"));
        ((TextView) itemView.findViewById(R.id.tv_total_price2)).setText(context.getString(R.string.total_price2) + " " + Functions.number_format(String.valueOf(price)) + " " + shopSettings.get("shopCurrency")); // Qauntity * UnitPrice
        ((TextView) itemView.findViewById(R.id.tv_total_discount)).setText(Functions.number_format(String.valueOf(discount)) + " " + shopSettings.get("shopCurrency")); // (UnitPrice - off) * Quantity

        // Tapping the totals container toggles the extra price details between visible and gone.
        itemView.findViewById(R.id.rl_totalprice_contaier).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout rl_more_details = itemView.findViewById(R.id.rl_more_details);
                if (rl_more_details.getVisibility() == View.GONE) {
                    rl_more_details.setVisibility(View.VISIBLE);
                } else {
                    rl_more_details.setVisibility(View.GONE);
                }
            }
        });

        return itemView;
    }
}
