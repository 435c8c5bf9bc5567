/*
 * A static front over SignHelper with one reporter hook. setStartTime hands its time straight to
 * SignHelper.updateAntispam. init reports whether synchronous signing is on, but only through a
 * reporter set earlier, so setEventReporter must come before init.
 */
package com.syronix.baseutil;

/**
 * The anti-spam round of the request signing: the start-up task sets when a new round began (after
 * the host or version changed) and the reporter that its events go to, then starts it.
 */
public class AntispamHelper {

    public interface EventReporter {
        void report(String key, String[] value);
    }

    private static EventReporter eventReporter;

    public static void setStartTime(long elapsedRealtime) {
        SignHelper.updateAntispam(elapsedRealtime);
    }

    public static void setEventReporter(EventReporter reporter) {
        eventReporter = reporter;
    }

    public static void init() {
        // With no reporter, init does nothing. The value sent is the single string "true" or
        // "false" from SignHelper.isSyncSignEnabled, after the "syncSign" label.
        if (eventReporter != null) {
            eventReporter.report("ANTISPAM_INIT", new String[]{"syncSign", String.valueOf(SignHelper.isSyncSignEnabled())});
        }
    }
}
