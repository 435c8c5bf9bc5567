/*
 * Wraps a console message and maps its ConsoleMessage.MessageLevel to a numeric level from 1 to 5
 * plus a display name. Unlike the other entry classes, it does not extend BaseEntry.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

import android.text.TextUtils;

import com.syronix.common.web.ConsoleMessage;

public class ConsoleEntry {
    private String source;
    private String message;
    private int level = 1;
    private String levelName = "All";

    public ConsoleEntry(String message, ConsoleMessage.MessageLevel messageLevel) {
        this.message = message;
        // A null level keeps the defaults, level 1 and name "All". LOG and any unlisted constant
        // get the same values.
        if (messageLevel != null) {
            // Numbers rise with severity: LOG 1, DEBUG 2, TIP 3 (shown as "Info"), WARNING 4,
            // ERROR 5.
            switch (messageLevel) {
                case LOG:
                    levelName = "All";
                    level = 1;
                    break;
                case DEBUG:
                    levelName = "Debug";
                    level = 2;
                    break;
                case TIP:
                    levelName = "Info";
                    level = 3;
                    break;
                case WARNING:
                    levelName = "Warn";
                    level = 4;
                    break;
                case ERROR:
                    levelName = "Error";
                    level = 5;
                    break;
                default:
                    levelName = "All";
                    level = 1;
                    break;

            }
        }
    }

    public String getMessage() {
        // A null or empty message comes back as an empty string, so callers need no null check.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }

    public String getSource() {
        return source;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }
}
