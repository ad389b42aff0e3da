package ru.fenvoto.zemzem.android.pub.v1.ui.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A fast scroller beside a RecyclerView: a handle that follows the list and can be dragged to
 * scroll it, with a bubble that shows the adapter's text (BubbleTextGetter) for the position.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    private RecyclerView recyclerView;
    private TextView bubble;
    private View handle;
    private OnScrollInterface onScrollInterface;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (handle == null || handle.isSelected()) return;
            int offset = recyclerView.computeVerticalScrollOffset();
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            setHandlePosition(range <= 0 ? 0f : (float) offset / range);
            if (onScrollInterface != null) {
                if (dy > 0) onScrollInterface.onScrollDown();
                else if (dy < 0) onScrollInterface.onScrollUp();
            }
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = (TextView) findViewById(bubbleResId);
        if (bubble != null) bubble.setVisibility(INVISIBLE);
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(onScrollListener);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void setOnScrollInterfaceListener(OnScrollInterface onScrollInterface) {
        this.onScrollInterface = onScrollInterface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null || recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handle.setSelected(true);
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setHandlePosition(proportion);
                scrollTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                if (bubble != null) bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(float proportion) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) return;
        int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        recyclerView.scrollToPosition(position);
        if (bubble != null && recyclerView.getAdapter() instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(position));
            bubble.setVisibility(VISIBLE);
        }
    }

    private void setHandlePosition(float proportion) {
        int handleY = (int) ((getHeight() - handle.getHeight()) * proportion);
        handle.setY(handleY);
        if (bubble != null) bubble.setY(Math.max(0, handleY - bubble.getHeight()));
    }

    public interface OnScrollInterface {
        void onScrollDown();

        void onScrollUp();
    }

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }
}
