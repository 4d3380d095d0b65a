/*
 * Formats numbers as currency strings using the default locale's currency format, with the
 * currency optionally overridden by an ISO code. Both formatting methods build a fresh
 * NumberFormat through getCurrencyFormat. They log the error and return null when the code is
 * unknown or, for string input, when the text cannot be parsed.
 */
package app.common;

import org.apache.commons.lang3.StringUtils;

import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;

public final class CurrencyFormatter {

    private static final String TAG = "f";

    public static String formatCurrency(float value, String currencyCode) {
        String formattedValue;

        try {
            formattedValue = getCurrencyFormat(currencyCode).format(value);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            formattedValue = null;
        }

        return formattedValue;
    }

    public static String formatCurrencyFromString(String value, String currencyCode) {
        if (StringUtils.isNotBlank(value)) {
            try {
                // Parsing follows the default locale and stops at the first character it cannot
                // read, so "12abc" gives 12; text that does not start with a number throws
                // ParseException.
                double number = NumberFormat.getInstance().parse(value).doubleValue();
                return getCurrencyFormat(currencyCode).format(number);
            } catch (IllegalArgumentException | ParseException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    public static NumberFormat getCurrencyFormat(String currencyCode) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(); // Format the cost as a currency.
        // A blank code keeps the locale's own currency, and an unknown code makes
        // Currency.getInstance throw IllegalArgumentException.
        if (StringUtils.isNotBlank(currencyCode))
            currencyFormat.setCurrency(Currency.getInstance(currencyCode));

        return currencyFormat;
    }

}
