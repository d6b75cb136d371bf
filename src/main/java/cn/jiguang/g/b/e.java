package cn.jiguang.g.b;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.g.a_2;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 操作 xml preferences 数据
 */
public final class e {

    /**
     * provider 是否启用，不启用时使用 sp 存储
     */
    public static Boolean a_3;

    /**
     * Read without a lock first; creation goes through the lock g, so two threads asking for the
     * same name get the same object.
     */
    private static Map<String, e> f = new ConcurrentHashMap<String, e>(); // one instance per name
    /**
     * Lock object used only by a(Context, String) to serialize the check-and-put.
     */
    private static final Object g = new Object();

    /**
     * 用于 sp 名称与 provider uri
     */
    private final String b;

    private SharedPreferences d_3; //sp 操作句柄
    private String c_3; //provider uri

    private ContentResolver e; //provider 操作句柄

    /**
     * Uses the application context, or cn.jiguang.d.a_2.e_2 when none is passed; if both are null,
     * the three handles stay null and the lazy getters below retry later.
     */
    private e(Context context, String name) {
        this.b = name;
        if (a_3 == null) {
            a_3 = a_2.b(context);
        }
        Context ctx = null;
        if (context != null) {
            ctx = context.getApplicationContext();
        } else {
            ctx = cn.jiguang.d.a_2.e_2;
        }
        if (ctx != null) {
            c_3 = "content://" + ctx.getPackageName() + ".DataProvider" + "/" + name;
            d_3 = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
            e = ctx.getContentResolver();
        }
    }

    /**
     * 获取操作对象，一个名称对应一个对象
     * 在已经存在的情况下不会要求必须提供 context
     *
     * @param context 上下文，如果为空，则会从 cn.jiguang.d.a_2 中获取，如果这时仍为空，则无法操作 provider
     * @param name    xml 名称
     * @return 实例，名称为空时返回 null
     */
    public static e a(Context context, String name) {

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        e instance;
        instance = f.get(name);
        if (instance == null) {
            synchronized (g) {
                // Checked again under the lock because another thread may have created and stored
                // the instance between the first get and entering synchronized.
                instance = f.get(name);
                if (instance == null) {
                    instance = new e(context, name);
                    f.put(name, instance);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the uri on first use once a context is known; a null result makes the public methods
     * use local preferences instead.
     */
    private String b() {
        if (c_3 == null) {
            if (cn.jiguang.d.a_2.e_2 != null) {
                c_3 = "content://" + cn.jiguang.d.a_2.e_2.getPackageName() + ".DataProvider" + "/" + b;
            }
        }
        return c_3;
    }

    /**
     * A null result makes reads return their defaults and writes return false.
     */
    private SharedPreferences c() {
        if (d_3 == null) {
            Context ctx = cn.jiguang.d.a_2.e_2;
            if (ctx != null) {
                d_3 = ctx.getSharedPreferences(b, Context.MODE_PRIVATE);
            }
        }
        return d_3;
    }

    private ContentResolver d() {
        if (e == null) {
            Context ctx = cn.jiguang.d.a_2.e_2;
            if (ctx != null) {
                e = ctx.getContentResolver();
            }
        }
        return e;
    }

    /**
     * Reads many keys from local preferences: the type code of each key comes from its default
     * value. Keys for which c.a returns null are dropped, so the result can hold fewer entries
     * than the input. With no preferences, the input defaults are returned unchanged.
     */
    private a c(a values) {

        if (values == null || values.b() == 0) {
            values = new a();
            return values;
        }

        SharedPreferences prefs = c();
        if (prefs == null) {
            return values;
        }

        a newValues = new a();
        if (values != null) {
            for (Map.Entry<String, Serializable> item: values.a()) {
                String key = item.getKey();
                Serializable defaultV = item.getValue();
                int type = a.a(defaultV);
                Serializable result = c.a(prefs, key, type);
                if (result != null) {
                    newValues.a(key, result);
                }
            }
        }

        return newValues;
    }

    /**
     * Writes all pairs to local preferences; false when no preferences are available.
     */
    private boolean d(a values) {

        boolean ret = false;
        SharedPreferences prefs = c();
        if (prefs != null) {
            ret = c.a(prefs, values);
        }
        return ret;
    }

    /**
     * Local single read that returns defVal when no preferences are available.
     */
    private <T extends Serializable> T c(String key, T defVal) {
        SharedPreferences prefs = c();
        if (prefs != null) {
            return c.a(prefs, key, defVal);
        } else {
            return defVal;
        }
    }

    /**
     * Local single write; false when no preferences are available.
     */
    private <T extends Serializable> boolean d(String key, T val) {
        boolean ret = false;
        SharedPreferences prefs = c();
        if (prefs != null) {
            ret = c.b(prefs, key, val);
        }
        return ret;
    }

    /**
     * 删除 xml 文件内的所有内容
     *
     * @return 是否成功
     */
    public boolean a() {
        boolean ret = false;
        SharedPreferences preferences = c();
        if (preferences != null) {
            // commit writes synchronously and reports whether it succeeded; only local preferences
            // are cleared, never the provider.
            ret = preferences.edit().clear().commit();
        }
        return ret;
    }

    /**
     * 保存多个数据，只写入 sp
     *
     * @param values 键值对
     * @return 是否成功
     */
    public boolean a(ContentValues values) {

        // Ignores a_3, so these values never go through the provider.
        boolean ret = false;
        SharedPreferences prefs = c();
        if (prefs != null) {
            ret = c.a(prefs, values);
        }
        return ret;
    }

    /**
     * 保存多个数据
     *
     * @param keyValues 键值对
     * @return 是否成功
     */
    public boolean b(a keyValues) {

        boolean ret = false;
        // With the provider turned off, the pairs are written locally only.
        if (!a_3) {
            ret = d(keyValues);
            return ret;
        }

        ContentResolver cr = d();
        String path = b();
        if (cr == null || path == null) {
            ret = d(keyValues);
        } else {
            try {
                ret = d.b(cr, path, keyValues);
            } catch (Throwable e) {
                ret = d(keyValues);
            }
        }

        return ret;
    }

    /**
     * 保存单个数据
     *
     * @param key 键
     * @param val 值
     * @return 是否成功
     */
    public <T extends Serializable> boolean b(String key, T val) {

        boolean ret = false;
        // Same routing as b(a): local when the provider is off or unreachable, and local again if
        // the provider call throws.
        if (!a_3) {
            ret = d(key, val);
            return ret;
        }

        ContentResolver cr = d();
        String path = b();
        if (cr == null || path == null) {
            ret = d(key, val);
        } else {
            try {
                ret = d.a(cr, path, key, val);
            } catch (Throwable e) {
                ret = d(key, val);
            }
        }

        return ret;
    }

    /**
     * Always reads locally with a type code chosen by the caller; null when no preferences are
     * available.
     */
    public Serializable a(String key, int type) {

        Serializable ret = null;
        SharedPreferences prefs = c();
        if (prefs != null) {
            ret = c.a(prefs, key, type);
        }
        return ret;
    }

    /**
     * 获取多个数据
     *
     * @param keyValues 默认值
     * @return 返回的键值对
     */
    public a a(a keyValues) {

        if (keyValues == null || keyValues.b() == 0) {
            keyValues = new a();
            return keyValues;
        }

        a newValues = null;
        // With the provider off, results come from c(a), with its rule of dropping keys that have
        // no stored value.
        if (!a_3) {
            newValues = c(keyValues);
            return newValues;
        }

        ContentResolver cr = d();
        String path = b();
        if ((cr == null) || (path == null)) {
            newValues = c(keyValues);
        } else {
            try {
                newValues = d.a(cr, path, keyValues);
            } catch (Throwable e) {
                // A failed provider query falls back to the local multi-read.
                newValues = c(keyValues);
            }
        }
        return newValues;
    }

    /**
     * 获取单个数据
     *
     * @param key 键
     * @param def 默认值
     * @return 返回的值
     */
    public <T extends Serializable> T a(String key, T def) {
        // Through the provider, the value comes back as text from getType and is parsed by the
        // runtime type of def.
        T val = null;
        if (!a_3) {
            val = c(key, def);
            return val;
        }

        ContentResolver cr = d();
        String path = b();
        if (cr == null || path == null) {
            val = c(key, def);
        } else {
            try {
                Uri uri = Uri.parse(path)
                               .buildUpon()
                               .appendQueryParameter("key", key)
                               .appendQueryParameter("type",
                                                     String.valueOf(a.a(def)))
                               .build();
                String result = cr.getType(uri);
                // A null answer means no stored value, so def is returned.
                if (result == null) {
                    val = def;
                } else {
                    if (def == null) {
                        val = (T) result;
                    } else if (def instanceof Integer) {
                        // Integer.valueOf throws NumberFormatException on non-numeric text, which
                        // the catch below turns into a local read.
                        val = (T) Integer.valueOf(result);
                    } else if (def instanceof Boolean) {
                        // Boolean.valueOf yields true only for "true", ignoring case; any other
                        // text gives false.
                        val = (T) Boolean.valueOf(result);
                    } else if (def instanceof Long) {
                        val = (T) Long.valueOf(result);
                    } else if (def instanceof Float) {
                        val = (T) Float.valueOf(result);
                    } else if (def instanceof String) {
                        // If def has any type not listed here, val stays null and null is
                        // returned.
                        val = (T) result;
                    } else if (def instanceof HashSet) {
                        // getType answers only text, so a set is read from local preferences.
                        val = c(key, def);
                    }
                }
            } catch (Throwable e) {
                // Any failure in building the uri, querying or parsing ends in a local read with
                // the same default.
                val = c(key, def);
            }
        }

        return val;
    }
}
