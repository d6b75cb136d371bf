package com.renvilia.logistics.lib.utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class BaseUtil {

    /**
     * True for a non-empty string of decimal digits only.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * The text re-read as UTF-8. No percent-encoding here: the request builders encode query values.
     */
    public static String toUtf8(String str) throws UnsupportedEncodingException {
        return new String(str.getBytes("UTF-8"), "UTF-8");
    }

    /**
     * A number of seconds as "mm:ss" (e.g. "125" gives "02:05"); "00:00" when it is not a number.
     */
    public static String getTime(String seconds) {
        int total;
        try {
            total = (int) Double.parseDouble(seconds);
        } catch (NumberFormatException | NullPointerException e) {
            total = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60);
    }
}
