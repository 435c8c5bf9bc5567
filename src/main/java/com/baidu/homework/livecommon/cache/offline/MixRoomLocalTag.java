/*
 * Immutable serializable value holding a single flag that marks a mixed room as local. Equality
 * and hash depend only on that flag, so any two tags with the same flag are interchangeable, as in
 * a stored default or a comparison of a read-back value.
 */
package com.baidu.homework.livecommon.cache.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public final class MixRoomLocalTag implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean isLocal;

    public MixRoomLocalTag(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public final boolean isLocal() {
        return this.isLocal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MixRoomLocalTag)) {
            return false;
        }
        // Only the flag is compared; instanceof also rejects null.
        return this.isLocal == ((MixRoomLocalTag) obj).isLocal;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, matching equals: equal tags get equal hashes.
        boolean local = this.isLocal;
        if (local) {
            return 1;
        }
        return local ? 1 : 0;
    }

    @Override
    public String toString() {
        // The patch hook comes first; otherwise the text shows the flag, such as isLocal=false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6737, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "MixRoomLocalTag(isLocal=" + this.isLocal + ")";
    }
}
