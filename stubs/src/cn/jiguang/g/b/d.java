// Stand-in for JPush SDK internals (not served here): just what cn/jiguang/g/b/e.java uses.
// Reads and writes values through a content provider at path (a value is read back by the
// provider's getType for "?key=&type=", as e.java does for a single value).
package cn.jiguang.g.b;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.Serializable;
import java.util.Map;

public class d {
    public static <T extends Serializable> boolean a(ContentResolver resolver, String path, String key, T value) {
        return b(resolver, path, new a().a(key, value));
    }

    public static boolean b(ContentResolver resolver, String path, a values) {
        ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, Serializable> entry : values.a()) {
            contentValues.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return resolver.update(Uri.parse(path), contentValues, null, null) > 0;
    }

    /** The stored values of the given keys, each read as the type of the value given with it. */
    public static a a(ContentResolver resolver, String path, a keys) {
        a result = new a();
        for (Map.Entry<String, Serializable> entry : keys.a()) {
            int type = a.a(entry.getValue());
            Uri uri = Uri.parse(path).buildUpon().appendQueryParameter("key", entry.getKey())
                    .appendQueryParameter("type", String.valueOf(type)).build();
            Serializable value = a.parse(resolver.getType(uri), type);
            if (value != null) {
                result.a(entry.getKey(), value);
            }
        }
        return result;
    }
}
