/*
 * Gson exclusion strategy that, once registered on a Gson instance, drops every field named "id"
 * from any class and never skips whole classes.
 */
package com.dradenor.yike.dot.database.strategy;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class IgnoreUploadAnnotationExposeExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Exact, case-sensitive match on the field's declared Java name: "ID" or "userId" pass
        // through, and a @SerializedName rename does not change the name checked here.
        return fieldAttributes.getName().equals("id");
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
