// Stand-in for JPush SDK internals (not served here): just what cn/jiguang/g/b/e.java uses.
// Reads and writes typed values in shared preferences.
package cn.jiguang.g.b;

import android.content.ContentValues;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class c {
    public static boolean a(SharedPreferences prefs, ContentValues values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            put(editor, key, value instanceof Serializable ? (Serializable) value : null);
        }
        return editor.commit();
    }

    public static boolean a(SharedPreferences prefs, a values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Serializable> entry : values.a()) {
            put(editor, entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    public static <T extends Serializable> boolean b(SharedPreferences prefs, String key, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        put(editor, key, value);
        return editor.commit();
    }

    /** The stored value of key read as type, or null when key is not stored. */
    public static Serializable a(SharedPreferences prefs, String key, int type) {
        if (!prefs.contains(key)) {
            return null;
        }
        switch (type) {
            case a.INT: return prefs.getInt(key, 0);
            case a.LONG: return prefs.getLong(key, 0);
            case a.FLOAT: return prefs.getFloat(key, 0);
            case a.BOOLEAN: return prefs.getBoolean(key, false);
            case a.SET: return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
            default: return prefs.getString(key, null);
        }
    }

    /** The stored value of key read as defValue's type, or defValue when key is not stored. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T a(SharedPreferences prefs, String key, T defValue) {
        Serializable value = a(prefs, key, a.a(defValue));
        return value == null ? defValue : (T) value;
    }

    @SuppressWarnings("unchecked")
    private static void put(SharedPreferences.Editor editor, String key, Serializable value) {
        if (value == null) editor.remove(key);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof HashSet) editor.putStringSet(key, (Set<String>) value);
        else editor.putString(key, value.toString());
    }
}
