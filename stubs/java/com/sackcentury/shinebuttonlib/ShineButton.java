/*
 * Stand-in for ShineButton (the served 1.0.0 needs androidx): a checkable image button; a tap
 * toggles it and tells the listener, and a checked button is tinted.
 */
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Fixed colors stand in for ShineButton's btn_color and btn_fill_color attributes, which are
 * ignored here, and no shine animation plays.
 */
public class ShineButton extends ImageView {

    private static final int COLOR_CHECKED = Color.rgb(255, 160, 0);
    private static final int COLOR_UNCHECKED = Color.GRAY;

    private boolean checked;
    private OnCheckedChangeListener listener;

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorFilter(COLOR_UNCHECKED);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) listener.onCheckedChanged(ShineButton.this, checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setColorFilter(checked ? COLOR_CHECKED : COLOR_UNCHECKED);
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }
}
