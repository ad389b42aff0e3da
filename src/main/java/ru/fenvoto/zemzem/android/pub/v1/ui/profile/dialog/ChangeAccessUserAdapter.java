/*
 * Shows a list of chats, each with a name and a checkbox, and keeps the ticks in the chat objects
 * rather than in the row views. The constructor pre-ticks every chat whose id appears in the given
 * id array. After that, each checkbox change writes straight back into its chat, so
 * getBusinessChatTexts returns the same list with the user's current choices.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;

public class ChangeAccessUserAdapter extends RecyclerView.Adapter<ChangeAccessUserAdapter.ViewHolder> {

    private final List<BusinessChatText> businessChatTexts;

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_chat_name)
        TextView textChatName;
        @BindView(R.id.checkbox_set)
        CheckBox checkBox;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ChangeAccessUserAdapter(List<BusinessChatText> businessChatTexts, long[] groupsId) {
        // The list is kept by reference, not copied, so the ticks set here and later are visible
        // to whoever passed it in.
        this.businessChatTexts = businessChatTexts;
        // проверяем чатики
        for(BusinessChatText businessChatText:businessChatTexts){
            // Compares every chat against every id. With ids [4, 9], chat 9 becomes ticked and
            // chat 5 keeps whatever state it had, because existing ticks are never cleared here.
            for (long aGroupsId : groupsId) {
                if (aGroupsId == businessChatText.getId()) {
                    businessChatText.setChecked(true);
                }
            }
        }
    }

    @Override
    public ChangeAccessUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_list_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChangeAccessUserAdapter.ViewHolder holder, int position) {
        BusinessChatText businessChatText = businessChatTexts.get(position);
        holder.textChatName.setText(businessChatText.getChatName());
        holder.checkBox.setChecked(businessChatText.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the holder's current adapter position, so the write goes to the chat the
                // row shows at the moment of the tap.
                businessChatTexts.get(holder.getAdapterPosition()).setChecked(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return businessChatTexts.size();
    }

    public List<BusinessChatText> getBusinessChatTexts() {
        return businessChatTexts;
    }
}
