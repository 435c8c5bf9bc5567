/*
 * Stores and reads int values in SharedPreferences keyed by enum constants, where each constant
 * supplies the namespace that picks its preference file and, for reads, a default. getPreferences
 * opens each namespace's file once and keeps it in a map guarded by the class lock, so getInt and
 * putInt share one instance per namespace. The stored key is the constant's name, so two constants
 * with the same name in one namespace share a value.
 */
package com.syronix.camel.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

public class EnumPrefs {

    public interface NameSpaced{
        String getNameSpace();
    }
    public interface DefaultValued extends NameSpaced{
        Object getDefaultValue();
    }

    private static ArrayMap<String, SharedPreferences> preferencesCache= new ArrayMap<>();

    public static <T extends Enum<T>> String keyOf(T key){
        return  key.name();
    }

    /**
     * Looks up the namespace in the cache under the class lock and opens the file through the
     * application context only on a miss, so later calls return the same instance.
     */
    private static <T extends NameSpaced> SharedPreferences getPreferences(Context context, T prefKey){
        String nameSpace = prefKey.getNameSpace();
        synchronized (EnumPrefs.class){
            SharedPreferences preferences = preferencesCache.get(nameSpace);
            if(preferences == null){
                if(preferencesCache.get(nameSpace)==null){
                    preferences = context.getApplicationContext().getSharedPreferences("com.syronix.camel.Preference."+nameSpace, Context.MODE_PRIVATE);
                    preferencesCache.put(nameSpace, preferences);
                }else{
                    preferences = preferencesCache.get(nameSpace);
                }
            }
            return preferences;
        }
    }

    /**
     * A null namespace is skipped here instead of opening a file whose name ends in null.
     */
    public static void touchPreferences(Context context, NameSpaced nameSpaced){
        String nameSpace = nameSpaced.getNameSpace();
        if(nameSpace == null){
            return;
        }
        touchPreferences(context, nameSpace);
    }

    // Opens the preference file of the namespace so that it is loaded before use
    public static void touchPreferences(Context context, String nameSpace){
        if(context == null){
            return;
        }
        context.getSharedPreferences("com.syronix.camel.Preference."+nameSpace, Context.MODE_PRIVATE);
    }

    /**
     * The key must implement both NameSpaced and DefaultValued or the casts throw. A stored value
     * wins; otherwise the default is returned, which must be an Integer, or -1 when the default is
     * null.
     */
    public static <T extends Enum<T>> int getInt(final Context context, final T key){
        SharedPreferences preferences = getPreferences(context, (NameSpaced) key);
        String prefKey = keyOf(key);

        if(preferences.contains(prefKey)){
            return preferences.getInt(prefKey, -1);
        }else{
            Object def = ((DefaultValued)key).getDefaultValue();
            return def != null ? (Integer)def : -1;
        }
    }


    /**
     * apply updates the shared in-memory instance at once and writes to disk later, so a getInt
     * right after this call already sees the new value.
     */
    public static synchronized <T extends Enum<T>> void putInt(final Context context, final T key, final int value){

        SharedPreferences.Editor editor = getPreferences(context, (NameSpaced) key).edit();
        editor.putInt(keyOf(key),value);
        editor.apply();
    }


}
