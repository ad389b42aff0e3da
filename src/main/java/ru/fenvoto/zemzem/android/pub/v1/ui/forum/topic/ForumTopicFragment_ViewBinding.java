/*
 * Binds ForumTopicFragment's nine view fields to views found by id in the given root view. Each
 * lookup checks that the view exists and has the declared type, and unbind nulls every field. No
 * listeners are set here, because the fragment installs its click handlers itself. A second unbind
 * throws, because the first one clears target.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ForumTopicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  private ForumTopicFragment target;

  @UiThread
  public ForumTopicFragment_ViewBinding(ForumTopicFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view's class does
    // not match.
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarContainer'", RelativeLayout.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'containerView'", RelativeLayout.class);
    target.textTopicTitle = Utils.findRequiredViewAsType(source, R.id.text_topic_title, "field 'textTopicTitle'", TextView.class);
    target.textTopicDescription = Utils.findRequiredViewAsType(source, R.id.text_topic_description, "field 'textTopicDescription'", TextView.class);
    target.textTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date, "field 'textTopicDate'", TextView.class);
    target.textUnLikeCount = Utils.findRequiredViewAsType(source, R.id.text_topic_unlike_count, "field 'textUnLikeCount'", TextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_topic_like_count, "field 'textLikeCount'", TextView.class);
    target.buttonDislike = Utils.findRequiredViewAsType(source, R.id.button_dislike, "field 'buttonDislike'", LinearLayout.class);
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.progressBarContainer = null;
    target.containerView = null;
    target.textTopicTitle = null;
    target.textTopicDescription = null;
    target.textTopicDate = null;
    target.textUnLikeCount = null;
    target.textLikeCount = null;
    target.buttonDislike = null;
    target.buttonLike = null;
  }
}
