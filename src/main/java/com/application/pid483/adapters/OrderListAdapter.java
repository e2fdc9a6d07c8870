/*
 * Fills one row of the order history list from the OrderList at the given position: order id,
 * date, status, and the price followed by the shop currency from the site settings. Each call
 * inflates a new row from item_orderlist.
 */
package com.application.pid483.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.application.pid483.R;
import com.application.pid483.helpers.Functions;
import com.application.pid483.models.OrderList;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderList> {

    private Context context;
    private List<OrderList> orderList;

    public OrderListAdapter(Context context, int resource, List<OrderList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.orderList = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_orderlist, parent, false);

        // The id goes through String.valueOf before setText, since an int passed to setText is
        // treated as a string resource id.
        OrderList order = orderList.get(position);

        ((TextView) itemView.findViewById(R.id.tv_order_id)).setText(String.valueOf(order.getId()));
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(order.getDate());
        // If the settings map has no shopCurrency key, string concatenation appends the text
        // "null" after the price.
        HashMap<String, String> shopSettings = Functions.getSiteInfo();
        ((TextView) itemView.findViewById(R.id.tv_price)).setText(Functions.number_format(String.valueOf(order.getPrice())) + " " + shopSettings.get("shopCurrency"));
        ((TextView) itemView.findViewById(R.id.tv_status)).setText(order.getStatus());

        return itemView;
    }
}
