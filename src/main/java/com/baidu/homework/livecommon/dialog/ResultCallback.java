/*
 * Receives the request code, the result code and the dialog's argument bundle.
 */
package com.baidu.homework.livecommon.dialog;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(int requestCode, int resultCode, Bundle dataBundle);
}
