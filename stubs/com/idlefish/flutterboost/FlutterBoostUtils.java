/*
 * Stand-in for FlutterBoost's FlutterBoostUtils (not served): ids for Flutter page containers.
 */
package com.idlefish.flutterboost;

import java.util.UUID;

public class FlutterBoostUtils {
    public static String createUniqueId(String name) {
        return UUID.randomUUID().toString() + "_" + name;
    }
}
