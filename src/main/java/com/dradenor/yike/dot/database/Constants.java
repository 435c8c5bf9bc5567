/*
 * Holds the local database file name and the schema version number.
 */
package com.dradenor.yike.dot.database;

public class Constants {
    public static final int DOT_DATABASE_VERSION = 8;
    public static final String DOT_DATABASE_NAME = "ykdot.db";
}
