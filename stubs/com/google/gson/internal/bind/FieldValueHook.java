/*
 * Stand-in for the field-value hook of the gson fork that the app was built with (real gson has
 * none): it is asked for the value that each object field gets from the JSON.
 */
package com.google.gson.internal.bind;

import java.lang.reflect.Field;

public interface FieldValueHook {
    /**
     * json is the value read for the field (null for a JSON null); javaObject still holds the
     * field's value from before the read. Returns the value that the field gets.
     */
    Object onFieldValue(Field field, Object json, Object javaObject);
}
