/*
 * Binds the five views of one member row onto a MembersListAdapter.ViewHolder by looking up each
 * id in the row view and casting it, and unbind releases them again. The constructor must run
 * before the holder's fields are read. unbind works only once, because a second call finds target
 * null and throws.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class MembersListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MembersListAdapter.ViewHolder target;

    @UiThread
    public MembersListAdapter$ViewHolder_ViewBinding(MembersListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is not found in source or the view has another
        // type, and the description string names the field in the message, so the layout must hold
        // all five ids.
        target.memberName = Utils.findRequiredViewAsType(source, R.id.text_member_name, "field 'memberName'", TextView.class);
        target.memberGroup = Utils.findRequiredViewAsType(source, R.id.text_member_groups, "field 'memberGroup'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.view_member_item, "field 'relativeLayout'", RelativeLayout.class);
        target.imageLogotype = Utils.findRequiredViewAsType(source, R.id.image_member_logo, "field 'imageLogotype'", CircleImageView.class);
        target.memberCountryCity = Utils.findRequiredViewAsType(source, R.id.text_member_country_city, "field 'memberCountryCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MembersListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first marks the binding as released. The local copy is then used to
        // drop each view reference, so the holder no longer keeps the row's views.
        this.target = null;

        target.memberName = null;
        target.memberGroup = null;
        target.relativeLayout = null;
        target.imageLogotype = null;
        target.memberCountryCity = null;
    }
}
