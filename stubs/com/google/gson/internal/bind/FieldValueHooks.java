/*
 * Stand-in for the gson fork's registry of the field-value hook. Real gson sets fields in its own
 * reflective adapter, so FACTORY runs the hook after it: for each object field present in the
 * JSON, the hook sees the value read and the object holding the field's value from before the
 * read (a default instance's value), and the field gets what the hook answers.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public final class FieldValueHooks {
    private static volatile FieldValueHook hook;

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                    || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                    || raw.getName().startsWith("java") || raw.getName().startsWith("android")
                    || raw.getName().startsWith("com.google.gson")) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = JsonParser.parseReader(in);
                    T object = delegate.fromJsonTree(tree);
                    FieldValueHook current = hook;
                    if (current != null && object != null && tree.isJsonObject()) {
                        apply(current, tree.getAsJsonObject(), object, delegate);
                    }
                    return object;
                }
            };
        }
    };

    public static void setHook(FieldValueHook fieldValueHook) {
        hook = fieldValueHook;
    }

    private static <T> void apply(FieldValueHook current, JsonObject json, T object,
            TypeAdapter<T> delegate) {
        T defaults = null;
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.getType().isPrimitive()) {
                    continue;
                }
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (!json.has(name != null ? name.value() : field.getName())) {
                    continue;
                }
                try {
                    if (defaults == null) {
                        defaults = delegate.fromJsonTree(new JsonObject());
                    }
                    field.setAccessible(true);
                    Object read = field.get(object);
                    field.set(object, field.get(defaults));
                    field.set(object, current.onFieldValue(field, read, object));
                } catch (Exception ignored) {
                    // a field that can't be set keeps the value that gson read
                }
            }
        }
    }

    private FieldValueHooks() {
    }
}
