/*
 * Flattens an object's instance fields into a map from dotted field paths to simple values,
 * descending into every field value that isn't simple. toFieldMap creates an insertion-ordered map
 * and starts collectFields at the root. collectFields walks the declared, non-static,
 * non-synthetic fields and either stores a value or recurses with the path extended. A per-thread
 * identity set holds the objects on the current descent path, so a reference cycle is cut. The
 * same object reached along two separate branches is still expanded under each path.
 */
package com.syronix.zyb_flutter_bugly.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ObjectFieldMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Membership is checked with the exact getClass(), so subclasses never match, and a bare
     * Object instance counts as simple and is stored as-is.
     */
    private static final Set<Class<?>> simpleTypes = Collections.unmodifiableSet(new HashSet<Class<?>>(
            Arrays.asList(Object.class, String.class, Boolean.class, Character.class, Byte.class, Short.class,
                    Integer.class, Long.class, Float.class, Double.class)));
    /**
     * The identity-based set tracks objects by reference even when they override equals or
     * hashCode, and being thread-local it keeps mappings on different threads from sharing a path.
     */
    private static final ThreadLocal<Set<Object>> visiting = new ThreadLocal<Set<Object>>() {
        @Override
        protected Set<Object> initialValue() {
            return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        }
    };

    public static Map<String, Object> toFieldMap(Object bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 15354,
                new Class[]{Object.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, Object> fieldMap = new LinkedHashMap<String, Object>();
        Set<Object> path = visiting.get();
        // added is false when bean is already on this thread's path; removing only what this call
        // added leaves an enclosing entry in place.
        boolean added = path.add(bean);
        try {
            collectFields(bean, fieldMap, null);
        } catch (IllegalAccessException e) {
            // The checked reflection failure is rethrown unchecked, so callers of toFieldMap need
            // no throws clause.
            throw new IllegalArgumentException(e);
        } finally {
            if (added) {
                path.remove(bean);
            }
        }

        return fieldMap;
    }

    private static void collectFields(Object bean, Map<String, Object> fieldMap, String path)
            throws IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{bean, fieldMap, path}, null, changeQuickRedirect, true, 15355,
                new Class[]{Object.class, Map.class, String.class}, void.class).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }

        // Only fields declared by the runtime class itself are read; fields inherited from
        // superclasses are not visited.
        Field[] fields = bean.getClass().getDeclaredFields();
        int fieldCount = fields.length;
        for (int i = 0; i < fieldCount; i++) {
            Field field = fields[i];
            if ((!field.isSynthetic()) && (!Modifier.isStatic(field.getModifiers()))) {

                field.setAccessible(true);
                Object fieldValue = field.get(bean);
                // For example, a root field address holding an object with a field city yields the
                // key address.city.
                String newPath = path == null ? field.getName() : path + "." + field.getName();
                if (isSimpleValue(fieldValue)) {
                    fieldMap.put(newPath, fieldValue);
                } else if (visiting.get().add(fieldValue)) {
                    try {
                        collectFields(fieldValue, fieldMap, newPath);
                    } finally {
                        // Removed once the subtree is done, so a later sibling field holding the
                        // same object is still expanded.
                        visiting.get().remove(fieldValue);
                    }
                }
            }
        }
    }

    private static boolean isSimpleValue(Object value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 15356,
                new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return (value == null) || ((value instanceof Enum)) || (simpleTypes.contains(value.getClass()));
    }
}
