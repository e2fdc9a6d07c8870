package com.application.pid483.helpers;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects edits that would leave the field's integer outside the bounds. The bounds may be given
 * in either order.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try
        {
            // Remove the string out of destination that is to be replaced
            String newVal = dest.toString().substring(0, dstart)
                    + dest.toString().substring(dend, dest.toString().length());
            // Add the new string in
            newVal = newVal.substring(0, dstart) + source.toString()
                    + newVal.substring(dstart, newVal.length());

            // Allow a lone minus sign so a negative value can be typed
            if(newVal.equalsIgnoreCase("-") && min <0)
                return null;

            // Text that is not an integer drops the typed input. With min 10, typing a first digit
            // "1" is rejected, because the filter checks every intermediate value.
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input))
                return null;
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // For example, (1, 10) and (10, 1) both accept 1 through 10 inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
