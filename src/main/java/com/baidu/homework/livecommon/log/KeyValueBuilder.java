/*
 * Joins name-value pairs into one log line such as "a = [1], b = [2]".
 */
package com.baidu.homework.livecommon.log;

public class KeyValueBuilder {
    private StringBuilder builder = new StringBuilder();

    public KeyValueBuilder append(String name, Object value) {
        builder.append(name).append(" = [").append(value).append("], ");
        return this;
    }

    public String build() {
        // Strips the trailing ", " left by the last append; an empty builder stays empty.
        if (builder.length() > 2) {
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.toString();
    }
}
