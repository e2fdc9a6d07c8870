/*
 * Serves as a runnable demonstration and as shared helpers for the adapter tests. run() prints
 * which Application class Robolectric created, stores the currency and prints every row of each
 * adapter. show() puts an adapter's ListView on the activity and idles the main looper so that
 * rows exist. texts() flattens a row's visible TextViews depth-first into "text | " pieces.
 * AdaptersTest uses both helpers and NetworkTest uses show, so this format defines their expected
 * strings.
 */
package com.application.pid483;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.application.pid483.adapters.OrderDetailsAdapter;
import com.application.pid483.adapters.OrderListAdapter;
import com.application.pid483.adapters.ProductAdapter2;
import com.application.pid483.models.OrderDetail;
import com.application.pid483.models.OrderList;
import com.application.pid483.models.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The start: Robolectric, the host, starts MyApplication from the manifest; the three lists are shown and their rows printed. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The currency must be stored before the adapters bind rows, because each price has it
        // appended.
        activity.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE).edit().putString("shopCurrency", "تومان").commit();

        // The first product takes the discounted branch of setPriceStockType and the second the
        // out-of-stock branch.
        print(activity, new ProductAdapter2(activity, R.layout.item_product2, Arrays.asList(
                new Product("کفش ورزشی", "", 1, 0, "250000", "199000", 4),
                new Product("کلاه", "", 0, 1, "80000", "0", 0))));
        print(activity, new OrderListAdapter(activity, R.layout.item_orderlist, Arrays.asList(
                new OrderList(1001, "1405/09/20", "449000", "ارسال شده"),
                new OrderList(1002, "1405/09/21", "1500000", "در حال پردازش"))));
        // One row of each type: the download row has no discount, the delivery row has one.
        print(activity, new OrderDetailsAdapter(activity, R.layout.item_order_details, Arrays.asList(
                new OrderDetail("کتاب الکترونیکی", "", "", "", "forDownload", "1", "http://shop.example/files/book.pdf",
                        "پرداخت شده", "نسخه PDF", "120000", "0"),
                new OrderDetail("پیراهن", "", "آبی", "XL", "forDelivery", "2", "", "ارسال شده", "", "300000", "270000"))));
    }

    private static void print(Activity activity, ArrayAdapter<?> adapter) {
        ListView list = show(activity, adapter);
        System.out.println(adapter.getClass().getSimpleName() + ":");
        // getChildCount counts only the rows the ListView has laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("  " + texts(list.getChildAt(i)));
    }

    /** Shows the adapter's rows in a ListView on the activity, as a screen does. */
    static ListView show(Activity activity, ArrayAdapter<?> adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it to the window so that it is measured
        // and laid out.
        activity.setContentView(list);
        // Runs pending main-thread work, including layout, so the rows exist when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The texts that a row shows, in order. */
    static String texts(View view) {
        // Checked before the recursion, so a hidden view adds nothing and neither do any of its
        // children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView subclasses such as Button and EditText also end the walk here; a row holding
        // "X" next to a gone price view gives "X | ".
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder shown = new StringBuilder();
        // Any other view that is not a group, such as an ImageView, adds nothing.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
        return shown.toString();
    }
}
