/*
 * Contract for version, build-type and identifier getters, paired with a DEFAULT_ value for each.
 * The constants appear twice, once as interface fields and once inside the nested Companion class,
 * with identical values. The Companion field exposes Companion.INSTANCE, so both spellings reach
 * the same values.
 */
package com.dradenor.infra.commoncore.appinfo;

public interface IBaseAppInfo {
    String DEFAULT_ADID = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
    String DEFAULT_APP_ID = "unknown";
    String DEFAULT_CHANNEL = "unknown";
    String DEFAULT_CUID = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0";
    String DEFAULT_DID = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
    int DEFAULT_VERSION_CODE = 0;
    String DEFAULT_VERSION_NAME = "0.0.0";
    // Qualified access: a bare "Companion" here would resolve to this field rather than the nested class
    public static final Companion Companion = IBaseAppInfo.Companion.INSTANCE;

    String getAdid();

    String getAppId();

    String getChannel();

    String getCuid();

    String getDid();

    int getVersionCode();

    String getVersionName();

    boolean isQaOrDebug();

    boolean isReleased();

    /**
     * Repeats the interface constants one for one, so a change to either set must be mirrored in
     * the other. EmptyBaseAppInfo copies these literals rather than referencing them, so it needs
     * the same change.
     */
    public static final class Companion {
        public static final String DEFAULT_ADID = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
        public static final String DEFAULT_APP_ID = "unknown";
        public static final String DEFAULT_CHANNEL = "unknown";
        public static final String DEFAULT_CUID = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0";
        public static final String DEFAULT_DID = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
        public static final int DEFAULT_VERSION_CODE = 0;
        public static final String DEFAULT_VERSION_NAME = "0.0.0";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
