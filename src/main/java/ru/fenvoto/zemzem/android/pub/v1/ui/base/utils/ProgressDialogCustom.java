package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ProgressDialogCustom {

    /** Свойство Активити для которого мы будем открывать диалог */
    private final Activity activity;

    /** Свойство содержит текст для сообщения в диалоге */
    private final String title;

    /** Свойство прогресс диалога */
    private ProgressDialog progressDialog;

    /** Конструктор задает контекст приложения и заголовок для прогресс диалога */
    public ProgressDialogCustom(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        // The dialog is created eagerly, so the null checks below only matter if progressDialog is
        // cleared elsewhere.
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Метод для добавления кнопки ниже диалога.
     * @param listener - обработчик нажатия кнопки
     */
    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        // Cancel button text comes from resources; the listener is called on tap and the dialog is
        // then dismissed by the platform.
        String cansel = activity.getString(R.string.custom_progress_dialog_button_cancel_title);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cansel, listener);
    }

    /** Метод для проверки, открыт диалог на экране или нет */
    public boolean isShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** Пришли true - открываем, false - закрываем диалог */
    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            // Message, indeterminate mode and non-cancelable state are reapplied on every show, so
            // the same instance can be shown repeatedly.
            progressDialog.setMessage(title);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            // Hiding before any show is a no-op on the null path.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
