/*
 * Stand-in for ByteDance APM's CollectionUtils (the APM SDK is not served): removes the elements
 * that a matcher pairs with a value.
 */
package com.bytedance.apm.util;

import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils {
    public interface Matcher<T, V> {
        boolean matches(T element, V value);
    }

    public static <T, V> void removeMatching(Collection<T> collection, V value, Matcher<T, V> matcher) {
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            if (matcher.matches(it.next(), value)) {
                it.remove();
            }
        }
    }
}
