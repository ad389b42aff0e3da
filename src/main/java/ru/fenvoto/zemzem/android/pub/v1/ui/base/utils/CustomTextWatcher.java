package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.EditText;

/**
 * Clears the validation error that a screen set on the field's TextInputLayout as soon as the
 * field changes, and tells the optional callback about each change.
 */
public class CustomTextWatcher implements TextWatcher {

    private final EditText editText;
    private final ICallBack callBack;

    public CustomTextWatcher(EditText editText) {
        this(editText, null);
    }

    public CustomTextWatcher(EditText editText, ICallBack callBack) {
        this.editText = editText;
        this.callBack = callBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The EditText sits in a FrameLayout inside the TextInputLayout.
        ViewParent parent = editText.getParent();
        if (parent != null && parent.getParent() instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) parent.getParent();
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
        if (callBack != null) {
            callBack.fieldOnChange();
        }
    }

    public interface ICallBack {
        void fieldOnChange();
    }
}
