/*
 * Shows a forum topic's comments as list rows and passes row actions to a callback. Binding fills
 * each row from its comment: either text or an asynchronously loaded image attachment, plus the
 * date, author and favorite state, and for administrators swipe-revealed warning and delete
 * buttons. Clicks go through the optional callback with the comment id. When a request succeeds,
 * the owner calls setWarning or deleteComment, which find the row by id and update it in place.
 * updateData replaces the whole list, and setIsAdmin affects rows only as they are next bound.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sackcentury.shinebuttonlib.ShineButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumComment;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumCommentType;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;

class ForumCommentsAdapter extends RecyclerView.Adapter<ForumCommentsAdapter.ViewHolder> {

    /**
     * May be null; every listener checks it, so rows still display but their actions do nothing.
     */
    @Nullable
    private final InteractionWithPresenter mCallback;

    /**
     * Holds whatever the constructor receives until updateData runs. After that it is a private
     * ArrayList copy, so removals in deleteComment never reach the caller's list.
     */
    private List<ForumComment> forumComments;
    /**
     * Read only during binding, and changing it does not notify, so rows already on screen keep
     * their old swipe setup until rebound.
     */
    private boolean isAdmin;

    /**
     * The comment is found by its id, since a reload or another deletion may have moved it while
     * the request was pending; one no longer listed is ignored. The flag is set on the entity, so
     * it survives a rebind until updateData replaces the list.
     */
    public void setWarning(long commentId) {
        int position = indexOf(commentId);
        if (position < 0) return;
        forumComments.get(position).setWarning(true);
        notifyItemChanged(position);
    }

    /**
     * Found by id like setWarning. Rebinding from the removed index onward refreshes the positions
     * that the captured click handlers read.
     */
    void deleteComment(long commentId) {
        int position = indexOf(commentId);
        if (position < 0) return;
        forumComments.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, forumComments.size());
    }

    /**
     * Linear scan by id that returns the first match, or -1 when there is none, including on an
     * empty list; both updaters above rely on that -1 to do nothing.
     */
    private int indexOf(long commentId) {
        for (int i = 0; i < forumComments.size(); i++) {
            if (forumComments.get(i).getId() == commentId) return i;
        }
        return -1;
    }

    /**
     * The initial list is kept as given, not copied. If it is an immutable empty list,
     * deleteComment is still harmless because indexOf finds nothing to remove.
     */
    ForumCommentsAdapter(List<ForumComment> forumComments, @Nullable InteractionWithPresenter callback) {
        this.forumComments = forumComments;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Holders are recycled, which is why each body branch sets the visibility of both body
        // views and the attachment click listener instead of relying on layout defaults.
        final ForumComment forumComment = forumComments.get(position);
        // A null type, or one other than TEXT and IMG, skips both branches and leaves the body
        // views as they were.
        if (forumComment.getCommentType() != null) {
            if (forumComment.getCommentType().equals(ForumCommentType.TEXT)) {
                holder.forumCommentText.setVisibility(View.VISIBLE);
                holder.attachContainer.setVisibility(View.GONE);
                holder.forumCommentText.setText(forumComment.getComment());
                // Clears any image-viewer listener that a recycled holder may still carry from an
                // IMG comment.
                holder.attachContainer.setOnClickListener(null);
            } else if (forumComment.getCommentType().equals(ForumCommentType.IMG)) {
                holder.forumCommentText.setVisibility(View.GONE);
                holder.attachContainer.setVisibility(View.VISIBLE);
                // For IMG comments the comment field holds the image URI. The listener swaps the
                // progress, image and broken-photo views: loading shows only the spinner, success
                // shows only the image, and failure shows only the broken icon. A cancelled load
                // leaves them unchanged.
                ImageLoader.getInstance().displayImage(forumComment.getComment(), holder.attachImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.attachContainerProgress.setVisibility(View.VISIBLE);
                        holder.attachImage.setVisibility(View.GONE);
                        holder.attachImageBroken.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.attachContainerProgress.setVisibility(View.GONE);
                        holder.attachImage.setVisibility(View.GONE);
                        holder.attachImageBroken.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.attachContainerProgress.setVisibility(View.GONE);
                        holder.attachImage.setVisibility(View.VISIBLE);
                        holder.attachImageBroken.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        //ignore
                    }
                });
                // Opens the photo viewer on a single-item list built from the same URI, starting
                // at index 0.
                holder.attachContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Image> imageList = new ArrayList<>();
                        imageList.add(new Image(0L, forumComment.getComment()));
                        Util.goToViewPhotoActivity(holder.attachContainer.getContext(), imageList, 0);
                    }
                });
            }
        }
        if (forumComment.getCommentDate() != null) {
            // A comment from today shows the localized today string. Any other day is formatted as
            // a two-digit day, two-digit month and four-digit year separated by dots. A null date
            // leaves the text view untouched.
            if (!DateUtils.isToday(forumComment.getCommentDate().getTime())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                holder.forumCommentDate.setText(dateFormat.format(forumComment.getCommentDate()));
            } else {
                holder.forumCommentDate.setText(R.string.forum_screen_today);
            }
        }
        if (forumComment.getUser() != null) {
            holder.forumCommentName.setText(forumComment.getUser().getName());
            holder.forumCommentCompany.setText(forumComment.getUser().getCompany());
            // A warned comment shows the warning icon in place of the author's logo. Otherwise the
            // logo URI is loaded, falling back to the default profile drawable when the logo or
            // its path is null or empty.
            if (!forumComment.isWarning()) {
                if (forumComment.getUser().getLogo() != null && !TextUtils.isEmpty(forumComment.getUser().getLogo().getPath())) {
                    ImageLoader.getInstance().displayImage(forumComment.getUser().getLogo().getPath(), holder.logotype);
                } else {
                    holder.logotype.setImageResource(R.drawable.profile_default);
                }
            } else {
                holder.logotype.setImageResource(R.drawable.ic_warning_without_text);
            }
        }
        holder.shineButton.setChecked(forumComment.isFavorite());
        // The listener is replaced on each bind so it reports the id of the comment now shown, not
        // the id of one bound earlier to this holder.
        holder.shineButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                if (mCallback != null) mCallback.setFavoriteComment(forumComment.getId(), checked);
            }
        });

        // Administrators get both swipe edges in pull-out mode: dragging from the right reveals
        // delete, and dragging from the left reveals the warning button.
        if (isAdmin) {
            holder.swipeLayout.setLeftSwipeEnabled(true);
            holder.swipeLayout.setRightSwipeEnabled(true);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.bottomButtonDelete);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.bottomButtonWarning);
            // Once a comment carries the warning flag, its warning button gets no listener, so the
            // comment cannot be warned twice from this row.
            if (!forumComment.isWarning()) {
                holder.bottomButtonWarning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, not captured at bind, so it
                        // reflects inserts and removals made since then.
                        if (mCallback != null)
                            mCallback.setWarning(forumComment.getId(), holder.getAdapterPosition());
                    }
                });
            } else {
                holder.bottomButtonWarning.setOnClickListener(null);
            }
            holder.bottomButtonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null)
                        mCallback.deleteComment(forumComment.getId(), holder.getAdapterPosition());
                }
            });
        } else {
            // Disabling both edges keeps the hidden buttons out of reach for non-administrators.
            holder.swipeLayout.setLeftSwipeEnabled(false);
            holder.swipeLayout.setRightSwipeEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return forumComments.size();
    }

    /**
     * A null list keeps the current data, but the full refresh still runs. The copy lets
     * deleteComment remove entries even when the caller passed an immutable list.
     */
    void updateData(List<ForumComment> loadedForumComments) {
        if (loadedForumComments != null) {
            this.forumComments = new ArrayList<>(loadedForumComments);
        }
        notifyDataSetChanged();
    }

    void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Row views for item_topic_comment. ButterKnife.bind fills the annotated fields from that row
     * during construction, so all of them are non-null once the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_profile_logo) CircleImageView logotype;
        @BindView(R.id.text_comment_name) TextView forumCommentName;
        @BindView(R.id.text_comment_company) TextView forumCommentCompany;
        @BindView(R.id.text_comment_date) TextView forumCommentDate;
        @BindView(R.id.text_comment) TextView forumCommentText;
        @BindView(R.id.button_comment_favorite) ShineButton shineButton;
        @BindView(R.id.layout_image_comment) RelativeLayout attachContainer;
        @BindView(R.id.progress_bar_image) ProgressBar attachContainerProgress;
        @BindView(R.id.image_item) ImageView attachImage;
        @BindView(R.id.image_broken_photo) ImageView attachImageBroken;
        @BindView(R.id.swipe_layout) SwipeLayout swipeLayout;
        @BindView(R.id.bottom_wrapper_warning) LinearLayout bottomButtonWarning;
        @BindView(R.id.bottom_wrapper_delete) LinearLayout bottomButtonDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row actions reported upward. The comment id identifies the target; the adapter position is
     * the one read at click time.
     */
    interface InteractionWithPresenter {
        void setFavoriteComment(long commentId, boolean isFavoriteComment);

        void setWarning(long commentId, int adapterPosition);

        void deleteComment(long commentId, int adapterPosition);
    }
}
