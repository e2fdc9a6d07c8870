/*
 * Formats shop prices for display. A Functions instance stores the Context it is built with in a
 * static field, and the static getSiteInfo reads every "ShopSettings" preference through that
 * context into a map of strings. setPriceStockType combines the two: it takes the currency from
 * that map, formats prices with number_format, and fills two TextViews as out of stock, as
 * discounted with the full price struck through, or as full price only. A Functions must be
 * constructed before getSiteInfo is called, because the static context is null until then.
 */
package com.application.pid483.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.application.pid483.R;
import com.application.pid483.models.Product;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Functions {

    /**
     * Static, so the context of the most recently constructed instance is used by every instance
     * and by the static methods.
     */
    private static Context context;

    public Functions(Context cont) {
        context = cont;
    }

    public String getShopURL() {
        return "http://shop.example";
    }

    public static HashMap<String, String> getSiteInfo() {
        SharedPreferences sp = context.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE);
        HashMap<String, String> siteInfo = new HashMap<>();
        for (Map.Entry<String, ?> setting : sp.getAll().entrySet())
            siteInfo.put(setting.getKey(), String.valueOf(setting.getValue()));
        return siteInfo;
    }

    public static String number_format(String number) {
        // Parses the string as a double and prints it with US grouping commas and no decimals:
        // "9000.0" gives "9,000" and "1500000" gives "1,500,000". A non-numeric string throws
        // NumberFormatException.
        return String.format(Locale.US, "%,.0f", Double.valueOf(number));
    }

    public void setPriceStockType(Product product, TextView tv_offPrice, TextView tv_mainPrice) {
        // If "shopCurrency" is not stored, string concatenation appends " null".
        String currency = " " + getSiteInfo().get("shopCurrency");
        // Stock is checked first, so an out-of-stock product shows only the out-of-stock text even
        // when it has a discount.
        if (product.getStock() == 0) {
            tv_offPrice.setText(R.string.out_of_stock);
            tv_mainPrice.setVisibility(View.GONE);
        } else if (Double.valueOf(product.getOff_price()) > 0) {
            tv_mainPrice.setText(number_format(product.getPrice()) + currency);
            // The OR adds strike-through and keeps the view's other paint flags.
            tv_mainPrice.setPaintFlags(tv_mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_offPrice.setText(number_format(product.getOff_price()) + currency);
        } else {
            tv_offPrice.setText(number_format(product.getPrice()) + currency);
            tv_mainPrice.setVisibility(View.GONE);
        }
    }
}
