/*
 * Shows a single-choice list dialog over any item type and reports each picked item back to the
 * caller through IActionInDialog. The current choice is pre-selected by its list index. Back
 * presses and outside touches don't close the dialog; only its negative button does.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class Dialogs {

    public static <T> void showSingleChooseDialog(Context context, String title, T chosenObject, List<T> items, IActionInDialog<T> actionInDialog) {
        // The starting selection is -1 when chosenObject is null or is not in items, because
        // indexOf returns -1 too.
        int selectedId = -1;
        if (chosenObject != null) {
            selectedId = items.indexOf(chosenObject);
        }
        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(selectedId, new MaterialDialog.ListCallbackSingleChoice() {
                    // Because alwaysCallSingleChoiceCallback is set, this runs on every tap. The
                    // position indexes straight back into items, since the dialog lists that same
                    // list.
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
                        if(actionInDialog != null) {
                            actionInDialog.selectedInDialog(items.get(position));
                        }
                        return false;
                    }
                })
                .cancelable(false)
                .negativeText(R.string.access_order_screen_dialog_choose_group_negative_button)
                .show();
    }

    public interface IActionInDialog<T> {
        void selectedInDialog(T toObject);
    }
}
