/*
 * Receives a menu tap by view, id and index, and dismissal.
 */
package com.syronix.design.menu.api;

import android.view.View;

public interface MenuCallback {

    void onMenuClick(View menuView, int menuId, int menuIndex);

    void onDismiss();
}
