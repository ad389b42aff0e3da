/*
 * Backs a RecyclerView list of ads on a chat screen that mixes three row kinds: ordinary ad rows,
 * admin ad rows, and a trailing loading spinner that a null entry in the list stands for.
 * getItemViewType picks the kind for each position and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then fills the row from its Ad and wires the buttons to the interaction
 * callbacks. The viewer's role, fixed at construction, decides both the button labels and which
 * callback each button fires. setData, add, enableLoad and disableLoad change the list and send
 * the matching change notification, while updateItem and getDataSet change or expose it without
 * one.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.ChatRentActivity;

public class ChatRentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the row kinds returned by getItemViewType and switched on in onCreateViewHolder.
     * Any value other than the user and admin kinds inflates the loading row.
     */
    private static final int VIEW_TYPE_USER_ITEM = 0;
    private static final int VIEW_TYPE_ADMIN_ITEM = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    /**
     * This is the backing list. A null element is the loading row, and getItemViewType routes it
     * to the loading holder so no Ad is read from it.
     */
    private final List<Ad> dataSet = new ArrayList<>();
    /**
     * The viewer's role is fixed for the adapter's lifetime. ADMIN switches every row to the admin
     * labels and actions, and any other role gets the user ones.
     */
    private UserRole myRole;
    private Context context;
    /**
     * Receives every button and photo click; the adapter performs no ad action itself.
     */
    private ChatRentActivity.IInteractionWithTheAd interactionWithTheAd;
    public ChatRentAdapter(Context context, UserRole myRole, ChatRentActivity.IInteractionWithTheAd interactionWithTheAd) {
        super();
        this.context = context;
        this.myRole = myRole;
        this.interactionWithTheAd = interactionWithTheAd;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it send no notification, so
     * the caller must notify the adapter itself.
     */
    public List<Ad> getDataSet() {
        return dataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the kind from getItemViewType. Each inflate passes attachToRoot false
        // because the RecyclerView attaches the row itself.
        if (viewType == VIEW_TYPE_USER_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_rent_user, parent, false);

            return new ChatUserHolder(v);

        } else if (viewType == VIEW_TYPE_ADMIN_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_admin, parent, false);

            return new ChatAdminHolder(v);

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_bar_loading, parent, false);

            return new LoadingViewHolder(v);
        }
    }

    /**
     * Index of the first image, which is the one an admin row displays.
     */
    private static final int FIRST_ELEMENT = 0;

    /**
     * Labels the admin row's second button: delete for an admin and more for anyone else, matching
     * the delete or more callback that button fires.
     */
    private String getTextBtnDeleteAdmin(UserRole myRole) {
        if (myRole != UserRole.ADMIN) {
            return context.getString(R.string.chat_screen_item_btn_more);
        } else {
            return context.getString(R.string.chat_screen_item_btn_delete);
        }
    }

    /**
     * Labels the user row's first button: action for an admin and more otherwise, matching the
     * action or more callback it fires.
     */
    private String getTextBtnShareForUser(UserRole myRole) {
        if (myRole != UserRole.ADMIN) {
            return context.getString(R.string.chat_screen_item_btn_more);
        } else {
            return context.getString(R.string.chat_screen_item_btn_action);
        }
    }

    /**
     * Labels the admin row's first button: edit for an admin and write otherwise, matching the
     * edit or writeToAdmin callback.
     */
    private String getTextBtnWriteAdmin(UserRole myRole) {
        if (myRole != UserRole.ADMIN) {
            return context.getString(R.string.chat_screen_item_btn_write);
        } else {
            return context.getString(R.string.chat_screen_item_btn_edit);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class; the loading holder needs only its spinner set.
        if (holder instanceof ChatUserHolder) {
            ChatUserHolder userHolder = (ChatUserHolder) holder;
            // Holders are recycled, so the old bitmap is cleared and any pending load into this
            // ImageView is cancelled before the new ad is bound. Otherwise a slow load for a
            // previous ad could land in this row.
            userHolder.imgPhoto.setImageBitmap(null);
            Ad ad = dataSet.get(position);
            Util.initImageLoader(context);
            ImageLoader.getInstance().cancelDisplayTask(userHolder.imgPhoto);
            // Resets the spinner and photo visibility, which the load listener may have changed
            // during an earlier bind.
            userHolder.progressBar.setVisibility(View.GONE);
            userHolder.imgPhoto.setVisibility(View.VISIBLE);
            // A flagged ad shows the warning icon in place of its photo and starts no image load.
            // An ad without images keeps the cleared, blank image.
            if (ad.getHasWarning()) {
                userHolder.imgPhoto.setImageResource(R.drawable.ic_warning);
            } else {
                if (!(ad.getImages() == null || ad.getImages().size() == 0)) {
                    userHolder.imgPhoto.setVisibility(View.VISIBLE);
                    // Only the first image is loaded. While it loads, the spinner replaces the
                    // photo, and on success both are swapped back. On failure only the spinner is
                    // hidden.
                    ImageLoader.getInstance().displayImage(ad.getImages().get(0).getPath(), userHolder.imgPhoto, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            userHolder.progressBar.setVisibility(View.VISIBLE);
                            userHolder.imgPhoto.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            userHolder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            userHolder.progressBar.setVisibility(View.GONE);
                            userHolder.imgPhoto.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
            }
            // Each listener captures this bind's ad, and rebinding replaces the listeners, so a
            // click always acts on the ad the row shows now. This button fires action for an admin
            // and more otherwise.
            userHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myRole == UserRole.ADMIN) {
                        interactionWithTheAd.action(ad);
                    } else {
                        interactionWithTheAd.more(ad);
                    }
                }
            });
            // This button shares the ad for a non-admin and fires more for an admin.
            userHolder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myRole != UserRole.ADMIN) {
                        interactionWithTheAd.share(ad);
                    } else {
                        interactionWithTheAd.more(ad);
                    }
                }
            });
            userHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole image list is passed, so the handler can receive null or an empty
                    // list for an ad without images.
                    interactionWithTheAd.clickByPhoto(ad.getImages());
                }
            });
            userHolder.btnShare.setText(getTextBtnShareForUser(myRole));
            // The label is share for a non-admin and more for an admin, matching the callback
            // wired above.
            userHolder.btnMore.setText((myRole != UserRole.ADMIN)
                    ? context.getString(R.string.chat_screen_item_btn_share)
                    : context.getString(R.string.chat_screen_item_btn_more));

            userHolder.txtDate.setText(getDate(ad.getCreatedAt()));
            userHolder.txtDescription.setText(ad.getDescription());

            // Shows the country alone when no city is set, or country and city through the
            // common_screen_country_city format. With no user or an empty country the line is
            // blank, even when a city is present.
            if (ad.getUser() != null && ad.getUser().getCountry() != null && !ad.getUser().getCountry().isEmpty()) {
                if (ad.getUser().getCity() == null || ad.getUser().getCity().isEmpty()) {
                    userHolder.txtParticipantLocation.setText(ad.getUser().getCountry());
                } else {
                    userHolder.txtParticipantLocation.setText(String.format(context.getString(R.string.common_screen_country_city),
                            ad.getUser().getCountry(), ad.getUser().getCity()));
                }
            } else {
                userHolder.txtParticipantLocation.setText("");
            }
            // The title is upper-cased using the default locale.
            userHolder.txtTitle.setText(ad.getTitle().toUpperCase());
            // The price font is loaded from the app assets on every bind. The price reaches the
            // ruble string as text, so a price of 1500 is passed as the argument "1500".
            userHolder.txtPrice.setTypeface(Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf"));
            userHolder.txtPrice.setText(context.getResources().getString(R.string.ruble, String.valueOf(ad.getPrice())));
            // Status defaults to empty text in the rent-off color. RENT_ON changes both the text
            // and the color, RENT_OFF changes only the text, and any other type keeps the
            // defaults. The int type is compared with enum ordinals, so the result depends on
            // TypeAd's declaration order.
            String statusText = "";
            int statusColorId = R.color.item_chat_rent_rent_off_color;
            if (ad.getType() == TypeAd.RENT_ON.ordinal()) {
                statusColorId = R.color.item_chat_rent_rent_on_color;
                statusText = context.getString(R.string.chat_rent_screen_item_text_view_status_rent_on);

            } else if (ad.getType() == TypeAd.RENT_OFF.ordinal()){
                statusText = context.getString(R.string.chat_rent_screen_item_text_view_status_rent_off);
            }
            userHolder.txtStatus.setText(statusText);
            userHolder.txtStatus.setTextColor(ContextCompat.getColor(context, statusColorId));
        } else if (holder instanceof ChatAdminHolder) {
            ChatAdminHolder chatAdminHolder = (ChatAdminHolder) holder;
            // The photo is hidden by default and shown only for an ad with images. The image load
            // here toggles no spinner, since every listener method is empty.
            chatAdminHolder.imgPhoto.setVisibility(View.GONE);
            chatAdminHolder.imgPhoto.setImageBitmap(null);
            Ad ad = dataSet.get(position);
            Util.initImageLoader(context);
            if (ad.getImages() == null || ad.getImages().size() == 0) {
                chatAdminHolder.imgPhoto.setVisibility(View.GONE);
            } else {
                chatAdminHolder.imgPhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ad.getImages().get(FIRST_ELEMENT).getPath(), chatAdminHolder.imgPhoto, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }

            // For an admin this edits the ad. getAdapterPosition is read at click time, so it
            // reflects moves made since binding, and it is NO_POSITION while the row is being
            // removed. For anyone else it opens a message to the admin.
            chatAdminHolder.btnWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myRole == UserRole.ADMIN) interactionWithTheAd.edit(ad, holder.getAdapterPosition());
                    else interactionWithTheAd.writeToAdmin();
                }
            });
            // An admin deletes the ad; anyone else gets more.
            chatAdminHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myRole == UserRole.ADMIN) interactionWithTheAd.delete(ad);
                    else interactionWithTheAd.more(ad);
                }
            });

            chatAdminHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    interactionWithTheAd.clickByPhoto(ad.getImages());
                }
            });

            chatAdminHolder.btnWrite.setText(getTextBtnWriteAdmin(myRole));
            chatAdminHolder.btnShare.setText(getTextBtnDeleteAdmin(myRole));

            chatAdminHolder.txtDate.setText(getDate(ad.getCreatedAt()));
            chatAdminHolder.txtDescription.setText(ad.getDescription());

            // With a company set, the participant line shows the name and company separated by a
            // space. Otherwise it shows the name alone, or is blank when there is no user. Both
            // non-blank cases pass through the common_space format.
            if (ad.getUser() != null && ad.getUser().getCompany() != null) {
                chatAdminHolder.txtParticipant.setText(String.format(context.getString(R.string.common_space), ad.getUser().getName() + " " + ad.getUser().getCompany()));
            } else if (ad.getUser() != null) {
                chatAdminHolder.txtParticipant.setText(String.format(context.getString(R.string.common_space), ad.getUser().getName()));
            } else {
                chatAdminHolder.txtParticipant.setText("");
            }
            chatAdminHolder.txtTitle.setText(ad.getTitle().toUpperCase());
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row only needs its spinner switched to indeterminate mode.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Formats epoch milliseconds as day, month and year separated by dots, using the default
     * locale and the calendar's default time zone.
     */
    private String getDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format.format(calendar.getTime());
    }

    /**
     * A null entry is the loading row, and an ad whose int type equals TypeAd.ADMIN's ordinal is
     * an admin row. Every other type, RENT_ON and RENT_OFF included, is a user row.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataSet.get(position) == null)
            return VIEW_TYPE_LOADING;
        if (dataSet.get(position).getType() == TypeAd.ADMIN.ordinal())
            return VIEW_TYPE_ADMIN_ITEM;
        return VIEW_TYPE_USER_ITEM;
    }

    /**
     * Replaces the ad at position without notifying, so the row shows the new ad only after the
     * caller notifies or the row rebinds. position must already be within the list.
     */
    public void updateItem(Ad ad, int position) {
        dataSet.set(position, ad);
    }

    /**
     * Replaces the whole list and redraws every row. Any loading entry is dropped unless data
     * itself contains a null.
     */
    public void setData(List<Ad> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Removes the loading entry only when it is the last element. After removal the size equals
     * the removed index. For example, with 6 entries the null at index 5 is removed, the size
     * becomes 5, and item 5 is reported removed.
     */
    public void disableLoad() {
        if (!dataSet.isEmpty()) {
            if (dataSet.get(dataSet.size() - 1) == null) {
                dataSet.remove(dataSet.size() - 1);
                notifyItemRemoved(dataSet.size());
            }
        }
    }

    /**
     * Appends a null loading entry unless the last element already is one, so repeated calls keep
     * a single spinner. With 4 ads the null goes to index 4 and item 4 is reported inserted.
     */
    public void enableLoad() {
        if (dataSet.isEmpty() || dataSet.get(dataSet.size() - 1) != null) {
            dataSet.add(null);
            if (dataSet.size() != 0) {
                notifyItemInserted(dataSet.size() - 1);
            }
        }
    }

    /**
     * If the range notify throws IllegalStateException, a full refresh is posted to the main thread
     * instead, since a refresh at that moment throws the same way. The items are added before the
     * notify either way.
     */
    public void add(List<Ad> data) {
        // The old size is the first new index. With 5 entries and 3 ads added, items 5 to 7 are
        // reported inserted.
        int sizeBeforeAdding = dataSet.size();
        dataSet.addAll(data);
        try {
            notifyItemRangeInserted(sizeBeforeAdding, data.size());
        } catch (IllegalStateException e) {
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    class ChatUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.global_item_rent_user) ConstraintLayout globalView;
        @BindView(R.id.item_chat_rent_progress) ProgressBar progressBar;
        @BindView(R.id.item_chat_rent_user_btn_share) Button btnShare;
        @BindView(R.id.item_chat_rent_user_btn_more) Button btnMore;
        @BindView(R.id.item_chat_rent_user_image_view_photo) ImageView imgPhoto;
        @BindView(R.id.item_chat_rent_user_text_adapter_view_date) TextView txtDate;
        @BindView(R.id.item_chat_rent_user_text_adapter_view_price) TextView txtPrice;
        @BindView(R.id.item_chat_rent_user_text_adapter_view_description) TextView txtDescription;
        @BindView(R.id.item_chat_rent_user_text_adapter_view_title) TextView txtTitle;
        @BindView(R.id.item_chat_rent_user_text_adapter_view_status) TextView txtStatus;
        @BindView(R.id.item_chat_rent_user_text_adapter_view_participant_location) TextView txtParticipantLocation;

        ChatUserHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for admin ad rows. Its btnShare field is the button with the more id, which binding
     * labels delete or more.
     */
    class ChatAdminHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.global_item_chat_admin) RelativeLayout globalView;
        @BindView(R.id.item_chat_admin_btn_write_admin) Button btnWrite;
        @BindView(R.id.item_chat_admin_btn_more) Button btnShare;
        @BindView(R.id.item_chat_admin_imageView_photo) ImageView imgPhoto;
        @BindView(R.id.item_chat_admin_text_view_date_admin) TextView txtDate;
        @BindView(R.id.item_chat_admin_text_view_description) TextView txtDescription;
        @BindView(R.id.item_chat_admin_text_view_title) TextView txtTitle;
        @BindView(R.id.item_chat_admin_text_view_participant) TextView txtParticipant;

        ChatAdminHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the loading row. Its spinner is found by id directly instead of through
     * ButterKnife.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBarLoadingFruit);
        }
    }
}
