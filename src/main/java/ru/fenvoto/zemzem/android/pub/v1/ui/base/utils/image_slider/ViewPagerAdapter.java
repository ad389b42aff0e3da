/*
 * Feeds a ViewPager with one full-size, centre-cropped ImageView per Image in the list. Each
 * picture is loaded by path through the ImageLoader singleton, which must already be initialised.
 * Each page object is the view itself, so isViewFromObject compares by identity and destroyItem
 * removes it directly. A tap reports the page position and the whole list to IClickPhoto.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;

public class ViewPagerAdapter extends PagerAdapter {

    /** Свойство для контекста приложения */
    private final Context context;

    /** Свойство, содержащее список путей к изображениям */
    private final List<Image> listImages;

    /** Свойство для слушателя клика по изображению */
    private final IClickPhoto clickPhoto;

    public ViewPagerAdapter(Context context, List<Image> listImages, IClickPhoto clickPhoto) {
        this.context = context;
        // The list is stored as passed, not copied, so addAll also changes the caller's list.
        this.listImages = listImages;
        this.clickPhoto = clickPhoto;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return listImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is added at index 0 of the container.
        container.addView(imageView, 0);
        // A null entry leaves an empty ImageView that can still be tapped.
        if (listImages.get(position) != null) {
            ImageLoader.getInstance().displayImage(listImages.get(position).getPath(), imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickPhoto != null) {
                    // The whole list is passed along with the position, so the receiver can open
                    // the photo viewer at the tapped picture.
                    clickPhoto.clickOpenPhotoButton(position, listImages);
                }
            }
        });
        return imageView;
    }

    public void addAll(List<Image> newList) {
        // When the list is null, newList is dropped without effect.
        if (listImages != null) {
            listImages.addAll(newList);
            // This notification makes the pager re-read getCount and show the added pages.
            this.notifyDataSetChanged();
        }
    }

    /**  Интерфейс, который будет использоваться
     * в слушателе события по нажатию на изображение */
    public interface IClickPhoto {
        void clickOpenPhotoButton(int position, List<Image> listImages);
    }
}
