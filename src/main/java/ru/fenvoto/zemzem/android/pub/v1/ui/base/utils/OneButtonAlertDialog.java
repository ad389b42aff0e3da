package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * A message with one button that runs the given listener.
 */
class OneButtonAlertDialog {

    private final Context context;
    private final int messageResId;
    private final DialogInterface.OnClickListener listener;

    OneButtonAlertDialog(Context context, int messageResId, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.messageResId = messageResId;
        this.listener = listener;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_positive_button_title, listener)
                .show();
    }
}
