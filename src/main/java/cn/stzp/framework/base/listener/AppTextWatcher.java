/*
 * Gives TextWatcher empty defaults so a subclass overrides only the callbacks it needs.
 */
package cn.stzp.framework.base.listener;

import android.text.Editable;
import android.text.TextWatcher;

/** TextWatcher with empty methods: override only what is needed. */
public abstract class AppTextWatcher implements TextWatcher {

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
