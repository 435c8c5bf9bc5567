/*
 * Mutable holder of one view's start offset, scale and duration, shared by the entry and exit
 * animations.
 */
package com.baidu.homework.livecommon.transition.element;

import android.view.View;

public class TransitionElement {
    public int duration = 300;
    public int offsetX;
    public int offsetY;
    public float scaleX;
    public float scaleY;
    public View view;
}
