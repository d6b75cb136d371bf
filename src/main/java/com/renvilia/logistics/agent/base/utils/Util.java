package com.renvilia.logistics.agent.base.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Input checks (phone, password, e-mail, plate, ID card) and date and money formatting.
 */
public class Util {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static String getString(int stringId) {
        return ResourceUtil.getString(stringId);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 16 letters and digits, with at least one of each.
     */
    public static boolean isValidatePasswd(String password) {
        return password != null && password.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[A-Za-z\\d-]+(\\.[A-Za-z\\d-]+)+");
    }

    /**
     * A plate such as 粤B12345 or 粤BD12345 (new energy), letters in either case; a trailer plate may
     * end in 挂.
     */
    public static boolean isValidateCarNum(String carNum) {
        return carNum != null && carNum.matches("[" + PROVINCES + "][A-Za-z][A-Za-z\\d]{4,5}[A-Za-z\\d挂学警港澳]");
    }

    /**
     * An 18-character resident ID: a real birth date and a matching check character.
     */
    public static boolean verForm(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            if (format.parse(idCard.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    public static String getStringFilterSpace(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }

    /**
     * Re-formats a date text from one pattern to another; "" when it does not parse.
     */
    public static String getDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Cents as yuan with two decimals, e.g. 12345 gives "123.45".
     */
    public static String getMoney(double cents) {
        return new BigDecimal(cents).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as milliseconds; 0 when it does not parse.
     */
    public static long dateToStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getTomorrow() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow().getTime());
    }

    /**
     * Tomorrow at 00:00:00, in milliseconds.
     */
    public static long getTomorrowForTime() {
        return tomorrow().getTimeInMillis();
    }

    private static Calendar tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
