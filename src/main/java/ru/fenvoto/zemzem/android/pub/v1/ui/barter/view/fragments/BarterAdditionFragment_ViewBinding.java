/*
 * ButterKnife binding for BarterAdditionFragment. The constructor looks up each annotated view by
 * id inside the given root and stores it in the fragment's field. It fails with a message naming
 * the field when a view is missing or has the wrong type. It also wires the send button to the
 * fragment's click(). unbind reverses all of this and is allowed only once per binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

public class BarterAdditionFragment_ViewBinding implements Unbinder {
    private BarterAdditionFragment target;

    /**
     * The send button is kept here so unbind can remove its listener.
     */
    private View view2131230953;

    @UiThread
    public BarterAdditionFragment_ViewBinding(final BarterAdditionFragment target, View source) {
        this.target = target;

        View view;
        target.globalView = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_container, "field 'globalView'", NestedScrollView.class);
        target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_editText_description, "field 'editTextDescription'", EditText.class);
        target.editTextOwnPrice = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_editText_own_price, "field 'editTextOwnPrice'", EditText.class);
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_editText_phone, "field 'editTextPhone'", PrefixedEditText.class);
        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_editText_product, "field 'editTextTitle'", EditText.class);
        target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_editText_price, "field 'editTextPrice'", EditText.class);
        target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_barter_addition_recycler_view, "field 'photoRecycler'", RecyclerView.class);
        // The description "method 'click'" appears in the error if the send button id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.fragment_barter_addition_btn_send, "method 'click'");
        view2131230953 = view;
        // DebouncingOnClickListener drops repeated taps until the next frame, so a double tap does
        // not run validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BarterAdditionFragment target = this.target;
        // A second unbind throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.globalView = null;
        target.editTextDescription = null;
        target.editTextOwnPrice = null;
        target.editTextPhone = null;
        target.editTextTitle = null;
        target.editTextPrice = null;
        target.photoRecycler = null;

        // Removing the listener releases the anonymous listener's reference to the fragment.
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
    }
}
