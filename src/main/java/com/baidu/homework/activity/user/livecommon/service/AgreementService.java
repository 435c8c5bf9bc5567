/*
 * Keeps one shared agreement state and ties each login screen's checkbox to it.
 */
package com.baidu.homework.activity.user.livecommon.service;

import android.app.Activity;
import android.widget.CheckBox;

/**
 * The login screens' agreement box: once the user ticks it on one screen of the flow, the next
 * screen shows it ticked (unticking is kept the same way) until the process ends.
 */
public class AgreementService {
    /**
     * Starts false, so the first screen shows the box unticked.
     */
    private boolean agreed;

    public void bind(Activity activity, CheckBox checkBox) {
        // The state is applied before the listener is set, so the new listener does not write it
        // back. The activity argument is not read.
        checkBox.setChecked(agreed);
        checkBox.setOnCheckedChangeListener((button, checked) -> agreed = checked);
    }
}
