package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.content.Context;
import android.content.DialogInterface;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * "No internet connection", with one button that runs the listener.
 */
public class NoInternetAlertDialog extends OneButtonAlertDialog {

    public NoInternetAlertDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context, R.string.alert_dialog_no_internet_text, listener);
    }
}
