/*
 * Receives a tap on one entry, with its view, item and position.
 */
package com.syronix.design.menu.api;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, Object item, int position);
}
