/*
 * Binds the rules screen's text view, scroll container and empty-state text view from a root view,
 * and later clears them again. The constructor looks each view up by id through Butter Knife's
 * Utils, which throws when an id is missing from the layout. unbind may run only once: it nulls
 * target first, so a second call throws.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ReviewPlatformRulesFragment_ViewBinding implements Unbinder {
  private ReviewPlatformRulesFragment target;

  @UiThread
  public ReviewPlatformRulesFragment_ViewBinding(ReviewPlatformRulesFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the view is absent or of the wrong
    // type.
    target.reviewTextPlatformRules = Utils.findRequiredViewAsType(source, R.id.text_platform_rules, "field 'reviewTextPlatformRules'", TextView.class);
    target.scrollView = Utils.findRequiredView(source, R.id.scroll_text, "field 'scrollView'");
    target.emptyStateTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_state, "field 'emptyStateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewPlatformRulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewTextPlatformRules = null;
    target.scrollView = null;
    target.emptyStateTextView = null;
  }
}
