/*
 * Shows the chats as a checkbox list and writes each checkbox change straight back into the
 * BusinessChatText it displays. The constructor pre-checks chats whose ids are in the given array.
 * The dialog later reads the same list, with its updated flags, through getBusinessChatTexts.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;

class SetAccessUserAdapter extends RecyclerView.Adapter<SetAccessUserAdapter.ViewHolder> {
    private final List<BusinessChatText> businessChatTexts;

    /**
     * Marks a chat checked when its id equals any value in chatGroupGuids; for example, ids {3, 8}
     * check chats 3 and 8. Flags are only ever set to true here, so chats that were already
     * checked stay checked. A null list becomes an empty adapter.
     */
    public SetAccessUserAdapter(List<BusinessChatText> businessChatTexts, long[] chatGroupGuids) {
        if(businessChatTexts == null) businessChatTexts = new ArrayList<>();
        this.businessChatTexts = businessChatTexts;

        for(BusinessChatText businessChatText: businessChatTexts){
            for(long chatGroupGuid: chatGroupGuids){
                if(chatGroupGuid == businessChatText.getId()){
                    businessChatText.setChecked(true);
                }
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_set)
        CheckBox checkBox;
        @BindView(R.id.text_chat_name)
        TextView textChatName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_chat_list_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BusinessChatText businessChatText = businessChatTexts.get(position);

        holder.textChatName.setText(businessChatText.getChatName());
        holder.checkBox.setChecked(businessChatText.isChecked());

        // The listener reads getAdapterPosition at click time instead of capturing position, so a
        // recycled holder updates the item it currently shows.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                businessChatTexts.get(holder.getAdapterPosition()).setChecked(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return businessChatTexts.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see the checkbox state the user left.
     */
    public List<BusinessChatText> getBusinessChatTexts(){
        return businessChatTexts;
    }
}
