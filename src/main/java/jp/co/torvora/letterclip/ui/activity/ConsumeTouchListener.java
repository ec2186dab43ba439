/*
 * Touch listener that reports every touch as handled, so the view it is set on swallows all
 * touches.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    /**
     * One shared stateless instance serves every view.
     */
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    ConsumeTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return true;
    }
}
