/*
 * Warns the user about stop words in their text, in its own layout. It extends Dialog, but show
 * builds and shows a separate AlertDialog, and dismiss closes that inner dialog. The warning line
 * comes from one of two format strings, each filled with the given text. The yes button runs the
 * caller's listener, and the no button closes the dialog.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class StopWordsAlertDialog extends Dialog {

    /** Поле диалогового окна */
    private AlertDialog dialog;

    /** Свойство активити, для контроля над текущим экраном */
    private Activity activity;

    /**  Свойство для слушателя событий с кнопки
     * (т.е. по клику на выбраную кнопку, будет происходить действие указанное в конструкторе) */
    private final View.OnClickListener clickListener;

    /** Свойство содержит текст, который показывается в диалоге */
    private String text;

    /**
     * True picks the general warning template; false picks the comment warning template.
     */
    private boolean flagType;

    public StopWordsAlertDialog(Activity activity, String text, boolean flagType, View.OnClickListener clickListener) {
        super(activity);
        this.clickListener = clickListener;
        this.activity = activity;
        this.text = text;
        this.flagType = flagType;
    }

    @Override
    public void show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The inflater comes from this Dialog itself, which was built on the activity.
        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_filter_stop_words, null);

        TextView textWarning = (TextView) dialogView.findViewById(R.id.text_warning);

        String textWarningString;

        // Both resources are format patterns, and text fills their placeholder.
        if (flagType) {
            textWarningString = String.format(activity.getResources().getString(R.string.dialog_filter_stop_words_text_warning), text);
        } else {
            textWarningString = String.format(activity.getResources().getString(R.string.dialog_filter_stop_words_text_comment_warning), text);
        }

        textWarning.setText(textWarningString);

        Button returnText = (Button) dialogView.findViewById(R.id.dialog_filter_stop_words_btn_yes);
        Button deleteText = (Button) dialogView.findViewById(R.id.dialog_filter_stop_words_btn_no);

        // This path only runs the caller's listener; nothing here closes the dialog when yes is
        // pressed.
        returnText.setOnClickListener(clickListener);

        builder.setView(dialogView);

        // The dialog field is set only here, so show must run before dismiss.
        dialog = builder.create();

        dialog.show();

        // The view was inflated before show, so wiring the no button after show still works.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * This closes the inner AlertDialog, not the Dialog this class extends.
     */
    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
