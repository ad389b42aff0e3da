/*
 * Feeds a RecyclerView list of Barter ads on a chat screen, choosing one of four row kinds per
 * position. getItemViewType maps each list entry to a view type, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills the row and routes its button taps to the two
 * activity callback interfaces given to the constructor, with labels and actions switched by the
 * viewer's role. The shared list is replaced by setData and extended by add, and
 * enableLoad/disableLoad put or remove a trailing null entry that shows as a spinner. These notify
 * the adapter; updateItem only swaps the entry.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.ChatBarterActivity;

public class ChatBarterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the backing list, handed out as is by getDataSet, so outside changes alter the rows
     * without any notification. Null entries stand for the loading row.
     */
    private List<Barter> dataSet = new ArrayList<>();
    /**
     * These are the view type codes returned by getItemViewType and tested in onCreateViewHolder.
     * Any code other than the user, admin and services codes falls through to the spinner layout.
     */
    private final int VIEW_TYPE_USER_ITEM = 0;
    private final int VIEW_TYPE_ADMIN_ITEM = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private final int VIEW_TYPE_SERVICES = 3;
    private final int FIRST_ELEMENT = 0;
    private ChatBarterActivity.IInteractionWithTheBarter interactionWithTheBarter;
    private ChatBarterActivity.IInteractionWithTheAdminAd interactionWithTheAdminAd;
    /**
     * The viewer's role; ADMIN versus anything else switches every button label and click action
     * in onBindViewHolder.
     */
    private UserRole myRole;

    /**
     * Returns the live list, not a copy.
     */
    public List<Barter> getDataSet() {
        return dataSet;
    }

    public ChatBarterAdapter(Context context, UserRole myRole, ChatBarterActivity.IInteractionWithTheBarter interactionWithTheBarter, ChatBarterActivity.IInteractionWithTheAdminAd interactionWithTheAdminAd) {
        this.context = context;
        this.myRole = myRole;
        this.interactionWithTheBarter = interactionWithTheBarter;
        this.interactionWithTheAdminAd = interactionWithTheAdminAd;
        Util.initImageLoader(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // User codes inflate item_chat_barter, admin codes item_chat_admin and services codes
        // item_services. Every other code yields the progress bar row rather than an error.
        // Passing parent with attachToRoot false gives the view the RecyclerView's layout params
        // without adding it to the parent.
        if (viewType == VIEW_TYPE_USER_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_barter, parent, false);
            return new ChatBarterAdapter.ChatBarterHolder(v);
        } else if (viewType == VIEW_TYPE_ADMIN_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_admin, parent, false);
            return new ChatBarterAdapter.ChatAdminHolder(v);
        } else if (viewType == VIEW_TYPE_SERVICES) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services, parent, false);
            return new ChatBarterAdapter.ServicesHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar_loading, parent, false);
        return new LoadingViewHolder(v);
    }

    /**
     * Gives the label for the admin row's second button: the delete text for an admin viewer,
     * otherwise the more text.
     */
    private String getTextBtnDeleteAdmin(UserRole myRole) {
        String delete = context.getString(R.string.chat_screen_item_btn_delete);
        if (myRole != UserRole.ADMIN) {
            delete = context.getString(R.string.chat_screen_item_btn_more);
        }
        return delete;
    }

    /**
     * Gives the first button's label on barter and services rows: the action text for an admin,
     * the more text for anyone else. This matches the action/more split in that button's click
     * handler.
     */
    private String getTextBtnShareUser(UserRole myRole) {
        String share = context.getString(R.string.chat_screen_item_btn_action);
        if (myRole != UserRole.ADMIN) {
            share = context.getString(R.string.chat_screen_item_btn_more);
        }
        return share;
    }

    /**
     * Gives the admin row's first button its label: edit for an admin, write for others. This
     * mirrors the edit versus writeToAdmin choice in its click handler.
     */
    private String getTextBtnWriteAdmin(UserRole myRole) {
        String write = context.getString(R.string.chat_screen_item_btn_edit);
        if (myRole != UserRole.ADMIN) {
            write = context.getString(R.string.chat_screen_item_btn_write);
        }
        return write;
    }

    /**
     * Replaces the entry in place without notifying, so the row shows its old content until that
     * position is notified or rebound. An out-of-range position throws from List.set.
     */
    public void updateItem(Barter barterItem, int position) {
        dataSet.set(position, barterItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type code, so it follows whatever
        // onCreateViewHolder built for this position.
        if (holder instanceof ChatBarterAdapter.ChatBarterHolder) {
            ChatBarterAdapter.ChatBarterHolder item = (ChatBarterAdapter.ChatBarterHolder) holder;
            // A recycled holder may still have a photo request running for an earlier position.
            // Cancelling it and clearing the bitmap keeps the old ad's photo from landing in this
            // row.
            ImageLoader.getInstance().cancelDisplayTask(item.imgPhoto);
            item.imgPhoto.setImageBitmap(null);
            Barter barter = dataSet.get(position);
            // The warning flag takes precedence over photos: the row shows the warning icon and no
            // image is requested.
            if (barter.getHasWarning()){
                item.imgPhoto.setImageResource(R.drawable.ic_warning);
            } else {
                if (barter.getImages() != null && barter.getImages().size() != 0) {
                    item.imgPhoto.setVisibility(View.VISIBLE);
                    // Only the first image's path is loaded. Every listener callback is empty, so
                    // a failed load leaves the cleared image in place.
                    ImageLoader.getInstance().displayImage(barter.getImages().get(0).getPath(), item.imgPhoto, new ImageLoadingListener() {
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
            }

            // Listeners are reassigned on each bind and capture this position's barter, replacing
            // those from the holder's previous use. A tap therefore acts on the ad from the latest
            // bind.
            item.btnShare.setOnClickListener(v -> {
                if (myRole == UserRole.ADMIN) {
                    interactionWithTheBarter.action(barter);
                } else {
                    interactionWithTheBarter.more(barter);
                }
            });
            // The second button also switches by role. A non-admin tapping btnShare gets
            // more(barter) and tapping btnMore gets share(barter); an admin gets action(barter)
            // and more(barter) respectively.
            item.btnMore.setOnClickListener(v -> {if (myRole != UserRole.ADMIN) {
                interactionWithTheBarter.share(barter);
            } else {
                interactionWithTheBarter.more(barter);
            }
            });
            item.btnShare.setText(getTextBtnShareUser(myRole));
            item.btnMore.setText(myRole != UserRole.ADMIN ? context.getString(R.string.chat_barter_screen_item_btn_share) : context.getString(R.string.chat_barter_screen_item_btn_more));
            item.txtDate.setText(getDate(barter.getCreatedAt()));
            item.txtDescription.setText(barter.getDescription());
            // Location shows country and city through the format string when both are non-empty.
            // It shows the country alone when the city is null or empty. It is set to an explicit
            // empty string when the user or country is missing, so a recycled row drops the
            // previous ad's location.
            if (barter.getUser() != null && barter.getUser().getCountry() != null && !barter.getUser().getCountry().isEmpty()) {
                if (barter.getUser().getCity() != null && !barter.getUser().getCity().isEmpty()) {
                    item.txtParticipantLocation.setText(String.format(context.getString(R.string.common_screen_country_city), barter.getUser().getCountry(), barter.getUser().getCity()));
                } else {
                    item.txtParticipantLocation.setText(barter.getUser().getCountry());
                }
            } else {
                item.txtParticipantLocation.setText("");
            }
            // getTitle must not be null here, since toUpperCase is called on it directly; case
            // mapping uses the default locale.
            item.txtTitle.setText(barter.getTitle().toUpperCase());
            // Both price fields get the Roboto face, loaded from the app's assets each time the
            // row is bound.
            item.txtPrice.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf"));
            item.txtOwnPrice.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf"));
            // The price is passed as a string argument to the ruble resource; for example, price
            // 1500 becomes "1500" placed in that resource's format.
            item.txtPrice.setText(context.getResources().getString(R.string.ruble, String.valueOf(barter.getPrice())));
            // Type codes are compared with TypeAd ordinals, so the enum's declaration order
            // decides which label appears. A type matching neither branch leaves txtStatus as it
            // was.
            if (barter.getType() == TypeAd.BARTER.ordinal()) {
                item.txtStatus.setText(context.getString(R.string.chat_barter_screen_item_text_view_status));
            } else if (barter.getType() == TypeAd.SERVICES.ordinal()) {
                item.txtStatus.setText(context.getString(R.string.services_screen_item_title));
            }
            item.txtOwnPrice.setText(context.getResources().getString(R.string.ruble, String.valueOf(barter.getOwnPrice())));
            // The photo tap passes the whole image list, which can be null or empty when no photo
            // was shown.
            item.imgPhoto.setOnClickListener(view -> interactionWithTheBarter.clickByPhoto(barter.getImages()));
        } else if (holder instanceof ChatBarterAdapter.ChatAdminHolder) {
            ChatBarterAdapter.ChatAdminHolder item = (ChatBarterAdapter.ChatAdminHolder) holder;
            // The admin row hides the photo first and shows it only when images exist, so recycled
            // rows without images stay collapsed.
            item.imgPhoto.setVisibility(View.GONE);
            item.imgPhoto.setImageBitmap(null);
            Barter barter = dataSet.get(position);
            if (barter.getImages() != null && barter.getImages().size() != 0) {
                item.imgPhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(barter.getImages().get(0).getPath(), item.imgPhoto, new ImageLoadingListener() {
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
            } else {
                item.imgPhoto.setVisibility(View.GONE);
            }

            // An admin edits the ad, and the holder's adapter position is read at tap time, not
            // bind time. If the row is no longer in the adapter, that position is
            // RecyclerView.NO_POSITION, which is -1.
            item.btnWrite.setOnClickListener(v -> {
                if (myRole == UserRole.ADMIN) {
                    interactionWithTheAdminAd.edit(barter, holder.getAdapterPosition());
                } else {
                    interactionWithTheBarter.writeToAdmin();
                }
            });
            // This field is bound to the admin layout's more id; it deletes for admins and opens
            // more for others.
            item.btnShare.setOnClickListener(v -> {
                if (myRole == UserRole.ADMIN) {
                    interactionWithTheAdminAd.delete(barter);
                } else {
                    interactionWithTheBarter.more(barter);
                }
            });
            item.imgPhoto.setOnClickListener(view -> {
                interactionWithTheBarter.clickByPhoto(barter.getImages());
            });
            item.btnWrite.setText(getTextBtnWriteAdmin(myRole));
            item.btnShare.setText(getTextBtnDeleteAdmin(myRole));
            item.txtDate.setText(getDate((barter.getCreatedAt())));
            item.txtDescription.setText(barter.getDescription());
            // The second branch handles a present user with a null company. A missing user
            // leaves the participant text empty.
            if (barter.getUser() != null && barter.getUser().getCompany() != null) {
                // Name and company are joined with a single space, and that one string is the
                // argument to the common_space format.
                item.txtParticipant.setText(String.format(context.getString(R.string.common_space), barter.getUser().getName() + " " + barter.getUser().getCompany()));
            } else if (barter.getUser() != null) {
                item.txtParticipant.setText(String.format(context.getString(R.string.common_space), barter.getUser().getName()));
            } else {
                item.txtParticipant.setText("");
            }
            item.txtTitle.setText(barter.getTitle().toUpperCase());
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row only sets its spinner to indeterminate; its dataSet entry is null,
            // so nothing is read from it.
            loadingViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof ServicesHolder) {
            // Services rows follow the barter branch but show one price and no own price.
            ServicesHolder item = (ServicesHolder) holder;
            item.imgPhoto.setImageBitmap(null);
            Barter barter = dataSet.get(position);
            if (barter.getHasWarning()){
                item.imgPhoto.setImageResource(R.drawable.ic_warning);
            } else {
                if (barter.getImages() != null && barter.getImages().size() != 0) {
                    item.imgPhoto.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(barter.getImages().get(0).getPath(), item.imgPhoto, new ImageLoadingListener() {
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
            }
            // Same role switch as the barter row: an admin gets action and more, anyone else gets
            // more and share.
            item.btnShare.setOnClickListener(v -> {
                if (myRole == UserRole.ADMIN) {
                    interactionWithTheBarter.action(barter);
                } else {
                    interactionWithTheBarter.more(barter);
                }
            });
            item.btnMore.setOnClickListener(v -> {if (myRole != UserRole.ADMIN) {
                interactionWithTheBarter.share(barter);
            } else {
                interactionWithTheBarter.more(barter);
            }
            });
            item.btnShare.setText(getTextBtnShareUser(myRole));
            item.btnMore.setText(myRole != UserRole.ADMIN ? context.getString(R.string.chat_barter_screen_item_btn_share) : context.getString(R.string.chat_barter_screen_item_btn_more));
            item.txtDate.setText(getDate(barter.getCreatedAt()));
            item.txtDescription.setText(barter.getDescription());
            if (barter.getUser() != null && barter.getUser().getCountry() != null && !barter.getUser().getCountry().isEmpty()) {
                if (barter.getUser().getCity() != null && !barter.getUser().getCity().isEmpty()) {
                    item.txtParticipantLocation.setText(String.format(context.getString(R.string.common_screen_country_city), barter.getUser().getCountry(), barter.getUser().getCity()));
                } else {
                    item.txtParticipantLocation.setText(barter.getUser().getCountry());
                }
            } else {
                item.txtParticipantLocation.setText("");
            }
            item.txtTitle.setText(barter.getTitle().toUpperCase());
            item.txtPrice.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf"));
            item.txtPrice.setText(context.getResources().getString(R.string.ruble, String.valueOf(barter.getPrice())));

            // getItemViewType picks the services type only for SERVICES ads, so this check passes
            // for rows bound here as long as the list is unchanged since layout.
            if (barter.getType() == TypeAd.SERVICES.ordinal()) {
                item.txtStatus.setText(context.getString(R.string.services_screen_item_title));
            }
            item.imgPhoto.setOnClickListener(view -> interactionWithTheBarter.clickByPhoto(barter.getImages()));
        }
    }

    /**
     * Formats epoch milliseconds as day.month.year in the default time zone; for example, 0 gives
     * 01.01.1970 when the zone is UTC. A fresh formatter per call means no SimpleDateFormat
     * instance is shared.
     */
    private String getDate(long timeStampInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStampInMillis);
        return sdf.format(cal.getTime());
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder from enableLoad. Otherwise the ad type picks the row:
        // ADMIN and SERVICES codes get their own rows, and any other code, BARTER included, gets
        // the user barter row.
        Barter item = dataSet.get(position);
        if (item == null) return VIEW_TYPE_LOADING;
        if (dataSet.get(position).getType() == TypeAd.ADMIN.ordinal()) return VIEW_TYPE_ADMIN_ITEM;
        if (dataSet.get(position).getType() == TypeAd.SERVICES.ordinal()) return VIEW_TYPE_SERVICES;
        else return VIEW_TYPE_USER_ITEM;
    }

    /**
     * Copies the given entries into the existing list instead of keeping the caller's list, then
     * redraws everything. A loading placeholder disappears unless the new list holds a null. A
     * null argument throws in addAll after the list has already been cleared.
     */
    public void setData(List<Barter> currentTab) {
        dataSet.clear();
        dataSet.addAll(currentTab);
        notifyDataSetChanged();
    }

    /**
     * Removes the trailing null placeholder if there is one. After removal the old last index
     * equals the new size, so notifyItemRemoved(size) names the removed row. For example, five ads
     * plus the placeholder is size 6; removing it leaves 5, and position 5 is notified.
     */
    public void disableLoad() {
        if (!dataSet.isEmpty() && dataSet.get(dataSet.size() - 1) == null) {
            dataSet.remove(dataSet.size() - 1);
            notifyItemRemoved(dataSet.size());
        }
    }

    /**
     * Appends one null placeholder unless the last entry already is one, so repeated calls add a
     * single spinner row. An empty list also gets one. For example, with three ads the placeholder
     * is inserted at index 3.
     */
    public void enableLoad() {
        if (dataSet.isEmpty() || dataSet.get(dataSet.size() - 1) != null) {
            dataSet.add(null);
            if (dataSet.size() != 0)
                notifyItemInserted(dataSet.size() - 1);
        }
    }

    /**
     * New ads go after whatever is last, so the spinner stays at the end only if disableLoad runs
     * before add. positionStart is the old size; for example, 10 entries plus 5 new ones notifies
     * range 10 to 14.
     */
    public void add(List<Barter> result) {
        int positionStart = dataSet.size();
        dataSet.addAll(result);
        try {
            // notifyItemRangeInserted throws IllegalStateException if called while the
            // RecyclerView is computing layout or scrolling. Falling back to a full refresh posted
            // to the main thread keeps the data and views consistent.
            notifyItemRangeInserted(positionStart, result.size());
        } catch (IllegalStateException e){
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder, so the spinner row takes a position.
        return dataSet.size();
    }

    /**
     * Holder for the spinner row; it finds its ProgressBar with plain findViewById instead of
     * ButterKnife.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBarLoadingFruit);
        }
    }

    class ChatBarterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_chat_barter_btn_share)
        Button btnShare;
        @BindView(R.id.item_chat_barter_btn_more)
        Button btnMore;
        @BindView(R.id.global_item_barter)
        ConstraintLayout globalView;
        @BindView(R.id.item_chat_barter_image_view_photo)
        ImageView imgPhoto;
        @BindView(R.id.item_chat_barter_text_adapter_view_date)
        TextView txtDate;
        @BindView(R.id.item_chat_barter_text_adapter_view_price)
        TextView txtPrice;
        @BindView(R.id.item_chat_barter_text_adapter_view_price_own)
        TextView txtOwnPrice;
        @BindView(R.id.item_chat_barter_text_adapter_view_description)
        TextView txtDescription;
        @BindView(R.id.item_chat_barter_text_adapter_view_title)
        TextView txtTitle;
        @BindView(R.id.item_chat_barter_text_adapter_view_status)
        TextView txtStatus;
        @BindView(R.id.item_chat_barter_text_adapter_view_participant_location)
        TextView txtParticipantLocation;

        ChatBarterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for admin rows; its field btnShare is bound to the admin layout's more button id.
     */
    class ChatAdminHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_chat_admin_btn_write_admin)
        Button btnWrite;
        @BindView(R.id.item_chat_admin_btn_more)
        Button btnShare;
        @BindView(R.id.global_item_chat_admin)
        RelativeLayout globalView;
        @BindView(R.id.item_chat_admin_imageView_photo)
        ImageView imgPhoto;
        @BindView(R.id.item_chat_admin_text_view_date_admin)
        TextView txtDate;
        @BindView(R.id.item_chat_admin_text_view_description)
        TextView txtDescription;
        @BindView(R.id.item_chat_admin_text_view_title)
        TextView txtTitle;
        @BindView(R.id.item_chat_admin_text_view_participant)
        TextView txtParticipant;

        ChatAdminHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for services rows inflated from item_services; its ids must match that layout for
     * binding to succeed.
     */
    class ServicesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_chat_services_user_btn_share)
        Button btnShare;
        @BindView(R.id.item_chat_services_user_btn_more)
        Button btnMore;
        @BindView(R.id.global_item_services_user)
        ConstraintLayout globalView;
        @BindView(R.id.item_chat_services_user_image_view_photo)
        ImageView imgPhoto;
        @BindView(R.id.item_chat_services_user_text_adapter_view_date)
        TextView txtDate;
        @BindView(R.id.item_chat_services_user_text_adapter_view_price)
        TextView txtPrice;
        @BindView(R.id.item_chat_services_user_text_adapter_view_description)
        TextView txtDescription;
        @BindView(R.id.item_chat_services_user_text_adapter_view_title)
        TextView txtTitle;
        @BindView(R.id.item_chat_services_user_text_adapter_view_status)
        TextView txtStatus;
        @BindView(R.id.item_chat_services_user_text_adapter_view_participant_location)
        TextView txtParticipantLocation;

        ServicesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
