/*
 * Small formatters for prices, two-digit counters and rounding a float.
 */
package com.belnerix.shoppingguide.util.format;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 价格、数量与倒计时数字的显示格式
 */
public class PriceFormatUtil {

    /** 去掉末尾多余的0："9.90" → "9.9"，"10.00" → "10"；非数字原样返回 */
    public static String formatNumber(String number) {
        if (number == null) {
            return "";
        }
        try {
            // toPlainString avoids the exponent form that stripTrailingZeros can give ("10" would
            // print as "1E+1"); surrounding spaces are trimmed first.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric input, the empty string included, comes back as it was, untrimmed.
            return number;
        }
    }

    /** 补足两位："5" → "05" */
    public static String formatTwoDigits(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    public static int floatToInt(float value) {
        // Rounds half up, so 2.5 gives 3 and −2.5 gives −2.
        return Math.round(value);
    }
}
