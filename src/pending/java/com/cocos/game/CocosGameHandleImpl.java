/*
 * Exposes GameHandleImpl in this package, passing the activity and launch parameters unchanged to
 * its constructor.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.runtime.GameHandleImpl;

public class CocosGameHandleImpl extends GameHandleImpl {
    public CocosGameHandleImpl(Activity activity, Bundle params) {
        super(activity, params);
    }
}
