package com.renvilia.logistics.agent.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a whole number below 100000 in Chinese numerals, e.g. 3 gives 三, 12 gives 十二 and 105
 * gives 一百零五.
 */
public class NumberToChinese {

    public static Map<Character, String> getCNHash() {
        Map<Character, String> map = new HashMap<>();
        String digits = "零一二三四五六七八九";
        for (int i = 0; i < 10; i++) {
            map.put((char) ('0' + i), String.valueOf(digits.charAt(i)));
        }
        return map;
    }

    /**
     * Unit of each place, by its distance from the ones place.
     */
    public static Map<Integer, String> getUnitHash() {
        Map<Integer, String> map = new HashMap<>();
        String[] units = {"", "十", "百", "千", "万"};
        for (int i = 0; i < units.length; i++) {
            map.put(i, units[i]);
        }
        return map;
    }

    public static String PositiveChangeToCN(String number, Map<Character, String> cnHash, Map<Integer, String> unitHash) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c == '0') {
                zero = true;
                continue;
            }
            if (zero && builder.length() > 0) {
                builder.append(cnHash.get('0'));
            }
            zero = false;
            builder.append(cnHash.get(c)).append(unitHash.get(number.length() - 1 - i));
        }
        if (builder.length() == 0) {
            return cnHash.get('0');
        }
        // 10 to 19 read 十, 十一 … rather than 一十, 一十一 ….
        String result = builder.toString();
        return number.length() == 2 && number.charAt(0) == '1' ? result.substring(1) : result;
    }
}
