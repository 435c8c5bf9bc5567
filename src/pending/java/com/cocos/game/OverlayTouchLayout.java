/*
 * Layout that closes the keyboard through its KeyboardModuleImpl owner when a finger lifts.
 */
package com.cocos.game;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class OverlayTouchLayout extends RelativeLayout {
    public final KeyboardModuleImpl owner;

    public OverlayTouchLayout(KeyboardModuleImpl owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //手指抬起时关闭键盘
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                KeyboardModuleImpl.dismissKeyboard(owner);
                // The lift is not consumed; other actions return true so this layout keeps getting
                // the gesture through to its up event.
                return false;
            }
        }
        return true;
    }
}
