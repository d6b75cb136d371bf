// Stand-in for JPush SDK internals (not served here): just what cn/jiguang/g/b/e.java uses.
// Keys with values; a value's type is told by a small code (see a(Serializable)).
package cn.jiguang.g.b;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a {
    static final int STRING = 0, INT = 1, LONG = 2, FLOAT = 3, BOOLEAN = 4, SET = 5;

    private final HashMap<String, Serializable> values = new HashMap<>();

    public a a(String key, Serializable value) {
        values.put(key, value);
        return this;
    }

    public Set<Map.Entry<String, Serializable>> a() {
        return values.entrySet();
    }

    public int b() {
        return values.size();
    }

    public static int a(Serializable value) {
        if (value instanceof Integer) return INT;
        if (value instanceof Long) return LONG;
        if (value instanceof Float) return FLOAT;
        if (value instanceof Boolean) return BOOLEAN;
        if (value instanceof HashSet) return SET;
        return STRING;
    }

    /** The text form of a value read back as its type (sets are not kept as text). */
    static Serializable parse(String text, int type) {
        if (text == null) return null;
        switch (type) {
            case INT: return Integer.valueOf(text);
            case LONG: return Long.valueOf(text);
            case FLOAT: return Float.valueOf(text);
            case BOOLEAN: return Boolean.valueOf(text);
            case SET: return null;
            default: return text;
        }
    }
}
