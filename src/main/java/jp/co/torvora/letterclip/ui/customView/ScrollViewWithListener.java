/*
 * ScrollView that can cap its own height and reports every scroll change to one listener.
 * onMeasure clamps the offered height to maxHeight unless maxHeight holds the -1 sentinel returned
 * by getWITHOUT_MAX_HEIGHT_VALUE, then measures with an AT_MOST spec.
 */
package jp.co.torvora.letterclip.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class ScrollViewWithListener extends ScrollView {

    public interface ScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private final int noMaxHeight;
    private int maxHeight;
    private ScrollListener scrollListener;

    public ScrollViewWithListener(Context context) {
        this(context, null, 0);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        noMaxHeight = -1;
        maxHeight = noMaxHeight;
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    public final int getWITHOUT_MAX_HEIGHT_VALUE() {
        return this.noMaxHeight;
    }

    /**
     * setMaxHeight and setScrollMaxHeight do the same thing. Neither requests a layout, so a new
     * cap applies at the next measure pass.
     */
    public final void setMaxHeight(int height) {
        maxHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hms = heightMeasureSpec;
        try {
            int height = MeasureSpec.getSize(hms);
            // Example: offered 2000 with maxHeight 800 gives AT_MOST 800. With the sentinel, 2000
            // is kept but the mode still becomes AT_MOST.
            if (maxHeight != noMaxHeight && height > maxHeight) {
                height = maxHeight;
            }
            hms = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

            // The capped height is written into the layout params as well. If they are null, the
            // exception is caught, but hms was already replaced, so the capped spec is still used.
            getLayoutParams().height = height;

        } catch (Exception e) {
            // 例外時はそのままの指定で計測する
        } finally {
            super.onMeasure(widthMeasureSpec, hms);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollListener listener = scrollListener;
        if (listener != null) {
            // Only one listener is kept, and passing null to setOnScrollListener stops the
            // callbacks.
            listener.onScroll(l, t, oldl, oldt);
        }
    }

    public final void setScrollMaxHeight(int height) {
        maxHeight = height;
    }

    public final void setOnScrollListener(ScrollListener listenerOn) {
        scrollListener = listenerOn;
    }
}
