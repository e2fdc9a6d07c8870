/*
 * Checks two helpers that are not tied to the lists. The first is that Robolectric's application
 * is MyApplication, whose getStatistics reads the "statistics" setting and whose onCreate prepares
 * Functions' static context. The second is that InputFilterMinMax keeps an EditText's typed text
 * within a range. type() feeds the keys one at a time so that the filter judges each edit.
 */
package com.application.pid483;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.application.pid483.helpers.Functions;
import com.application.pid483.helpers.InputFilterMinMax;
import com.application.pid483.helpers.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void hostStartsMyApplicationWhichGivesStatistics() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // With no setting stored, the result is an empty string.
        assertEquals("", app.getStatistics());

        app.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE).edit().putString("statistics", "42").commit();
        assertEquals("42", app.getStatistics());

        // the start alone lets the static Functions.getSiteInfo(), which OrderListAdapter calls, read the shop's settings
        Field functionsContext = Functions.class.getDeclaredField("context");
        functionsContext.setAccessible(true);
        // Clearing the static context first proves that onCreate alone sets it again.
        functionsContext.set(null, null);
        app.onCreate();
        assertEquals("42", Functions.getSiteInfo().get("statistics"));
    }

    /**
     * Each key is appended separately, so a rejected key is dropped while later keys still apply.
     */
    private static String type(InputFilterMinMax filter, String... keys) {
        EditText quantity = new EditText(RuntimeEnvironment.getApplication());
        quantity.setFilters(new InputFilter[]{filter});
        for (String key : keys)
            quantity.append(key);
        return quantity.getText().toString();
    }

    @Test
    public void quantityFilterKeepsValuesInRange() {
        assertEquals("10", type(new InputFilterMinMax(1, 20), "1", "0"));
        // "35" would exceed 20, so the 5 is dropped, and "3-" is not a number, so the minus is
        // dropped too.
        assertEquals("3", type(new InputFilterMinMax(1, 20), "3", "5", "-"));
        // Bounds given as strings in reverse order still accept 7.
        assertEquals("7", type(new InputFilterMinMax("20", "1"), "7"));
        assertEquals("-4", type(new InputFilterMinMax(-5, 5), "-", "4"));
        // With a minimum of 0, a lone minus sign is rejected, whereas with -5 it was kept.
        assertEquals("", type(new InputFilterMinMax(0, 5), "-"));
    }
}
