package jp.co.torvora.letterclip.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 文字読み取り画面の範囲選択用ImageView。
 * A drag draws the selection frame; mCroppedRectangle holds the same range in the pixels of the
 * shown bitmap, and is all zero while nothing is selected.
 */
public final class RangeSelectionImageView extends ImageView {

    public RectF mCroppedRectangle = new RectF();

    private final RectF selection = new RectF();
    private final Paint framePaint = new Paint();
    private float startX;
    private float startY;

    public RangeSelectionImageView(Context context) {
        this(context, null);
    }

    public RangeSelectionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSelectionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4F);
        framePaint.setColor(Color.RED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                selection.setEmpty();
                mCroppedRectangle = new RectF();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                selection.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                        Math.max(startX, event.getX()), Math.max(startY, event.getY()));
                mCroppedRectangle = toBitmapRect(selection);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!selection.isEmpty()) {
            canvas.drawRect(selection, framePaint);
        }
    }

    /**
     * Maps a range in view coordinates to the bitmap's pixels, cut to the bitmap. A range that
     * covers no whole pixel gives an all-zero rect.
     */
    private RectF toBitmapRect(RectF viewRect) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return new RectF();
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(viewRect);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        int bitmapWidth = ((BitmapDrawable) drawable).getBitmap().getWidth();
        int bitmapHeight = ((BitmapDrawable) drawable).getBitmap().getHeight();
        // The drawable's own size can differ from the bitmap's by the density scaling.
        Matrix toPixels = new Matrix();
        toPixels.setScale((float) bitmapWidth / drawable.getIntrinsicWidth(), (float) bitmapHeight / drawable.getIntrinsicHeight());
        toPixels.mapRect(rect);
        if (!rect.intersect(0F, 0F, bitmapWidth, bitmapHeight) || (int) rect.width() < 1 || (int) rect.height() < 1) {
            return new RectF();
        }
        return rect;
    }
}
