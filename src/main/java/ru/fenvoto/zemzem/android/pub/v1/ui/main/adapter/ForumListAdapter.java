/*
 * Feeds a RecyclerView with forum rows, each showing a name, a pluralised comment count and a
 * logo, and lets admins pick rows for deletion. Two flags set from outside, through setIsAdmin and
 * setAuthUser, decide which listeners each bind attaches, so only rows bound after a change see
 * the new values. A long press on a logo turns the shared delete mode on, notifies the callback
 * and rebinds all rows; updateData and closeDeleteMode turn it off. Row clicks open the forum
 * screen for authorized users and the authorization screen otherwise.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Forum;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumActivity;

public class ForumListAdapter extends RecyclerView.Adapter<ForumListAdapter.ViewHolder> {

    private List<Forum> forumList;
    /**
     * Stays false until setAuthUser is called, so by default every row opens the authorization
     * screen.
     */
    private boolean isAuthorizedUser = false;
    private boolean isAdmin;
    private boolean isDeleteMode = false;
    private OnDeleteModeClicked onDeleteModeClicked = null;

    public ForumListAdapter(List<Forum> forumList, OnDeleteModeClicked onDeleteModeClicked) {
        this.forumList = forumList;
        this.onDeleteModeClicked = onDeleteModeClicked;
    }

    @Override
    public ForumListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForumListAdapter.ViewHolder holder, int position) {
        final Forum currentForum = forumList.get(position);
        holder.forumNameTV.setText(currentForum.getName());
        // getQuantityString gets the count twice, once to pick the plural form and once as the
        // format argument, so 1 comment and 5 comments select different forms.
        holder.commentsCount.setText(holder.commentsCount.getContext()
                .getResources().getQuantityString(R.plurals.forum_comments,
                        currentForum.getCountComments(), currentForum.getCountComments()));
        if (!TextUtils.isEmpty(currentForum.getLogo())) {
            ImageLoader.getInstance().displayImage(currentForum.getLogo(), holder.logotype);
        } else {
            holder.logotype.setImageResource(R.drawable.splash_screen_logo);
        }

        // Reset on each bind so that a recycled holder never keeps a delete-mode long press from
        // an earlier admin bind.
        holder.logotype.setOnLongClickListener(null);

        if (isAdmin) {
            if (isDeleteMode) {
                // The listener goes on before setChecked, so restoring the forum's saved flag
                // writes that same value back.
                holder.checkBoxDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        currentForum.setSelected(b);
                    }
                });
                holder.checkBoxDelete.setVisibility(View.VISIBLE);
                holder.checkBoxDelete.setChecked(currentForum.isSelected());
            } else {
                holder.logotype.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        isDeleteMode = true;
                        onDeleteModeClicked.startActionMode();
                        notifyDataSetChanged();
                        return true;
                    }
                });
                holder.checkBoxDelete.setVisibility(View.INVISIBLE);
                holder.checkBoxDelete.setChecked(false);
                // Outside delete mode, a forum is never left selected once its admin row is bound.
                currentForum.setSelected(false);
            }
        }
        // The click behavior is chosen on each bind from isAuthorizedUser, so a change through
        // setAuthUser only affects rows bound afterwards.
        if (isAuthorizedUser) {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.relativeLayout.getContext(), ForumActivity.class);
                    intent.putExtra("FORUM_ID_EXTRAS", currentForum.getId());
                    holder.relativeLayout.getContext().startActivity(intent);
                }
            });
        } else {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.relativeLayout.getContext().startActivity(new Intent(holder.relativeLayout.getContext(), AuthorizationActivity.class));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return forumList.size();
    }

    /**
     * Also leaves delete mode, so a refreshed list never shows checkboxes left over from the
     * previous one; the copy keeps later changes to partyRaw out of the adapter.
     */
    public void updateData(List<Forum> partyRaw) {
        forumList.clear();
        forumList = new ArrayList<>(partyRaw);
        isDeleteMode = false;
        notifyDataSetChanged();
    }

    public void setAuthUser(boolean isAuthorizedUser) {
        this.isAuthorizedUser = isAuthorizedUser;
    }

    /**
     * The rebind hides the checkboxes and, when isAdmin is set, clears each rebound forum's
     * selected flag.
     */
    public void closeDeleteMode() {
        this.isDeleteMode = false;
        notifyDataSetChanged();
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * get access field forum list
     *
     * @return forum list
     */
    public List<Forum> getItems() {
        // Callers read the selected flags that the checkboxes set from this live list.
        return forumList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_forum_name)
        TextView forumNameTV;
        @BindView(R.id.text_forum_comments_count)
        TextView commentsCount;
        @BindView(R.id.image_forum_logo)
        CircleImageView logotype;
        @BindView(R.id.view_forum_item)
        RelativeLayout relativeLayout;
        @BindView(R.id.checkbox_delete)
        CheckBox checkBoxDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteModeClicked {
        /**
         * Called on each long press that turns delete mode on, before all rows rebind.
         */
        void startActionMode();
    }
}
