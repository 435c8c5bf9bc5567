/*
 * Click handler that flips the debug console's shown state, tells the console listener whether it
 * is now shown or hidden, then brings the console button and, when present, the FPS view in front
 * of their sibling views.
 */
package com.cocos.runtime;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cocos.game.DebugConsoleModule;

public class VConsoleClickListener implements View.OnClickListener {
    public final DebugConsoleModule console;


    public VConsoleClickListener(DebugConsoleModule console) {
        this.console = console;
    }

    @Override
    public void onClick(View v) {
        DebugConsoleModule.setConsoleShown(console, !console.consoleShown);
        // consoleShown is read after the setter, so it reflects the new state.
        if (console.consoleShown) {
            console.listener.onVConsoleShow();
        } else {
            console.listener.onVConsoleHide();
        }
        console.vConsoleButton.bringToFront();
        AppCompatTextView fpsView = console.fpsView;
        if (fpsView != null) {
            fpsView.bringToFront();
        }
    }

}
