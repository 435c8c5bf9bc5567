/*
 * Supplies the current user id that per-user storage keys append.
 */
package com.syronix.common.datastorage;

public interface UidProvider {

    public long getUid();
}
