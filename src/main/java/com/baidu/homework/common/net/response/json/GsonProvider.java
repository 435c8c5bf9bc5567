/*
 * Builds one lazily created, shared Gson for lenient server JSON: booleans are read from numbers
 * or strings, primitive doubles from strings, enums are stored as their constant index, and every
 * field passes through a FieldValueHook. The hook keeps an object's existing field value when the
 * JSON value is null, strips null entries from list fields, and decrypts String and List fields
 * annotated with @Encrypted through DecryptorHolder, so a decryptor must be set before such models
 * are parsed. getGson installs that hook globally through FieldValueHooks.setHook while it builds
 * the instance.
 */
package com.baidu.homework.common.net.response.json;

import com.baidu.homework.annotation.Encrypted;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.FieldValueHook;
import com.google.gson.internal.bind.FieldValueHooks;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

@Deprecated
public class GsonProvider {
    /**
     * Volatile so the double-checked lazy initialisation in getGson publishes a fully built
     * instance to other threads.
     */
    private static volatile Gson gson;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered only for primitive double; accepts a JSON number or a numeric string and writes
     * values as plain JSON numbers.
     */
    private static final TypeAdapter<Double> doubleAdapter = new TypeAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object read(com.google.gson.stream.JsonReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 2242, new Class[]{com.google.gson.stream.JsonReader.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return readDouble(reader);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter writer, Object value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 2243, new Class[]{com.google.gson.stream.JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            writeDouble(writer, (Double) value);
        }

        public void writeDouble(com.google.gson.stream.JsonWriter writer, Double value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 2240, new Class[]{com.google.gson.stream.JsonWriter.class, Double.class}, Void.TYPE).isSupported) {
                return;
            }
            writer.value(value);
        }

        public Double readDouble(com.google.gson.stream.JsonReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 2241, new Class[]{com.google.gson.stream.JsonReader.class}, Double.class);
            if (result.isSupported) {
                return (Double) result.result;
            }
            // A numeric string such as "3.5" becomes 3.5; an unparsable string such as "abc"
            // becomes 0.0 instead of failing the whole parse.
            JsonToken currentToken = reader.peek();
            switch (currentToken) {
                case NUMBER:
                    return reader.nextDouble();
                case STRING:
                    try {
                        return Double.valueOf(Double.parseDouble(reader.nextString()));
                    } catch (NumberFormatException e) {
                        return Double.valueOf(0.0d);
                    }
                case NULL:
                    // The null token is consumed and null is returned, so a primitive double
                    // field keeps its default value.
                    reader.nextNull();
                    return null;
                default:
                    // The adapter is only registered for primitive double and not the boxed Double.
                    throw new IllegalStateException("Expected DOUBLE or STRING but was " + currentToken);
            }
        }
    };
    /**
     * Registered for both Boolean and primitive boolean, so a JSON number, string, boolean or null
     * is accepted for either.
     */
    private static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object read(com.google.gson.stream.JsonReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 2246, new Class[]{com.google.gson.stream.JsonReader.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return readBoolean(reader);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter writer, Object value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 2247, new Class[]{com.google.gson.stream.JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            writeBoolean(writer, (Boolean) value);
        }

        public void writeBoolean(com.google.gson.stream.JsonWriter writer, Boolean value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 2244, new Class[]{com.google.gson.stream.JsonWriter.class, Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value.booleanValue());
            }
        }

        public Boolean readBoolean(com.google.gson.stream.JsonReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 2245, new Class[]{com.google.gson.stream.JsonReader.class}, Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            JsonToken currentToken = reader.peek();
            switch (currentToken) {
                case NUMBER:
                    // Any nonzero integer is true, so 2 and -1 read as true and 0 as false; a
                    // fractional number such as 1.5 makes nextInt throw.
                    return Boolean.valueOf(reader.nextInt() != 0);
                case STRING:
                    // Boolean.parseBoolean is true only for "true" ignoring case, so "1", "yes" or
                    // an empty string all read as false.
                    return Boolean.valueOf(Boolean.parseBoolean(reader.nextString()));
                case NULL:
                    reader.nextNull();
                    return null;
                case BOOLEAN:
                    return Boolean.valueOf(reader.nextBoolean());
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + currentToken);
            }
        }
    };

    /**
     * Double-checked locking: the unsynchronised read serves the common case, and the second check
     * inside the lock stops two threads that both saw null from building two instances.
     */
    public static Gson getGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2235, new Class[0], Gson.class);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        if (gson != null) {
            return gson;
        }
        synchronized (GsonProvider.class) {
            if (gson != null) {
                return gson;
            }
            GsonBuilder builder = new GsonBuilder();
            // Keeps the existing field value for null JSON values, drops null list
            // entries and decrypts strings of fields annotated with @Encrypted.
            FieldValueHooks.setHook(new FieldValueHook() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object onFieldValue(Field field, Object json, Object javaObject) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{field, json, javaObject}, this, changeQuickRedirect, false, 2236, new Class[]{Field.class, Object.class, Object.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    if (json == null) {
                        // If reading the current value fails, the throwable is ignored and
                        // processing continues with the null JSON value.
                        try {
                            Object fieldValue = field.get(javaObject);
                            if (fieldValue != null) {
                                return fieldValue;
                            }
                        } catch (Throwable th) {
                        }
                    }
                    // getType is the declared raw class, so only fields declared exactly as String
                    // or List are processed here; a field declared as ArrayList passes through
                    // unchanged.
                    Type type = field.getType();
                    if (String.class.equals(type)) {
                        Encrypted encrypted = field.getAnnotation(Encrypted.class);
                        // A null JSON value is never passed to the decryptor, so an encrypted
                        // field with no existing value stays null.
                        if (encrypted != null && json != null) {
                            return DecryptorHolder.decrypt(json.toString());
                        }
                    } else if (List.class.equals(type)) {
                        try {
                            if (json instanceof List) {
                                List<String> list = (List) json;
                                // Removes every null entry in place, so ["a", null, "b"] becomes
                                // ["a", "b"] before any decryption; any failure while removing is
                                // ignored.
                                list.removeAll(Collections.singleton(null));
                            }
                        } catch (Throwable th) {
                        }
                        Encrypted encrypted = field.getAnnotation(Encrypted.class);
                        if (encrypted != null && json != null) {
                            List<String> stringList = (List) json;
                            int len = stringList.size();
                            // Decrypts in place, element by element; on the first non-String entry
                            // the list is returned as is, so entries before it are already
                            // decrypted and those after it are not.
                            for (int i = 0; i < len; i++) {
                                Object subObj = stringList.get(i);
                                if (!(subObj instanceof String)) {
                                    return json;
                                }
                                stringList.set(i, DecryptorHolder.decrypt((String) subObj));
                            }
                        }
                    }
                    return json;
                }
            });
            builder.registerTypeAdapterFactory(FieldValueHooks.FACTORY);
            builder.registerTypeAdapter(Boolean.class, booleanAdapter);
            builder.registerTypeAdapter(Boolean.TYPE, booleanAdapter);
            // Boxed Double is not registered here, so Double fields keep Gson's default number
            // handling.
            builder.registerTypeAdapter(Double.TYPE, doubleAdapter);
            // Enums are written and read by their index among the enum constants.
            builder.registerTypeAdapterFactory(new TypeAdapterFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public <X> TypeAdapter<X> create(Gson gsonInstance, com.google.gson.reflect.TypeToken<X> typeToken) {
                    PatchProxyResult result1 = PatchProxy.proxy(new Object[]{gsonInstance, typeToken}, this, changeQuickRedirect, false, 2237, new Class[]{Gson.class, com.google.gson.reflect.TypeToken.class}, TypeAdapter.class);
                    if (result1.isSupported) {
                        return (TypeAdapter) result1.result;
                    }
                    // getEnumConstants returns null for a non-enum class; such types get null from
                    // this factory, which tells Gson to try its other factories.
                    final Class<? super X> clz = typeToken.getRawType();
                    final Object[] constants = clz.getEnumConstants();
                    if (!clz.isEnum()) {
                        return null;
                    }
                    return new TypeAdapter<X>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void write(com.google.gson.stream.JsonWriter writer, X value) throws IOException {
                            // Starts at 0, so a value whose toString matches no constant is
                            // written as index 0, the same as the first constant.
                            int index = 0;
                            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 2238, new Class[]{com.google.gson.stream.JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (value != null) {
                                int vi = 0;
                                while (true) {
                                    if (vi >= constants.length) {
                                        break;
                                    } else if (constants[vi].toString().equals(value.toString())) {
                                        index = vi;
                                        break;
                                    } else {
                                        vi++;
                                    }
                                }
                                writer.value(index);
                                return;
                            }
                            writer.nullValue();
                        }

                        @Override
                        public X read(com.google.gson.stream.JsonReader reader) throws IOException {
                            PatchProxyResult result2 = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 2239, new Class[]{com.google.gson.stream.JsonReader.class}, Object.class);
                            if (result2.isSupported) {
                                return (X) result2.result;
                            }
                            // A JSON null is consumed and read as null instead of as constant 0.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                return null;
                            }
                            try {
                                // An out-of-range index falls back to the first constant. A
                                // non-integer token makes reader.nextInt() throw, and that is not
                                // caught.
                                return (X) constants[reader.nextInt()];
                            } catch (ArrayIndexOutOfBoundsException e) {
                                return (X) constants[0];
                            }
                        }
                    };
                }
            });
            gson = builder.create();
            return gson;
        }
    }
}
