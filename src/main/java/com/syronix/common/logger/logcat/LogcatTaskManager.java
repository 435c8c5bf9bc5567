/*
 * A singleton keeps a map from tag to LogSession and fans logcat lines out to it. startTask makes
 * a session when its tag has none running, sets the session's filter, and then installs a sink on
 * LogcatWriter's default that forwards each line to dispatch, starting a LogcatDumper if none is
 * alive. stopTask (for the last tag) and startUpload close sessions, stop the dumper and clear the
 * sink. All map access runs under the manager's lock. setLogConfig must come before startTask,
 * because a session takes the config only when it is created.
 */
package com.syronix.common.logger.logcat;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.syronix.common.logger.storage.LogFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the logcat tasks: one LogSession per tag, fed by a LogcatDumper that reads this process's
 * logcat while any task runs. Closing a session hands its file to the config's uploader.
 */
public class LogcatTaskManager {

    private static final LogcatTaskManager instance = new LogcatTaskManager();

    /**
     * Keyed by tag, with at most one session per tag. A held session is replaced only after it
     * stops running.
     */
    private final Map<String, LogSession> sessions = new HashMap<>();
    private LogConfig logConfig;
    /**
     * Null when no dumper is active, otherwise the one started by startDumping.
     */
    private LogcatDumper dumper;

    private LogcatTaskManager() {
    }

    public static LogcatTaskManager getInstance() {
        return instance;
    }

    /**
     * The shared log settings, or null while none are set.
     */
    public LogConfig getLogConfig() {
        return logConfig;
    }

    /**
     * The shared log settings (the app's uploader among them) that sessions started from now on
     * take.
     */
    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    public void startTask(String tag, String... subTags) throws LoggerException {
        // Passes no condition, so the sub tags alone decide the filter.
        startTask(tag, null, subTags);
    }

    /**
     * Starts (or keeps) the session of the tag. The condition, or else the sub tags, decide which
     * lines it keeps.
     */
    public synchronized void startTask(String tag, LogFilter condition, String... subTags) throws LoggerException {
        if (TextUtils.isEmpty(tag)) {
            throw new LoggerException("log task without a tag");
        }
        LogSession session = sessions.get(tag);
        // A stopped session under the same tag is replaced by a new one, which takes the config
        // that is current at this moment.
        if (session == null || !session.isRunning()) {
            // the writer opens its files in the log directory, which it doesn't make itself
            new File(LogFileHelper.getLogDirectory(AppContext.getContext())).mkdirs();
            session = new LogSession(AppContext.getContext(), tag, logConfig, true, true);
            sessions.put(tag, session);
        }
        // A condition wins over sub tags. With neither, the session gets no filter here, so an
        // existing session keeps the filter it had.
        if (condition != null) {
            session.setFilter(condition);
        } else if (subTags != null && subTags.length > 0) {
            LogFilter filter = new LogFilter();
            filter.addAllowKeywords(subTags);
            session.setFilter(filter);
        }
        // This runs on every start, so the sink is replaced each time even when the dumper is
        // already alive.
        startDumping();
    }

    public synchronized void stopTask(String tag, String... subTags) throws LoggerException {
        // An unknown tag closes nothing, but it can still stop dumping if the map is already
        // empty.
        LogSession session = sessions.remove(tag);
        if (session != null) {
            session.close();
        }
        // Dumping stops only when the last session is gone. For example, starting two tags and
        // stopping one leaves the dumper running.
        if (sessions.isEmpty()) {
            stopDumping();
        }
    }

    /**
     * Closes every running session, so that each hands its file to the uploader.
     */
    public synchronized void startUpload(int from) {
        // The loop iterates over a copy, so closing a session cannot disturb it. Afterwards the
        // map is cleared and dumping stops, so tasks must be started again to keep logging.
        for (LogSession session : new ArrayList<>(sessions.values())) {
            session.close();
        }
        sessions.clear();
        stopDumping();
    }

    /**
     * Writes out what every running session buffers.
     */
    public synchronized void flush() {
        for (LogSession session : sessions.values()) {
            session.flush();
        }
    }

    /**
     * Reached from the sink for every line. Holding the manager's lock keeps the loop from racing
     * with startTask or stopTask changing the map.
     */
    synchronized void dispatch(String line) {
        for (LogSession session : sessions.values()) {
            session.log(line);
        }
    }

    private void startDumping() {
        // A new anonymous sink replaces any earlier one. isEnabled always answers true, so lines
        // are forwarded whenever a sink is set.
        LogcatWriter.getDefault().setSink(new LogcatWriter.LogSink() {
            @Override
            public void write(String msg) {
                dispatch(msg);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        // A dumper that has finished is replaced by a new instance, not restarted.
        if (dumper == null || !dumper.isAlive()) {
            dumper = new LogcatDumper();
            dumper.start();
        }
    }

    private void stopDumping() {
        if (dumper != null) {
            // Clearing the field lets the next startDumping create a fresh dumper. The sink is
            // removed even when no dumper existed.
            dumper.stopDumping();
            dumper = null;
        }
        LogcatWriter.getDefault().setSink(null);
    }
}
