package com.ixberia.app.utils;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the text is one or more digits.
     */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+");
    }
}
