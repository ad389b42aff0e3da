package ru.fenvoto.zemzem.android.pub.v1.ui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText that shows a prefix (such as "+") before its text; the prefix is drawn only and is
 * not part of getText().
 */
public class PrefixedEditText extends AppCompatEditText {

    private String prefix = "";

    public PrefixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        requestLayout();
        invalidate();
    }

    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + (prefix == null ? 0 : (int) getPaint().measureText(prefix));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (prefix != null && !prefix.isEmpty()) {
            getPaint().setColor(getCurrentTextColor());
            canvas.drawText(prefix, super.getCompoundPaddingLeft() + getScrollX(), getLineBounds(0, null), getPaint());
        }
    }
}
