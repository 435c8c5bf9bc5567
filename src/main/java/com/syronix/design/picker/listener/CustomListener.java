/*
 * Kept as PickerBuilder.customView; the inflated root is passed in so the callee can find and wire
 * its own children.
 */
package com.syronix.design.picker.listener;

import android.view.View;

/** Sets up a picker's own layout once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
