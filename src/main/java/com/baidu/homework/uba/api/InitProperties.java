/*
 * Carries the upload settings as final public fields, filled once through the nested Builder:
 * callers chain setters, then build copies every builder field into a new instance. Setters that
 * are never called leave Java defaults, so startTime, uploadCount and cacheLimit are 0, debug is
 * false and the strings are null. The builder keeps its values after build, so one builder can
 * produce several instances, each a separate snapshot of the values set so far.
 */
package com.baidu.homework.uba.api;

/**
 * What the UBA upload needs at start: app key, ids, limits and the upload address.
 */
public class InitProperties {
    public final long startTime;
    public final String appKey;
    public final String cuid;
    public final boolean debug;
    public final int uploadCount;
    public final int cacheLimit;
    public final String channel;
    public final String uploadUrl;

    /**
     * Private, so instances only come from Builder.build, and their fields cannot change
     * afterwards.
     */
    private InitProperties(Builder b) {
        startTime = b.startTime;
        appKey = b.appKey;
        cuid = b.cuid;
        debug = b.debug;
        uploadCount = b.uploadCount;
        cacheLimit = b.cacheLimit;
        channel = b.channel;
        uploadUrl = b.uploadUrl;
    }

    public static class Builder {
        private long startTime;
        private String appKey;
        private String cuid;
        private boolean debug;
        private int uploadCount;
        private int cacheLimit;
        private String channel;
        private String uploadUrl;

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setCuid(String cuid) {
            this.cuid = cuid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Events sent per upload, and events kept at most before an upload. */
        public Builder setUploadLimits(int uploadCount, int cacheLimit) {
            this.uploadCount = uploadCount;
            this.cacheLimit = cacheLimit;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        /**
         * No field is checked here; e.g. skipping setUploadLimits yields uploadCount 0 and
         * cacheLimit 0.
         */
        public InitProperties build() {
            return new InitProperties(this);
        }
    }
}
