/*
 * A contract with no default behaviour: implementers handle all five lifecycle callbacks and
 * onFinish, and return the activity they are bound to from getActivity.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;

/**
 * A presenter that a page (LiveBaseActivity, LiveBaseFragment) drives through its own lifecycle.
 */
public interface IPresenter {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * Called when the page finishes, while the presenter's activity is not finishing yet.
     */
    void onFinish();

    Activity getActivity();
}
