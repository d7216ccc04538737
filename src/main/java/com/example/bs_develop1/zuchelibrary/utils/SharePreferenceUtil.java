/*
 * Wraps one private preferences file so callers can store and read any value by key without
 * picking a typed getter. put chooses the editor method from the value's runtime type; anything
 * other than String, Integer, Boolean, Float or Long is serialized and saved as one-line Base64
 * text. get reads the raw value untyped and decides from the default's type whether a stored
 * string should be turned back into an object.
 */
package com.example.bs_develop1.zuchelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stores simple values as they are and any other Serializable as Base64 text; null removes the key.
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject((Serializable) value);
                out.close();
                // NO_WRAP keeps the text on a single line, and get decodes it with the same flag.
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value for a following get.
        editor.apply();
    }

    /**
     * With a String default the stored text comes back as it is; with another default a stored
     * text is read back as the object that put() wrote.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // getAll gives the stored value without knowing its type, so this one lookup serves every
        // kind that put writes.
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // A String default tells get that the caller wants plain text. With any other default, a
        // stored string may be Base64 of a serialized object.
        if (value instanceof String && !(defaultValue instanceof String)) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                        Base64.decode((String) value, Base64.NO_WRAP)));
                return in.readObject();
            } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
                // Text that is not valid Base64 or not a serialized object is returned as the raw
                // string.
                return value;
            }
        }
        return value;
    }
}
