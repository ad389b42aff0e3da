/*
 * Shows an ad's photos in a RecyclerView. While there are fewer than MAX_COUNT_PHOTO photos, it
 * adds one trailing "add photo" tile. A path starting with "http" is loaded as is, and any other
 * path is turned into a file URI; both go through Universal Image Loader, whose callbacks move the
 * row through loading, failed and loaded states. Taps on the tile, a photo, or its delete icon go
 * only to IClickButton. The adapter removes nothing on a delete tap, so the owner has to call
 * delete. Item count and tile position are derived from list size, so changes must go through the
 * notifying methods.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;

public class AddPhotoAdminAdAdapter extends RecyclerView.Adapter<AddPhotoAdminAdAdapter.ViewHolder> {

    /**
     * This decides only whether the add tile is shown. insert does not check it.
     */
    public static final int MAX_COUNT_PHOTO = 5;

    /**
     * getList and setList share this list by reference with callers, so outside changes are seen
     * without any notification.
     */
    private ArrayList<Image> list = new ArrayList<>();
    private final Context context;

    private final IClickButton clickButton;

    public AddPhotoAdminAdAdapter(Context context, IClickButton clickButton) {
        this.context = context;
        this.clickButton = clickButton;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The last position is the add tile only when below the cap. With 3 photos the count is 4
        // and position 3 is the tile. With 5 photos the count is 5 and position 4 is the fifth
        // photo.
        if (((getItemCount() - 1) == holder.getAdapterPosition()) && (list.size() < MAX_COUNT_PHOTO)) {
            //emptyPhoto
            holder.progressBar.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.brokenImageText.setVisibility(View.GONE);
            holder.defaultPhoto.setImageResource(R.drawable.ic_add_a_photo);
            holder.defaultPhoto.setVisibility(View.VISIBLE);

            holder.relativ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickButton != null) clickButton.clickByEmptyPhoto();
                }
            });
        } else {
            //photo
            final Image images = list.get(holder.getAdapterPosition());

            String source = images.getPath();
            if (source != null && !source.startsWith("http")) {
                source = Uri.decode(Uri.fromFile(new File(images.getPath())).toString());
            }

            // A null or empty path skips loading and goes straight to the broken state, which
            // still lets the user delete it.
            if (source != null && !source.isEmpty()) {
                ImageLoader.getInstance().displayImage(source, holder.image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.image.setVisibility(View.GONE);
                        holder.delete.setVisibility(View.GONE);
                        holder.brokenImageText.setVisibility(View.GONE);
                        holder.defaultPhoto.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.progressBar.setVisibility(View.GONE);
                        // INVISIBLE, unlike GONE, keeps the image's layout space while the broken
                        // icon is shown.
                        holder.image.setVisibility(View.INVISIBLE);
                        holder.delete.setVisibility(View.VISIBLE);
                        holder.brokenImageText.setVisibility(View.VISIBLE);
                        holder.defaultPhoto.setImageResource(R.drawable.ic_broken_image);
                        holder.defaultPhoto.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.image.setVisibility(View.VISIBLE);
                        holder.delete.setVisibility(View.VISIBLE);
                        holder.brokenImageText.setVisibility(View.GONE);
                        holder.defaultPhoto.setVisibility(View.INVISIBLE);
                    }

                    // A cancelled load leaves the views as onLoadingStarted set them.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            } else {

                holder.progressBar.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.brokenImageText.setVisibility(View.VISIBLE);
                holder.defaultPhoto.setImageResource(R.drawable.ic_broken_image);
                holder.defaultPhoto.setVisibility(View.VISIBLE);
            }
            // Each bind sets a new listener that captures this row's Image, so recycled holders
            // report the right item.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickButton != null) clickButton.clickDeleteButton(images);
                }
            });

            // The container and the image both report the same photo tap.
            holder.relativ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickButton != null) clickButton.clickByPhoto();
                }
            });

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickButton != null) clickButton.clickByPhoto();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 1, which is just the add tile.
        if (list.size() < MAX_COUNT_PHOTO)
            return list.size() + 1;
        else return list.size();
    }


    public void delete(Image images) {
        // indexOf matches by equals, and only the first match is removed. An image not in the list
        // is ignored. A full list had no add tile, so the tile comes back as the last row.
        int index = list.indexOf(images);
        if (index != -1) {
            list.remove(index);
            notifyItemRemoved(index);
            if (list.size() == MAX_COUNT_PHOTO - 1) notifyItemInserted(list.size());
        }
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void insert(Image images) {
        list.add(images);
        // A full refresh recomputes which row is the add tile after the size changes.
        notifyDataSetChanged();
    }

    public void insert(List<Image> imagesList) {
        list.addAll(imagesList);
        notifyDataSetChanged();
    }

    public ArrayList<Image> getList() {
        return list;
    }

    /**
     * This does not notify the RecyclerView, so the caller must trigger a refresh afterwards.
     */
    public void setList(ArrayList<Image> list) {
        this.list = list;
    }

    /**
     * Binding happens once per inflated row, and recycled rows keep their bound views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_item)
        ImageView image;
        @BindView(R.id.image_delete)
        ImageView delete;
        @BindView(R.id.layout_item)
        RelativeLayout relativ;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.text_broken_image)
        TextView brokenImageText;
        @BindView(R.id.image_default_photo)
        ImageView defaultPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three tap targets. Every click handler checks for null, so the adapter
     * works without a listener.
     */
    public interface IClickButton {

        void clickDeleteButton(Image images);

        void clickByEmptyPhoto();

        void clickByPhoto();
    }

}
