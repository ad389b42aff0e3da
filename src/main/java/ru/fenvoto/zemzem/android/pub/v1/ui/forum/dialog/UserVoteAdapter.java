/*
 * Shows a list of users in a RecyclerView, one row per user, built from the item_dialog_user
 * layout. Each row's text joins the user's name and company through a format string. Tapping the
 * row opens that user's profile screen, passing the user's id in an intent extra. The list given
 * to the constructor is read directly, so its size and order decide the rows.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;

/**
 * Адаптер отображения списка пользователей
 */
class UserVoteAdapter extends RecyclerView.Adapter<UserVoteAdapter.ViewHolder> {

    /**
     * Список пользователей, отметивших что-то
     */
    private final List<User> userList;

    /**
     * Конструктор
     *
     * @param userList Список пользователей
     */
    public UserVoteAdapter(List<User> userList) {
        // The reference is kept as is, so getItemCount and onBindViewHolder read whatever the list
        // holds at the moment they are called.
        this.userList = userList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listener is replaced on every bind and captures this user, so a recycled row
        // always opens the profile of the user it currently shows.
        final User user = userList.get(position);
        holder.currencyLabel.setText(holder.currencyLabel.getContext().getString(R.string.forum_screen_fragment_dialog_item, user.getName(), user.getCompany()));
        holder.currencyLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Открыть экран профиля выбранного пользователя
                Intent intent = new Intent(holder.currencyLabel.getContext(), UserProfileActivity.class);
                intent.putExtra("USER_ID_EXTRAS", user.getId());
                holder.currencyLabel.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * ViewHolder пользователь
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * ФИО пользователя
         */
        @BindView(R.id.text_user)
        TextView currencyLabel;

        /**
         * Конструктор
         *
         * @param view View
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
