/*
 * ImageView that draws a tinted overlay over its whole image and then punches a transparent circle
 * in its centre, leaving only that round area visible.
 */
package jp.co.torvora.letterclip.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.util.ViewUtils;

public final class CutMarkView extends ImageView {

    public CutMarkView(Context context, AttributeSet attrs, int defStyleAttribute) {
        super(context, attrs, defStyleAttribute);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Paint rect = new Paint();
        Paint clearPaint = new Paint();
        // PorterDuff CLEAR erases to transparent only within an offscreen layer, which is why the
        // hardware layer is enabled before the circle is drawn.
        ViewUtils.enableHardwareLayer(this);
        rect.setColor(ContextCompat.getColor(getContext(), R.color.icon_area_selection_cut_mark));
        canvas.drawRect(
            0F,
            0F,
            canvas.getWidth(),
            canvas.getHeight(),
            rect
        ); // 全体

        // The radius is 40% of the screen width, so the circle spans 80% of it. A screen 1080
        // pixels wide gives a radius of 432.
        float myz = (float) App.Companion.getScreenWidth() * 0.8F / 2F;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(
            getWidth() / 2F,
            getHeight() / 2F,
            myz,
            clearPaint
        );
    }
}
