package com.cocos.runtime;

/**
 * Global free list of segments, guarded by the class lock. Each pooled segment counts as 8192
 * bytes, so at most 8 are kept (65536 / 8192).
 */
public final class SegmentPool {
    /**
     * The maximum number of bytes to pool.
     */
    static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /**
     * Singly-linked list of segments.
     */
    public static Segment next;

    /**
     * Total bytes in this pool.
     */
    public static long byteCount;

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                result.next = null;
                byteCount -= 8192L;
                return result;
            }
        }
        // Allocation happens outside the lock when the pool is empty.
        return new Segment(); // Pool is empty.
    }

    public static void recycle(Segment segment) {
        // Only segments detached from any list may be pooled.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (SegmentPool.class) {
            if (byteCount + 8192L > MAX_SIZE) return; // Pool is full.
            byteCount += 8192L;
            segment.next = next;
            // Resets pos and limit so a segment handed out by take() starts empty.
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
