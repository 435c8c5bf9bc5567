/*
 * Maps a Long key to a set of Long uids; the map starts empty, so callers can add to it without a
 * null check.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

public class ShitingShowPopUids implements Serializable {

    public HashMap<Long, HashSet<Long>> uids;

    public ShitingShowPopUids() {
        uids = new HashMap<Long, HashSet<Long>>();
    }
}
