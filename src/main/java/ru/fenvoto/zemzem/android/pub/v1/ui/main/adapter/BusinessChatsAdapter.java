/*
 * Feeds a RecyclerView with business chat rows and switches those rows between a normal mode and a
 * delete-selection mode for admins. onBindViewHolder reads a shared isDeleteMode flag and a
 * userRole set from outside, so setUserRole must be called before binding for the role-dependent
 * listeners to appear. A long press on a row's logo turns delete mode on, asks the callback to
 * start its action mode and rebinds every row; closeDeleteModeWithUpdate turns it off. Checkbox
 * changes write straight into each chat's selected flag, which callers can read back through
 * getItems.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter;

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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;

public class BusinessChatsAdapter extends RecyclerView.Adapter<BusinessChatsAdapter.ViewHolder> {

    /**
     * Replaced by a fresh copy in updateData; getItems hands out this same list.
     */
    private List<BusinessChat> businessChats;
    private UserRole userRole;
    /**
     * Shared by every row, so flipping it needs notifyDataSetChanged to make all visible rows
     * rebind in the new mode.
     */
    private boolean isDeleteMode = false;
    private OnActionModeClicked onActionModeClicked = null;

    public BusinessChatsAdapter(List<BusinessChat> businessChats, OnActionModeClicked onActionModeClicked) {
        this.businessChats = businessChats;
        this.onActionModeClicked = onActionModeClicked;
    }

    @Override
    public BusinessChatsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_business_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BusinessChatsAdapter.ViewHolder holder, final int position) {
        final BusinessChat currentBusinessChat = businessChats.get(position);
        holder.chatNameTV.setText(currentBusinessChat.getChatName());
        // The status text falls back to the chat name when the chat has no type.
        if (currentBusinessChat.getTypeChat() != null &&
                holder.chatStatusTV.getContext().getString(currentBusinessChat.getTypeChat().getNameResId()) != null) {
                holder.chatStatusTV.setText(holder.chatStatusTV.getContext().getString(currentBusinessChat.getTypeChat().getNameResId()));
        } else {
            holder.chatStatusTV.setText(currentBusinessChat.getChatName());
        }
        // The count both picks the plural form and fills the format argument, so 3 members selects
        // the form for 3 and prints 3. Zero hides the label, and INVISIBLE keeps its layout space.
        if (currentBusinessChat.getMembersCount() > 0) {
            holder.membersCountTV.setVisibility(View.VISIBLE);
            holder.membersCountTV.setText(holder.membersCountTV.getContext()
                    .getResources().getQuantityString(R.plurals.business_chat_members, currentBusinessChat.getMembersCount(),
                            currentBusinessChat.getMembersCount()));
        } else {
            holder.membersCountTV.setVisibility(View.INVISIBLE);
        }
        if (currentBusinessChat.getNewMessagesCount() > 0) {
            holder.newMessageCountTV.setVisibility(View.VISIBLE);
            holder.newMessageCountTV.setText(String.valueOf(currentBusinessChat.getNewMessagesCount()));
        } else {
            holder.newMessageCountTV.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(currentBusinessChat.getLogo())) {
            ImageLoader.getInstance().displayImage(currentBusinessChat.getLogo(), holder.logotype);
        } else {
            holder.logotype.setImageResource(R.drawable.businesschat);
        }

        // Cleared first because holders are recycled: without this, a row bound earlier as an
        // admin row in normal mode would keep a long press that starts delete mode.
        holder.logotype.setOnLongClickListener(null);

        if (userRole == UserRole.ADMIN) {
            if (isDeleteMode) {
                // The listener is attached before setChecked, so restoring the saved state writes
                // the same value back into the chat.
                holder.checkBoxDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        currentBusinessChat.setSelected(b);
                    }
                });
                holder.checkBoxDelete.setVisibility(View.VISIBLE);
                holder.checkBoxDelete.setChecked(currentBusinessChat.isSelected());
                holder.chatStatusTV.setVisibility(View.INVISIBLE);
                holder.newMessageCountTV.setVisibility(View.INVISIBLE);
            } else {
                // A long press enters delete mode for the whole list, not just this row.
                holder.logotype.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        isDeleteMode = true;
                        onActionModeClicked.startActionMode();
                        notifyDataSetChanged();
                        return true;
                    }
                });
                holder.checkBoxDelete.setVisibility(View.INVISIBLE);
                holder.checkBoxDelete.setChecked(false);
                // Leaving delete mode drops any selection this chat held.
                currentBusinessChat.setSelected(false);
                holder.chatStatusTV.setVisibility(View.VISIBLE);
            }
        }
        // Guests and admins open the chat with needAuth false; any other role, including a role
        // never set (null), passes true.
        if (userRole == UserRole.GUEST || userRole == UserRole.ADMIN) {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionModeClicked.clickByChat(currentBusinessChat.getId(), currentBusinessChat.getTypeChat(),
                            currentBusinessChat.getChatName(),false);
                }
            });
        } else {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionModeClicked.clickByChat(currentBusinessChat.getId(), currentBusinessChat.getTypeChat(),
                            currentBusinessChat.getChatName(), true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return businessChats.size();
    }

    /**
     * Rows are rebuilt from a copy, so later changes to businessChatsRaw do not reach the adapter;
     * delete mode stays as it was.
     */
    public void updateData(List<BusinessChat> businessChatsRaw) {
        businessChats.clear();
        businessChats = new ArrayList<>(businessChatsRaw);
        notifyDataSetChanged();
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    /**
     * Called to leave delete mode. The rebind hides the checkboxes and, for the ADMIN role, resets
     * each rebound chat's selection to false.
     */
    public void closeDeleteModeWithUpdate() {
        this.isDeleteMode = false;
        notifyDataSetChanged();
    }

    /**
     * get access field business chats
     *
     * @return list business chats
     */
    public List<BusinessChat> getItems() {
        return businessChats;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_business_chat_name)
        TextView chatNameTV;
        @BindView(R.id.text_business_chat_status)
        TextView chatStatusTV;
        @BindView(R.id.text_business_chat_message_count)
        TextView newMessageCountTV;
        @BindView(R.id.text_business_chat_members_count)
        TextView membersCountTV;
        @BindView(R.id.image_business_chat_logo)
        CircleImageView logotype;
        @BindView(R.id.view_business_chat_item)
        RelativeLayout relativeLayout;
        @BindView(R.id.checkbox_delete)
        CheckBox checkBoxDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnActionModeClicked {
        /**
         * needAuth is false for the GUEST and ADMIN roles and true otherwise, as chosen in
         * onBindViewHolder.
         */
        void clickByChat(long idChat, TypeChat typeChat, String businessChatName, boolean needAuth);
        /**
         * Invoked on the long press that turns delete mode on, before the rows rebind.
         */
        void startActionMode();
    }
}
