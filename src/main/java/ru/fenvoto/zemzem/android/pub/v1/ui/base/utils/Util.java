package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.activities.ViewPhotoActivity;

public class Util {

    public static final String POSITION = "positionPhoto";
    public static final String LIST_PHOTO = "list_photo";
    public static final String TITLE_CHAT_KEY = "title_chat_key";
    /**
     * Milliseconds in one day: 1000 * 60 * 60 * 24 = 86,400,000, which fits in int before widening
     * to long.
     */
    public static final long ONE_DAY = 1000 * 60 * 60 * 24;
    public static final long THREE_DAYS = ONE_DAY * 3;

    public static void goToViewPhotoActivity(Context context, List<Image> list, int position) {
        Intent intent = new Intent(context, ViewPhotoActivity.class);
        intent.putExtra(POSITION, position);
        // The cast requires list to actually be an ArrayList, otherwise ClassCastException is
        // thrown.
        intent.putParcelableArrayListExtra(LIST_PHOTO, (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }


    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density; for example 10 dp at 480 dpi gives 10 * 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static void initImageLoader(Context context) {
        // RGB_565 uses two bytes per pixel with no alpha, halving memory against ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context)
                        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                        .defaultDisplayImageOptions(options).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                        .diskCacheExtraOptions(480, 800, null).build();
        // Must run once before any ImageLoader.getInstance().displayImage call.
        ImageLoader.getInstance().init(config);
    }
}
