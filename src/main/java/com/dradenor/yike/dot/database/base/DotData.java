/*
 * Empty common supertype that the performance and signal record classes extend.
 */
package com.dradenor.yike.dot.database.base;

public class DotData {
}
