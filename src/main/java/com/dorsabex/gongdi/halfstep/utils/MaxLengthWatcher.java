/*
 * A TextWatcher meant for the same EditText it is given; only afterTextChanged acts.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Cuts the field's text back to maxLen characters whenever it grows longer.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLen;
    private final EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // setText runs this watcher again, but the text is now exactly maxLen long, so the
            // second call does nothing; the cursor then goes to the end. Pasting 15 characters
            // with maxLen 10 keeps the first 10.
            editText.setText(s.subSequence(0, maxLen));
            editText.setSelection(maxLen);
        }
    }
}
