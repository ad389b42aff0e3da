/*
 * Shows the ads of a chat as rows of three kinds: user ad rows, admin ad rows, and one loading row
 * represented by a null entry in the list. getItemViewType picks the kind from the entry,
 * onCreateViewHolder inflates its layout, and onBindViewHolder fills the row and routes button and
 * photo taps to the callback given in the constructor, with labels and actions chosen by the
 * viewer's role. setData replaces the list, add appends more ads, and enableLoad and disableLoad
 * put or remove the null entry at the end. getDataSet hands out the same list the adapter renders,
 * so changes made through it need their own notify call.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.adapters;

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
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for strings, colors, the price font asset and image loader setup.
     */
    private Context context;
    /**
     * Ads in display order; a null entry is the loading row. The field is final, so the list from
     * getDataSet stays the one rendered.
     */
    private final List<Ad> dataSet = new ArrayList<>();
    /**
     * Fixed for the adapter's life; ADMIN changes button labels and click actions in both row
     * kinds, and any other value, null included, gets the non-admin behavior.
     */
    private UserRole myRole;
    private ChatActivity.IInteractionWithTheAd interactionWithTheAd;
    /**
     * getItemViewType returns one of these three values; onCreateViewHolder treats any value other
     * than the first two as the loading row.
     */
    private final int VIEW_TYPE_USER_ITEM = 0;
    private final int VIEW_TYPE_ADMIN_ITEM = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private final int FIRST_ELEMENT = 0;


    public ChatAdapter(Context c, UserRole role, ChatActivity.IInteractionWithTheAd interactionWithTheAd) {
        context = c;
        myRole = role;
        this.interactionWithTheAd = interactionWithTheAd;
    }

    /**
     * Returns the live list rather than a copy, so edits through it change the rows without any
     * notify.
     */
    public List<Ad> getDataSet() {
        return dataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        if (viewType == VIEW_TYPE_USER_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_user, parent, false);
            return new ChatUserHolder(view);
        } else if (viewType == VIEW_TYPE_ADMIN_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_admin, parent, false);
            return new ChatAdminHolder(view);
        } else {
            // Reached for VIEW_TYPE_LOADING and any other unknown view type.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_bar_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Label of the admin row's btnShare: "delete" for an ADMIN viewer, otherwise "more", matching
     * its click handler below.
     */
    private String getTextBtnDeleteAdmin(UserRole userRole) {
        return (userRole != UserRole.ADMIN) ? context.getString(R.string.chat_screen_item_btn_more) : context.getString(R.string.chat_screen_item_btn_delete);
    }

    /**
     * Label of the user row's btnShare: "action" for an ADMIN viewer, otherwise "more", matching
     * its click handler.
     */
    private String getTextBtnShareUser(UserRole userRole) {
        return (userRole != UserRole.ADMIN) ? context.getString(R.string.chat_screen_item_btn_more) : context.getString(R.string.chat_screen_item_btn_action);
    }

    /**
     * Label of the admin row's btnWrite: "edit" for an ADMIN viewer, otherwise "write", matching
     * edit and writeToAdmin in its handler.
     */
    private String getTextBtnWriteAdmin(UserRole userRole) {
        return (userRole != UserRole.ADMIN) ? context.getString(R.string.chat_screen_item_btn_write) : context.getString(R.string.chat_screen_item_btn_edit);
    }

    /**
     * Replaces the entry without notifying, so the caller must notify for the row to redraw; a pos
     * outside the list throws IndexOutOfBoundsException.
     */
    public void updateItem(Ad ad, int pos) {
        dataSet.set(pos, ad);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Dispatches on the holder class; each branch resets views a recycled holder may still
        // show from an earlier ad before filling it again.
        if (viewHolder instanceof ChatUserHolder) {

            ChatUserHolder chatUserHolder = (ChatUserHolder) viewHolder;
            // Clearing the bitmap first keeps the previous ad's picture from showing while the new
            // one loads or when this ad has none.
            chatUserHolder.imgPhoto.setImageBitmap(null);

            final Ad ad = dataSet.get(i);

            Util.initImageLoader(context);

            // A load still pending for the recycled row is cancelled and its spinner hidden.
            ImageLoader.getInstance().cancelDisplayTask(chatUserHolder.imgPhoto);
            // Resetting both views undoes the hidden photo and visible spinner a recycled row may
            // carry from an unfinished load.
            chatUserHolder.progressBar.setVisibility(View.GONE);
            chatUserHolder.imgPhoto.setVisibility(View.VISIBLE);
            // A warning ad shows only the warning icon and skips its images, but a tap on the
            // photo still passes the image list.
            if (ad.getHasWarning()) {
                chatUserHolder.imgPhoto.setImageResource(R.drawable.ic_warning);
            } else {
                // Only the first image's path is shown; with no images the photo stays visible but
                // empty since its bitmap was cleared.
                if (ad.getImages() != null && ad.getImages().size() != 0){
                    chatUserHolder.imgPhoto.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance()
                            .displayImage(ad.getImages().get(0).getPath(), chatUserHolder.imgPhoto, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    chatUserHolder.progressBar.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the photo's space in the
                                    // layout while the spinner shows.
                                    chatUserHolder.imgPhoto.setVisibility(View.INVISIBLE);

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    // The photo stays INVISIBLE after a failure, so the row shows
                                    // no picture until it is bound again.
                                    chatUserHolder.progressBar.setVisibility(View.GONE);

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    chatUserHolder.progressBar.setVisibility(View.GONE);
                                    chatUserHolder.imgPhoto.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                }

            }



            // ADMIN viewer triggers action, anyone else more; the label comes from
            // getTextBtnShareUser.
            chatUserHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myRole == UserRole.ADMIN)
                        interactionWithTheAd.action(ad);
                    else
                        interactionWithTheAd.more(ad);
                }
            });

            // Opposite mapping to btnShare: a non-admin viewer shares and an ADMIN gets more,
            // matching the label set below.
            chatUserHolder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myRole != UserRole.ADMIN)
                        interactionWithTheAd.share(ad);
                    else
                        interactionWithTheAd.more(ad);
                }
            });

            chatUserHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full image list, which may be null or empty; handling that is
                    // left to the callback.
                    interactionWithTheAd.clickByPhoto(ad.getImages());
                }
            });

            chatUserHolder.btnShare.setText(getTextBtnShareUser(myRole));
            chatUserHolder.btnMore.setText((myRole != UserRole.ADMIN) ?
                    context.getString(R.string.chat_screen_item_btn_share) : context.getString(R.string.chat_screen_item_btn_more)
            );
            chatUserHolder.txtDate.setText(getDate(ad.getCreatedAt()));
            chatUserHolder.txtDescription.setText(ad.getDescription());

            // Location cases: no user or empty country gives blank text even if a city is set; a
            // country with no city shows the country alone; a country with a city fills both into
            // the country-city format string.
            if (ad.getUser() == null || ad.getUser().getCountry() == null || ad.getUser().getCountry().isEmpty())
                chatUserHolder.txtParticipantLocation.setText("");
            else if (ad.getUser().getCity() == null || ad.getUser().getCity().isEmpty())
                chatUserHolder.txtParticipantLocation.setText(ad.getUser().getCountry());
            else if (!ad.getUser().getCity().isEmpty()) {
                chatUserHolder.txtParticipantLocation.setText(String.format(context.getString(R.string.common_screen_country_city), ad.getUser().getCountry(), ad.getUser().getCity()));
            }
            // Upper-cased with the device's default locale.
            chatUserHolder.txtTitle.setText(ad.getTitle().toUpperCase());
            // The font file is read from the app's assets again on every bind of a user row.
            chatUserHolder.txtPrice.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf"));
            // The price is turned into a string and passed as the argument of the ruble format
            // resource.
            chatUserHolder.txtPrice.setText(context.getResources().getString(R.string.ruble, String.valueOf(ad.getPrice())));

            // The type is compared with enum ordinals, so the stored int must follow TypeAd's
            // declaration order. CUSTOMS uses the buy color, TRANSPORT the sell color, SELL
            // selling text in the sell color, and any other value buy text in the buy color.
            if (ad.getType() == TypeAd.CUSTOMS.ordinal()) {
                chatUserHolder.txtStatus.setText(context.getString(R.string.chat_logistic_btn_customs));
                chatUserHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.item_chat_user_btn_buy_color));
            } else if (ad.getType() == TypeAd.TRANSPORT.ordinal()) {
                chatUserHolder.txtStatus.setText(context.getString(R.string.chat_logistic_btn_transport));
                chatUserHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.item_chat_user_btn_sell_color));
            } else {
                chatUserHolder.txtStatus.setText((ad.getType() == TypeAd.SELL.ordinal()) ? context.getString(R.string.chat_screen_item_text_view_status_selling) : context.getString(R.string.chat_screen_item_text_view_status_buy));
                chatUserHolder.txtStatus.setTextColor((ad.getType() == TypeAd.SELL.ordinal()) ? ContextCompat.getColor(context, R.color.item_chat_user_btn_sell_color) : ContextCompat.getColor(context, R.color.item_chat_user_btn_buy_color));
            }

        } else if (viewHolder instanceof ChatAdminHolder) {
            ChatAdminHolder chatAdminHolder = (ChatAdminHolder) viewHolder;

            // The photo starts hidden and becomes visible only when the ad has images.
            chatAdminHolder.imgPhoto.setVisibility(View.GONE);
            chatAdminHolder.imgPhoto.setImageBitmap(null);

            final Ad ad = dataSet.get(i);

            Util.initImageLoader(context);

            // Unlike the user row there is no spinner here, so every listener callback is empty.
            if (ad.getImages() != null && ad.getImages().size() != 0){
                chatAdminHolder.imgPhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .displayImage(ad.getImages().get(0).getPath(), chatAdminHolder.imgPhoto, new ImageLoadingListener() {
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
                chatAdminHolder.imgPhoto.setVisibility(View.GONE);
            }

            chatAdminHolder.btnWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows later moves; if the row has
                    // been removed, getAdapterPosition returns NO_POSITION, which is -1.
                    if (myRole == UserRole.ADMIN)
                        interactionWithTheAd.edit(ad, viewHolder.getAdapterPosition());
                    else
                        interactionWithTheAd.writeToAdmin();
                }
            });

            chatAdminHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ADMIN viewer deletes the ad, anyone else gets more; the label comes from
                    // getTextBtnDeleteAdmin.
                    if (myRole == UserRole.ADMIN) {
                        interactionWithTheAd.delete(ad);
                    } else
                        interactionWithTheAd.more(ad);
                }
            });

            chatAdminHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interactionWithTheAd.clickByPhoto(ad.getImages());
                }
            });

            chatAdminHolder.btnWrite.setText(getTextBtnWriteAdmin(myRole));
            chatAdminHolder.btnShare.setText(getTextBtnDeleteAdmin(myRole));
            chatAdminHolder.txtDate.setText(getDate(ad.getCreatedAt()));
            chatAdminHolder.txtDescription.setText(ad.getDescription());

            // The name gets the company appended when one is set; without a user the text is empty.
            if (ad.getUser() != null && ad.getUser().getCompany() != null) {
                // Name and company are joined by a space before going into the format; string
                // joining turns a null name into the text "null".
                chatAdminHolder.txtParticipant.setText(String.format(context.getString(R.string.common_space), ad.getUser().getName() + " " + ad.getUser().getCompany()));
            } else if (ad.getUser() != null) {
                chatAdminHolder.txtParticipant.setText(String.format(context.getString(R.string.common_space), ad.getUser().getName()));
            } else {
                chatAdminHolder.txtParticipant.setText("");
            }
            chatAdminHolder.txtTitle.setText(ad.getTitle().toUpperCase());
        } else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            // Reads nothing from the list, so the null entry behind this row is never touched.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Formats epoch milliseconds as day.month.year in the default time zone and locale; for
     * example 0 gives 01.01.1970 when the zone is UTC. A new formatter is built on each call.
     */
    private String getDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return simpleDateFormat.format(calendar.getTime());
    }

    @Override
    public int getItemViewType(int position) {
        // The loading check must come first, because the loading entry is null and has no getType.
        // The ADMIN type picks the admin layout, any other type the user layout.
        return isLoadElement(position) ? VIEW_TYPE_LOADING :
                (dataSet.get(position).getType() == TypeAd.ADMIN.ordinal() ? VIEW_TYPE_ADMIN_ITEM : VIEW_TYPE_USER_ITEM);
    }

    /**
     * Replaces everything, so a loading entry from before is dropped unless data itself holds a
     * null; a null data list makes addAll throw NullPointerException.
     */
    public void setData(List<Ad> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only a trailing null is removed; with 5 entries and null at index 4 the list drops to 4 and
     * notifyItemRemoved(4) reports the removed index. An empty list is left alone.
     */
    public void disableLoad() {
        if (!dataSet.isEmpty()) {
            if (isLoadElement(dataSet.size() - 1)) {
                dataSet.remove(dataSet.size() - 1);
                this.notifyItemRemoved(dataSet.size());
            }
        }
    }

    /**
     * Adds one null at the end unless the last entry is already null, so repeated calls keep a
     * single loading row. With 3 ads the list grows to 4 and notifyItemInserted(3) reports it; an
     * empty list gets the null alone at index 0.
     */
    public void enableLoad() {
        if (!dataSet.isEmpty()) {
            if (!isLoadElement(dataSet.size() - 1)) {
                dataSet.add(null);
                if (dataSet.size() != 0) {
                    notifyItemInserted(dataSet.size() - 1);
                }
            }
        } else {
            dataSet.add(null);
            if (dataSet.size() != 0) {
                notifyItemInserted(dataSet.size() - 1);
            }
        }
    }

    // A null entry marks the loading indicator row
    private boolean isLoadElement(int pos) {
        // pos must be inside the list, otherwise get throws IndexOutOfBoundsException.
        return dataSet.get(pos) == null;
    }

    /**
     * Appends after the current last entry, so a loading entry still present stays in the middle
     * of the list. If RecyclerView rejects the range notify with IllegalStateException, for
     * example during a layout pass, the code falls back to a full refresh posted to the main
     * thread, since a refresh during that pass throws the same way.
     */
    public void add(List<Ad> data) {
        // The old size is the index of the first new ad; for example 10 entries plus 5 new ones
        // notify the range starting at 10 with count 5.
        final int size = dataSet.size();
        dataSet.addAll(data);
        try {
            notifyItemRangeInserted(size, data.size());
        } catch (IllegalStateException ex) {
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the loading entry when one is present.
        return dataSet.size();
    }

    /**
     * Row holder for user ads; its fields are assigned directly by the matching binding class, so
     * they cannot be private.
     */
    class ChatUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_chat_user_progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.item_chat_user_btn_share)
        Button btnShare;

        @BindView(R.id.item_chat_user_btn_more)
        Button btnMore;

        @BindView(R.id.global_item_user)
        ConstraintLayout globalView;

        @BindView(R.id.item_chat_user_image_view_photo)
        ImageView imgPhoto;

        @BindView(R.id.item_chat_user_text_adapter_view_date)
        TextView txtDate;

        @BindView(R.id.item_chat_user_text_adapter_view_price)
        TextView txtPrice;

        @BindView(R.id.item_chat_user_text_adapter_view_description)
        TextView txtDescription;

        @BindView(R.id.item_chat_user_text_adapter_view_title)
        TextView txtTitle;

        @BindView(R.id.item_chat_user_text_adapter_view_status)
        TextView txtStatus;

        @BindView(R.id.item_chat_user_text_adapter_view_participant_location)
        TextView txtParticipantLocation;

        ChatUserHolder(View view) {
            super(view);
            // Binding in the constructor fills every field before onBindViewHolder first uses the
            // holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for admin ads; btnShare is bound to the "more" button id and triggers delete or
     * more depending on role.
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


        ChatAdminHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Finds its spinner with findViewById instead of annotations, and being static it keeps no
     * reference to the adapter.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBarLoadingFruit);
        }
    }


}
