/*
 * Supplies no-op bodies for the three TextWatcher callbacks, so a subclass can override only the
 * one it needs, for example afterTextChanged.
 */
package com.jalrevio.easyandroid.dw.mylistener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher适配器，子类只需重写关心的方法
 */
public abstract class MyTextChangeListener implements TextWatcher {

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
