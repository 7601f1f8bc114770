/*
 * Holds one shared two-decimal DecimalFormat fixed to US symbols and hands callers private copies
 * of it for formatting coordinates.
 */
package com.ixlebex.android.io.json.graphics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatterConstants {

    private static final DecimalFormatSymbols DECIMAL_FORMAT_SYMBOLS = new DecimalFormatSymbols(Locale.US);

    static {
        // Enforce period decimal separator.
        // Note that it ignores the locale of the user.
        DECIMAL_FORMAT_SYMBOLS.setDecimalSeparator('.');
    }

    private static final DecimalFormat FORMATTER;

    static {
        FORMATTER = new DecimalFormat();
        // Exactly two fraction digits and no grouping: 2 gives 2.00, and 12345.6 gives 12345.60.
        FORMATTER.applyPattern("0.00");
        FORMATTER.setDecimalFormatSymbols(DECIMAL_FORMAT_SYMBOLS);
    }

    public static DecimalFormat getDecimalFormatterWithUSLocale() {
        // DecimalFormat is not thread-safe, so each call returns a clone and callers never share
        // the static instance.
        return (DecimalFormat) FORMATTER.clone();
    }

}
