/*
 * Reports whether the device has a codec of the requested kind that lists the given MIME type.
 * isEncoder picks encoders or decoders, and the type match ignores case.
 */
package com.cocos.game;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class ModuleMediaCodecJNI {
    public static boolean _Probe(boolean isEncoder, String mimeType) {
        // From Lollipop the MediaCodecList instance API is used. Older releases only offer the
        // static getCodecCount and getCodecInfoAt pair, so both branches run the same search.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecList mcl = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mcis = mcl.getCodecInfos();
            for (MediaCodecInfo mci : mcis) {
                if (mci.isEncoder() != isEncoder) {
                    continue;
                }
                for (String type : mci.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // Walks from the last index down. Order does not change the result, since the first
            // match returns true and no match returns false.
            for (int i = MediaCodecList.getCodecCount() - 1; i >= 0; i--) {
                MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
                if (mci.isEncoder() != isEncoder) {
                    continue;
                }
                for (String type : mci.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
