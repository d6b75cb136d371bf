/*
 * Static helpers with no shared state: unit and screen sizes from the context's display metrics,
 * masking of card and ID numbers, server time parsing and formatting, and form checks. checkPhone
 * and checkCode toast and return false at the first failed rule, so callers only branch on the
 * result. checkAge reads the birth digits only after Util.verForm has accepted the ID.
 */
package com.renvilia.logistics.agent.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen sizes and units, masked card numbers, dates, and the form checks that toast their own
 * message.
 */
public class DisplayUtil {

    /**
     * Patterns the server writes times in.
     */
    private static final String[] SERVER_TIME_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss"};

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5
     * gives 5.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also follows the user's font size setting, so text sizes grow with it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name stands for a failed lookup of the app's own package.
            return "";
        }
    }

    /**
     * Keeps the last four digits, e.g. "6222000011112222" gives "**** **** **** 2222".
     */
    public static String bankCardReplaceWithStar(String bankCard) {
        // Null, empty and texts under four characters come back unchanged, since there are no four
        // digits to keep.
        if (TextUtils.isEmpty(bankCard) || bankCard.length() < 4) {
            return bankCard;
        }
        // Always three star groups whatever the length, so a 19-digit card looks the same as a
        // 16-digit one.
        return "**** **** **** " + bankCard.substring(bankCard.length() - 4);
    }

    /**
     * Keeps the first and last four characters, e.g. "110101199003071234" gives
     * "1101**********1234".
     */
    public static String idCardReplaceWithStar(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 4));
        // Starting at index 8 writes length minus 8 stars, the characters between the kept four at
        // each end: 18 characters give 4 + 10 + 4, and 9 give 4 + 1 + 4.
        for (int i = 8; i < idCard.length(); i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(idCard.length() - 4)).toString();
    }

    public static BigDecimal divide(double dividend, double divisor, int scale) {
        // BigDecimal.valueOf goes through the double's shortest text, so 0.1 stays 0.1; divide(10,
        // 3, 2) gives 3.33, and a zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * A server time as milliseconds; 0 when it is empty or does not parse.
     */
    public static long getLongTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            // Patterns are tried in order and the first that parses wins: Z reads offsets like
            // +0800, XXX like +08:00, and the last has no zone, so the device's zone applies.
            for (String pattern : SERVER_TIME_PATTERNS) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
                } catch (ParseException | IllegalArgumentException ignored) {
                }
            }
        }
        return 0;
    }

    public static String formatDateForNormal(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Downloads an image; null when it cannot be decoded. Runs off the main thread.
     */
    public static Bitmap getBitmap(String url) throws IOException {
        // Android throws NetworkOnMainThreadException when this runs on the main thread;
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Whether the holder of this ID is 16 to 65 years old, both included.
     */
    public static boolean checkAge(String idCard) {
        if (!Util.verForm(idCard)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // Digits 6 to 9 are the birth year and 10 to 13 the month and day as one number, e.g. 0307
        // becomes 307.
        int year = Integer.parseInt(idCard.substring(6, 10));
        int monthDay = Integer.parseInt(idCard.substring(10, 14));
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH counts from 0, hence the +1; if today gives 306 and the birth value is
        // 307, the birthday is still to come this year, so one year is taken off.
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age >= 16 && age <= 65;
    }

    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, R.string.tv_empty_phone_hint);
            return false;
        }
        if (!Util.isMobileNO(phone)) {
            ToastUtils.showShortToast(context, R.string.error_phone);
            return false;
        }
        return true;
    }

    /**
     * An SMS code has six characters.
     */
    public static boolean checkCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(context, R.string.tv_empty_code_hint);
            return false;
        }
        // Only the length is checked; six letters pass as well.
        if (code.length() != 6) {
            ToastUtils.showShortToast(context, R.string.tv_error_code_hint);
            return false;
        }
        return true;
    }

    /**
     * Whether the confirmation repeats the password; the caller shows the message.
     */
    public static boolean checkPwdEnsure(Context context, String password, String ensure) {
        // The context is not used; a null password gives false, and a null confirmation fails
        // equals.
        return password != null && password.equals(ensure);
    }
}
