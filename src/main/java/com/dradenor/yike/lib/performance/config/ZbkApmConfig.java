/*
 * Serializable holder for configuration values: a top-level total_match integer and five section
 * objects. Performance, Signal, Db and LaggyMonitor each hold a match and a time integer, and
 * Upload holds its own Performance and Signal. The sections are inner classes, not static nested
 * ones, so each instance carries a hidden reference to an enclosing ZbkApmConfig, and serializing
 * a section also serializes that enclosing object. Nothing validates values, and unset fields keep
 * Java's zero and null.
 */
package com.dradenor.yike.lib.performance.config;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ZbkApmConfig implements Serializable {
    /**
     * Static, so it is not part of the serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Db db;
    private LaggyMonitor laggyMonitor;
    private Performance pf;
    private Signal signal;
    private int total_match;
    private Upload upload;

    public int getTotal_match() {
        return this.total_match;
    }

    public void setTotal_match(int total_match) {
        this.total_match = total_match;
    }

    public Performance getPf() {
        return this.pf;
    }

    public void setPf(Performance pf) {
        this.pf = pf;
    }

    public Signal getSignal() {
        return this.signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    public Upload getUpload() {
        return this.upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }

    public Db getDb() {
        return this.db;
    }

    public void setDb(Db db) {
        this.db = db;
    }

    public LaggyMonitor getLaggyMonitor() {
        return this.laggyMonitor;
    }

    public void setLaggyMonitor(LaggyMonitor laggyMonitor) {
        this.laggyMonitor = laggyMonitor;
    }

    /**
     * As an inner class, its no-argument constructor implicitly takes the enclosing ZbkApmConfig,
     * so outside code creates it as config.new Performance().
     */
    public class Performance implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int match;
        private int time;

        public Performance() {
        }

        public int getMatch() {
            return this.match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public int getTime() {
            return this.time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Same shape as Performance, with its own independent match and time.
     */
    public class Signal implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int match;
        private int time;

        public Signal() {
        }

        public int getMatch() {
            return this.match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public int getTime() {
            return this.time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    public class Upload implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These are separate objects from the top-level pf and signal of ZbkApmConfig; setting one
         * pair does not change the other.
         */
        private Performance pf;
        private Signal signal;

        public Upload() {
        }

        public Performance getPf() {
            return this.pf;
        }

        public void setPf(Performance pf) {
            this.pf = pf;
        }

        public Signal getSignal() {
            return this.signal;
        }

        public void setSignal(Signal signal) {
            this.signal = signal;
        }
    }

    /**
     * Same match and time pair as the other sections, holding independent values.
     */
    public class Db implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int match;
        private int time;

        public Db() {
        }

        public int getMatch() {
            return this.match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public int getTime() {
            return this.time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Mirrors Db field for field; its values are independent of every other section.
     */
    public class LaggyMonitor implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int match;
        private int time;

        public LaggyMonitor() {
        }

        public int getMatch() {
            return this.match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public int getTime() {
            return this.time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
