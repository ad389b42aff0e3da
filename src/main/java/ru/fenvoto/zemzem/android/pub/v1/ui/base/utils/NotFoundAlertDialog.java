package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.content.Context;
import android.content.DialogInterface;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * "What was asked for is not found (deleted, or never there)", with one button that runs the listener.
 */
public class NotFoundAlertDialog extends OneButtonAlertDialog {

    public NotFoundAlertDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context, R.string.alert_dialog_not_found_text, listener);
    }
}
