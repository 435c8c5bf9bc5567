/*
 * Each read or write opens the key's namespace as a private SharedPreferences file and uses the
 * enum constant's name as the entry name. Two enums with the same namespace therefore share one
 * file, and constants with equal names collide. The typed getters turn the key's default into the
 * requested type. getValue picks the getter from the default's class, and put picks the editor
 * call from the value's class; writes go through apply.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.AppContext;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Typed preferences keyed by enum constants: each enum names its store (getNameSpace) and gives
 * each key's default value; the constant's name is the key. A read of a key never written
 * returns its default.
 */
public class PreferenceUtils {

    /** A preference key: implemented by enums. */
    public interface PreferenceEnum {
        Object getDefaultValue();

        String getNameSpace();
    }

    /**
     * Adds no members; an enum implementing it, or either of the two below, is simply a
     * PreferenceEnum and works with every method here.
     */
    public interface StatsReporter extends PreferenceEnum {
    }

    public interface DefaultValueInterface extends PreferenceEnum {
    }

    public interface DefaultValueProvider extends PreferenceEnum {
    }

    public interface PreferenceKey extends PreferenceEnum {
    }

    /**
     * Synchronized so concurrent registerEnum calls don't interfere; insertion order is kept, and
     * a key registered twice is stored once.
     */
    private static final Set<Enum> registered = Collections.synchronizedSet(new LinkedHashSet<Enum>());

    /** Registers a key whose value the statistics report (PreferenceInitializer). */
    public static void registerEnum(Enum key) {
        registered.add(key);
    }


    private static SharedPreferences prefs(PreferenceEnum key) {
        return AppContext.getContext().getSharedPreferences(key.getNameSpace(), Context.MODE_PRIVATE);
    }

    private static String name(PreferenceEnum key) {
        // Keys must be enum constants: any other PreferenceEnum fails here with
        // ClassCastException.
        return ((Enum) key).name();
    }

    public static boolean getBoolean(PreferenceEnum key) {
        Object def = key.getDefaultValue();
        // A default that isn't a Boolean reads as false.
        return prefs(key).getBoolean(name(key), def instanceof Boolean && (Boolean) def);
    }

    public static int getInt(PreferenceEnum key) {
        Object def = key.getDefaultValue();
        // A numeric default is narrowed, so 2.9f becomes 2; a non-numeric one becomes 0. A value
        // stored under another type makes SharedPreferences throw ClassCastException.
        return prefs(key).getInt(name(key), def instanceof Number ? ((Number) def).intValue() : 0);
    }

    public static long getLong(PreferenceEnum key) {
        Object def = key.getDefaultValue();
        return prefs(key).getLong(name(key), def instanceof Number ? ((Number) def).longValue() : 0L);
    }

    public static float getFloat(PreferenceEnum key) {
        Object def = key.getDefaultValue();
        return prefs(key).getFloat(name(key), def instanceof Number ? ((Number) def).floatValue() : 0f);
    }

    public static String getString(PreferenceEnum key) {
        Object def = key.getDefaultValue();
        // Any non-null default is turned into text, so a default of 5 reads back as "5".
        return prefs(key).getString(name(key), def == null ? null : String.valueOf(def));
    }

    public static String getStringValue(PreferenceEnum key) {
        return getString(key);
    }

    /** The value in the type of the key's default value. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(PreferenceEnum key) {
        Object def = key.getDefaultValue();
        Object value;
        if (def instanceof Boolean) {
            value = getBoolean(key);
        } else if (def instanceof Integer) {
            value = getInt(key);
        } else if (def instanceof Long) {
            value = getLong(key);
        } else if (def instanceof Float) {
            value = getFloat(key);
        } else {
            // Defaults of other classes, such as Double or Short, land here: an unset key with
            // default 3.0 comes back as the String "3.0", and the cast to the caller's type may
            // then fail.
            value = getString(key);
        }
        return (T) value;
    }

    /** Stores the value under its own type; null removes the key. */
    public static void put(PreferenceEnum key, Object value) {
        SharedPreferences.Editor editor = prefs(key).edit();
        String k = name(key);
        if (value == null) {
            // Removing the entry makes later reads return the default again.
            editor.remove(k);
        } else if (value instanceof Boolean) {
            editor.putBoolean(k, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(k, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(k, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(k, (Float) value);
        } else {
            // Any other type is stored as text: a Double 1.5 becomes "1.5", which getFloat can't
            // read back.
            editor.putString(k, String.valueOf(value));
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after already sees the new value.
        editor.apply();
    }

    public static void putBoolean(PreferenceEnum key, boolean value) {
        put(key, value);
    }

    public static void setBoolean(PreferenceEnum key, boolean value) {
        put(key, value);
    }

    public static void putInt(PreferenceEnum key, int value) {
        put(key, value);
    }

    public static void setInt(PreferenceEnum key, int value) {
        put(key, value);
    }

    public static void setLong(PreferenceEnum key, long value) {
        put(key, value);
    }

    public static void putString(PreferenceEnum key, String value) {
        put(key, value);
    }

    public static void setString(PreferenceEnum key, String value) {
        put(key, value);
    }
}
