/*
 * A TextWatcher for phone fields that rewrites the text after every change into format's spaced
 * form and moves the cursor to the end. A flag stops its own rewrite from triggering it again.
 */
package com.baidu.homework.activity.user.newpassport.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a phone number field in the "138 0000 0000" form while the user types: digits only, a space
 * after the third and the seventh digit, at most eleven digits. Subclasses add their own reaction
 * in afterTextChanged and call super first.
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * True only while afterTextChanged replaces the text, because that replace calls
     * afterTextChanged once more.
     */
    private boolean formatting;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /** The number in its spaced form, from any text. */
    public static String format(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        // Collection stops at eleven digits, so later digits and all non-digits are dropped.
        for (int i = 0; i < text.length() && digits.length() < 11; i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        if (digits.length() > 7) {
            // The later space goes in first so that the space at index 3 does not shift it. For
            // example, "13800000000" becomes "1380000 0000" and then "138 0000 0000", while five
            // digits "13800" only become "138 00".
            digits.insert(7, ' ');
        }
        if (digits.length() > 3) {
            digits.insert(3, ' ');
        }
        return digits.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || s == null) {
            return;
        }
        String formatted = format(s);
        // Text that is already formatted is left alone, which ends the cycle and keeps the cursor
        // where it was.
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            // Any rewrite puts the cursor at the end, even when the edit was in the middle.
            editText.setSelection(s.length());
        }
    }
}
