/*
 * Builds Gson instances that accept loosely typed JSON: booleans may arrive as 0/1 numbers or
 * strings, primitive doubles may arrive as numeric strings, null strings read as empty, and enums
 * travel as the index of their constant. create(boolean) puts these adapters on a fresh
 * GsonBuilder and can add a List deserializer that drops null elements. getGlobal and getInternal
 * hand out shared instances kept in lazily loaded holder classes. The internal instance skips the
 * list filter, so that filter can delegate to it without calling itself again. Every method first
 * offers its call to a Robust PatchProxy hook and returns the patched result when the hook
 * supports the call.
 */
package com.dradenor.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.List;

/**
 * Gson 装饰类
 */
public class GsonFactory {
    /**
     * Robust patch hook shared by the static methods; the normal bodies run unless a patch
     * installed here claims the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered only for primitive double, so boxed Double fields keep Gson's default handling.
     */
    private static final TypeAdapter<Double> doubleAdapter = new TypeAdapter<Double>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 16186, new Class[]{JsonWriter.class, Double.class}, Void.TYPE).isSupported) {
                return;
            }
            out.value(value);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16187, new Class[]{JsonReader.class}, Double.class);
            if (proxy.isSupported) {
                return (Double) proxy.result;
            }
            JsonToken peek = in.peek();
            switch (peek) {
                case NUMBER:
                    return Double.valueOf(in.nextDouble());
                case STRING:
                    try {
                        // A numeric string such as "3.5" becomes 3.5, and an unparsable one such
                        // as "abc" becomes 0.0 instead of failing.
                        return Double.valueOf(Double.parseDouble(in.nextString()));
                    } catch (NumberFormatException unused) {
                        return Double.valueOf(0.0d);
                    }
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    // Objects, arrays and booleans are rejected.
                    throw new IllegalStateException("Expected DOUBLE or STRING but was " + peek);
            }
        }
    };
    /**
     * Writes plain JSON true/false but reads several encodings; it is registered for both Boolean
     * and primitive boolean.
     */
    private static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 16190, new Class[]{JsonWriter.class, Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.booleanValue());
            }
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16191, new Class[]{JsonReader.class}, Boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            JsonToken peek = in.peek();
            switch (peek) {
                case NUMBER:
                    // Any nonzero integer is true: 1 and 2 give true, and 0 gives false.
                    return Boolean.valueOf(in.nextInt() != 0);
                case STRING:
                    // Boolean.parseBoolean is true only for "true" in any letter case, so "1" or
                    // "yes" reads as false.
                    return Boolean.valueOf(Boolean.parseBoolean(in.nextString()));
                case BOOLEAN:
                    return Boolean.valueOf(in.nextBoolean());
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }
    };
    /**
     * Nulls are written as JSON null but read back as an empty string, so a null value comes back
     * from a round trip as "".
     */
    private static final TypeAdapter<String> stringAdapter = new TypeAdapter<String>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 16194, new Class[]{JsonWriter.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16195, new Class[]{JsonReader.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            JsonToken peek = in.peek();
            if (peek != JsonToken.NULL) {
                // nextString also returns numbers in their text form, so 12 reads as "12";
                // booleans, objects and arrays throw IllegalStateException.
                return in.nextString();
            }
            in.nextNull();
            return "";
        }
    };

    /**
     * Builds a new, unshared instance with list filtering on every call; getGlobal returns the
     * same configuration from a cache.
     */
    @Deprecated
    public static Gson createGlobal() {
        return create(true);
    }

    /**
     * Returns one shared list-filtering instance, created the first time GlobalHolder is loaded;
     * JVM class initialization makes that creation happen once even across threads.
     */
    public static Gson getGlobal() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16180, new Class[0], Gson.class);
        return proxy.isSupported ? (Gson) proxy.result : GlobalHolder.gson;
    }

    /**
     * Package-private counterpart without the null-dropping List deserializer; that deserializer
     * uses it to finish decoding.
     */
    static Gson getInternal() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16181, new Class[0], Gson.class);
        return proxy.isSupported ? (Gson) proxy.result : InternalHolder.gson;
    }

    /**
     * Same as createGlobal: a fresh filtering instance on each call.
     */
    @Deprecated
    public static Gson create() {
        return create(true);
    }

    /**
     * When filterListNullElement is true, ListNullElementFilterDeserializer is added for List and
     * removes null entries and null object fields before decoding; when false, lists keep Gson's
     * defaults.
     */
    public static Gson create(boolean filterListNullElement) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch hook's argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(filterListNullElement ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16182, new Class[]{Boolean.TYPE}, Gson.class);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Boolean.class, booleanAsIntAdapter);
        builder.registerTypeAdapter(Boolean.TYPE, booleanAsIntAdapter);
        builder.registerTypeAdapter(Double.TYPE, doubleAdapter);
        if (filterListNullElement) {
            builder.registerTypeAdapter(List.class, new ListNullElementFilterDeserializer<>());
        }
        builder.registerTypeAdapter(String.class, stringAdapter);
        // enums are written and read as the index of their constant
        builder.registerTypeAdapterFactory(new TypeAdapterFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressWarnings("unchecked")
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, 16183, new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class);
                if (factoryProxy.isSupported) {
                    return (TypeAdapter<T>) factoryProxy.result;
                }
                Class<? super T> rawType = type.getRawType();
                final Object[] constants = rawType.getEnumConstants();
                // For a non-enum type getEnumConstants returned null, and returning null tells
                // Gson this factory declines the type so other adapters handle it.
                if (!rawType.isEnum()) {
                    return null;
                }
                return new TypeAdapter<T>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 16184, new Class[]{JsonWriter.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (value == null) {
                            out.nullValue();
                            return;
                        }
                        // A value whose toString matches no constant is written as 0; for enum {A,
                        // B, C}, B writes 1.
                        int index = 0;
                        for (int i = 0; i < constants.length; i++) {
                            if (constants[i].toString().equals(value.toString())) {
                                index = i;
                                break;
                            }
                        }
                        out.value(index);
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        PatchProxyResult readProxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16185, new Class[]{JsonReader.class}, Object.class);
                        if (readProxy.isSupported) {
                            return (T) readProxy.result;
                        }
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        Object constant;
                        try {
                            // Any index outside the constants, such as 5 or -1 for a
                            // three-constant enum, falls back to the first constant.
                            constant = constants[in.nextInt()];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            constant = constants[0];
                        }
                        return (T) constant;
                    }
                };
            }
        });
        return builder.create();
    }

    /**
     * Holder for getGlobal; its gson field is built when this class is first touched, not when
     * GsonFactory loads.
     */
    public static class GlobalHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Gson gson = GsonFactory.create(true);

        private GlobalHolder() {
        }
    }

    /**
     * Holder for getInternal, built the same lazy way but without list filtering.
     */
    public static class InternalHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Gson gson = GsonFactory.create(false);

        private InternalHolder() {
        }
    }
}
