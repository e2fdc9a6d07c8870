/*
 * Renders each of the three list adapters in a ListView under Robolectric and compares each row's
 * flattened visible text with an expected string, using Example.show and Example.texts. setUp
 * stores the currency in "ShopSettings" before any adapter runs, because every price has it
 * appended. The order detail tests also click parts of a row to check that its sections expand and
 * collapse, and that the status view opens the file link.
 */
package com.application.pid483;

import static com.application.pid483.Example.show;
import static com.application.pid483.Example.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.application.pid483.adapters.OrderDetailsAdapter;
import com.application.pid483.adapters.OrderListAdapter;
import com.application.pid483.adapters.ProductAdapter2;
import com.application.pid483.models.OrderDetail;
import com.application.pid483.models.OrderList;
import com.application.pid483.models.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the currency is already stored when the rows are bound.
        activity.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE).edit().putString("shopCurrency", "تومان").commit();
    }

    @Test
    public void productRowsShowPriceStockAndLabels() {
        // Covers the three branches of setPriceStockType: discounted and in stock, out of stock,
        // and full price only. "9000.0" checks that a decimal string loses its decimals.
        ListView list = show(activity, new ProductAdapter2(activity, R.layout.item_product2, Arrays.asList(
                new Product("کفش", "", 1, 0, "20000", "15000", 5),
                new Product("کلاه", "", 0, 1, "8000", "0", 0),
                new Product("کیف", "", 0, 0, "9000.0", "0", 3))));

        // Both prices appear because the discounted branch leaves tv_mainPrice visible.
        assertEquals("کفش | 20,000 تومان | 15,000 تومان | ویژه | ", texts(list.getChildAt(0)));
        TextView mainPrice = list.getChildAt(0).findViewById(R.id.tv_mainPrice);
        // The strike-through bit confirms the flag that setPriceStockType ORs in.
        assertTrue((mainPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Stock 0 hides the main price, so only the out-of-stock text and the free-shipping label
        // remain.
        assertEquals("کلاه | ناموجود | ارسال رایگان | ", texts(list.getChildAt(1)));
        assertEquals("کیف | 9,000 تومان | ", texts(list.getChildAt(2)));
    }

    @Test
    public void orderRowShowsIdDatePriceAndStatus() {
        ListView list = show(activity, new OrderListAdapter(activity, R.layout.item_orderlist, Arrays.asList(
                new OrderList(12, "1405/09/21", "1500000", "ارسال شده"))));

        // The price "1500000" gains grouping commas and the stored currency.
        assertEquals("12 | 1405/09/21 | 1,500,000 تومان | ارسال شده | ", texts(list.getChildAt(0)));
    }

    @Test
    public void downloadRowShowsPricesLinkAndDescription() {
        String link = "http://shop.example/files/guide.pdf";
        View row = show(activity, new OrderDetailsAdapter(activity, R.layout.item_order_details, Arrays.asList(new OrderDetail(
                "کتاب", "book.jpg", "قرمز", "جلد سخت", "forDownload", "2", link, "ارسال شده", "راهنما ", "50000", "40000")))).getChildAt(0);
        // Prefix shared by every state of this row; the color and custom fields are joined with a
        // slash.
        String top = "کتاب | قرمز/جلد سخت | دانلودی | 2 | دانلود کنید | ";
        // Collapsed state: the description appears with its trailing space trimmed, followed by
        // the total of 50000 times quantity 2.
        assertEquals(top + "توضیحات فایل: راهنما | 100,000 تومان | ", texts(row));

        row.findViewById(R.id.rl_totalprice_contaier).performClick();
        // The first click on the total container adds the unit price and the sums; the next click
        // closes them again.
        assertEquals(top + "توضیحات فایل: راهنما | 100,000 تومان | 50,000 تومان | جمع کل: 100,000 تومان | 20,000 تومان | ", texts(row));
        row.findViewById(R.id.rl_totalprice_contaier).performClick();
        row.findViewById(R.id.rl_download_des).performClick();
        // An open description shows the untrimmed text in its own view, and a second click
        // restores the collapsed line.
        assertEquals(top + "توضیحات فایل:  | راهنما  | 100,000 تومان | ", texts(row));
        row.findViewById(R.id.rl_download_des).performClick();
        assertEquals(top + "توضیحات فایل: راهنما | 100,000 تومان | ", texts(row));

        row.findViewById(R.id.tv_order_status).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The click must go through startActivity with ACTION_VIEW on the item's link, which the
        // shadow activity records.
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, link), Arrays.asList(started.getAction(), started.getDataString()));
    }

    @Test
    public void deliveryRowWithoutLinkShowsStatusAndNoDiscount() {
        View row = show(activity, new OrderDetailsAdapter(activity, R.layout.item_order_details, Arrays.asList(new OrderDetail(
                "پیراهن", "shirt.jpg", "", "XL", "forDelivery", "3", "", "در حال ارسال", "", "7000", "0")))).getChildAt(0);

        row.findViewById(R.id.rl_totalprice_contaier).performClick();
        // With an empty color, only "XL" appears and there is no slash; with off "0", the last
        // figure of the breakdown is 0.
        assertEquals("پیراهن | XL | ارسال پستی | 3 | در حال ارسال | 21,000 تومان | 7,000 تومان | جمع کل: 21,000 تومان | 0 تومان | ", texts(row));
        row.findViewById(R.id.tv_order_status).performClick();
        // An empty link means clicking the status starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
