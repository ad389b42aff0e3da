/*
 * Supplies one ViewPager page per Image in the list, each a freshly inflated layout that holds an
 * ImageView. instantiateItem builds the page and starts an asynchronous load of the image path
 * through the shared ImageLoader instance. It also wires a tap to the IClickPhoto callback and
 * adds the view to the container, and destroyItem removes it again. The page view itself serves as
 * the key object that the pager tracks.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.adapters;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;

public class ViewPhotoAdapter extends PagerAdapter {

    /**
     * The constructor stores the given list reference as is, and both getCount and instantiateItem
     * read from it.
     */
    private final List<Image> listPhoto;
    private final IClickPhoto clickPhoto;

    public ViewPhotoAdapter(List<Image> listPhoto, IClickPhoto clickPhoto) {
        this.listPhoto = listPhoto;
        this.clickPhoto = clickPhoto;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // The view is not attached here (attachToRoot is false), because the PagerAdapter contract
        // has instantiateItem add the page to the container itself, which happens further down.
        View view = layoutInflater.inflate(R.layout.layout_view_photo_adapter_item, container, false);
        ViewHolder viewHolder = new ViewHolder(view);

        Image image = listPhoto.get(position);

        // A null or empty path skips loading, so the ImageView keeps whatever the item layout
        // shows by default.
        if (image.getPath() != null && !image.getPath().isEmpty()) {
            // Every listener callback is empty, so a start, failure, completion or cancellation
            // causes no further action on the page.
            ImageLoader.getInstance().displayImage(image.getPath(), viewHolder.img_photo, new ImageLoadingListener() {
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

        viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback a tap on the photo does nothing.
                if(clickPhoto != null){
                    clickPhoto.clickCloseViewPhoto();
                }
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return listPhoto.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is correct because instantiateItem returns the very view it added,
        // and destroyItem receives that same object back to remove.
        return view == object;
    }

    public interface IClickPhoto {
        void clickCloseViewPhoto();
    }

    /**
     * A new holder is built for every page and is not kept, so it only serves to bind img_photo
     * while the page is being set up.
     */
    public static class ViewHolder {

        @BindView(R.id.item_image_view_photo)
        ImageView img_photo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
