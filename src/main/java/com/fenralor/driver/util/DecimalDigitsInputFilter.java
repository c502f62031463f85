/*
 * Builds one regular expression from the two limits at construction and tests each edit against
 * it. The text the edit would produce is rebuilt from the kept prefix, the inserted text and the
 * kept suffix.
 */
package com.fenralor.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts an edit only if the whole text afterwards is an unsigned decimal with at most
 * digitsBeforeDot digits before the dot and digitsAfterDot after it. Returning null keeps the edit;
 * returning "" rejects it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeDot, int digitsAfterDot) {
        // With (50, 2): "12", "12." and "12.34" pass, "12.345" does not. A leading dot as in ".5"
        // is allowed too.
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeDot + "}(\\.[0-9]{0," + digitsAfterDot + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: dest "12.3" with the cursor after the 3 (dstart = dend = 4) and source "4"
        // gives "12.34", which matches when two decimals are allowed. A deletion has an empty
        // source and is checked the same way.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An empty result also matches, because both counts start at 0 and the decimal part is
        // optional, so clearing the field is always allowed.
        return pattern.matcher(result).matches() ? null : "";
    }
}
