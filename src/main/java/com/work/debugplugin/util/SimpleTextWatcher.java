/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass overrides only the callback
 * it uses and the others ignore each edit.
 */
package com.work.debugplugin.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现, 只需覆写关心的回调
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
