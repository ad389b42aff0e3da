package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.content.Context;
import android.content.DialogInterface;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * "The server is not available", with one button that runs the listener.
 */
public class NotAvailableAlertDialog extends OneButtonAlertDialog {

    public NotAvailableAlertDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context, R.string.alert_dialog_not_available_text, listener);
    }
}
