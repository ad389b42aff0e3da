/*
 * Draws a row of page-indicator dots into a given layout. Each dot is a TextView showing a bullet,
 * and only the current page's dot is highlighted. Call setDotsCount before addBottomDots; with the
 * default count of 0, the layout is cleared and no dots are drawn.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ImageSlider {

    /** Свойство для контекста приложения */
    private final Context context;

    /** Свойство разметки, в которой будут отрисовываться точки */
    private final LinearLayout dotsLayout;

    /** Поле для количества точек */
    private int dotsCount;

    /**
     * Конструктор задает контекст приложения и разметку
     * для отображения количества и цвета точек
     */
    public ImageSlider(Context context, LinearLayout dotsLayout) {
        this.context = context;
        this.dotsLayout = dotsLayout;
    }

    public int getDotsCount() {
        return dotsCount;
    }

    public void setDotsCount(int dotsCount) {
        this.dotsCount = dotsCount;
    }

    /**
     * Метод отрисовывает массив точек
     * @param currentPage - актуально текущая страница
     */
    public void addBottomDots(int currentPage) {

        // There is one dot per page. For example, a count of 3 with currentPage 1 gives dots 0 and
        // 2 in the inactive colour and dot 1 in the accent colour.
        TextView[] dots = new TextView[dotsCount];

        int colorsInactive = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        int colorsActive = ContextCompat.getColor(context, R.color.colorAccent);

        // Clearing first lets this be called on every page change without stacking up old dots.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            // API 24 and later needs the flagged fromHtml form; older versions only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i].setText(Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY));
            } else {
                dots[i].setText(Html.fromHtml("&#8226;"));
            }
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive);
            dotsLayout.addView(dots[i]);
        }

        // currentPage must lie between 0 and dotsCount minus 1. The length check skips
        // highlighting when there are no dots.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive);
    }
}
