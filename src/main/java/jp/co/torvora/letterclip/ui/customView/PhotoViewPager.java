/*
 * ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException during touch
 * interception. It reports the event as not intercepted instead of letting the exception escape.
 */
package jp.co.torvora.letterclip.ui.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        this(context, null);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不正な引数などの例外が起きた場合はタッチイベントを横取りしない
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
            return false;
        }
    }

}
