/*
 * Static wrappers over one private SharedPreferences file, named by NAME, which every method opens
 * through sp(context). Writes use apply(), so they reach memory at once and the disk later.
 * putObject and readObject work as a pair. An object is written with Java serialization,
 * Base64-encoded without line breaks and stored as a string, and readObject reverses those steps
 * under the same key.
 */
package com.renvilia.logistics.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's SharedPreferences. Objects are kept as Base64 text of their Java serialization.
 */
public class SpUtil {

    /**
     * Changing this name points every method at a different, empty file.
     */
    private static final String NAME = "app_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns before the disk write ends; a value read right after comes from memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Stores a Serializable object (or null); anything else is logged and not stored.
     */
    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // writeObject throws NotSerializableException, an IOException, when the object or any
            // object its fields reach is not Serializable.
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line; readObject decodes it with the same flag.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            Log.e("SpUtil", "putObject " + key, e);
        }
    }

    /**
     * The object stored under key; null when none is stored or it cannot be read back.
     */
    public static Object readObject(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on text that is not valid Base64, which is
        // why that exception is in the catch list; callers cast the returned object themselves.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.e("SpUtil", "readObject " + key, e);
            return null;
        }
    }
}
