/*
 * Stand-in for vivo's install-channel reader (not served): the channel that vivo's store writes
 * into the APKs it delivers; a build that didn't come from there has none (null).
 */
package com.vivo.channel.reader;

import android.app.Application;

public class ChannelReaderUtil {
    public static String getChannel(Application application) {
        return null;
    }
}
