/*
 * ButterKnife binding that, on construction, finds each annotated view in the inflated root,
 * assigns it to the fragment's fields, and sends save-button clicks to sendAd. unbind reverses
 * this by clearing the fields and removing the click listener. It can run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

/**
 * Binds the views and the save button click of EditServicesAdFragment.
 */
public class EditServicesAdFragment_ViewBinding implements Unbinder {
    private EditServicesAdFragment target;

    /**
     * Keeps the save button so unbind can remove its click listener.
     */
    private View view2131230979;

    @UiThread
    public EditServicesAdFragment_ViewBinding(final EditServicesAdFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
        // expected class. The string names the field in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sell_ad_scroll_view, "field 'container'", NestedScrollView.class);
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sell_ad_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sell_ad_edit_ad_title, "field 'editTextTitle'", EditText.class);
        target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sell_ad_edit_description, "field 'editTextDescription'", EditText.class);
        target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sell_ad_edit_price, "field 'editTextPrice'", EditText.class);
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sell_ad_edit_phone, "field 'editTextPhone'", PrefixedEditText.class);
        // The button is looked up once as a plain View so that the same instance serves both the
        // field and the click wiring.
        view = Utils.findRequiredView(source, R.id.fragment_edit_sell_ad_button_save_ad, "field 'btnSend' and method 'sendAd'");
        target.btnSend = Utils.castView(view, R.id.fragment_edit_sell_ad_button_save_ad, "field 'btnSend'", Button.class);
        view2131230979 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the current click has
        // finished being handled, so one tap triggers one validation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendAd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditServicesAdFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.photoRecyclerView = null;
        target.editTextTitle = null;
        target.editTextDescription = null;
        target.editTextPrice = null;
        target.editTextPhone = null;
        target.btnSend = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        view2131230979.setOnClickListener(null);
        view2131230979 = null;
    }
}
