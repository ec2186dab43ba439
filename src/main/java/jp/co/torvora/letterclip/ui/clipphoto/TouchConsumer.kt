/*
 * Stateless singleton listener; attaching it stops a view's own touch handling, such as clicks.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.view.MotionEvent
import android.view.View

object TouchConsumer : View.OnTouchListener {

    // 常にtrueを返し、タッチイベントを消費する。
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
