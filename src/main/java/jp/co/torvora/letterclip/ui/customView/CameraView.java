/*
 * TextureView that sizes itself for a camera preview. setAspectRatio makes onMeasure fit the
 * largest box of that ratio inside the offered space, and setFixedSize makes it report an exact
 * size instead. When both are set, the fixed size wins because it is applied last. When neither is
 * set, the size from super.onMeasure stands.
 */
package jp.co.torvora.letterclip.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public final class CameraView extends TextureView {

    private boolean aspectSet;
    private int aspectWidth;
    private int aspectHeight;

    private boolean fixedSet;
    private int fixedWidth;
    private int fixedHeight;

    public CameraView(Context context) {
        this(context, null, 0);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttribute) {
        super(context, attrs, defStyleAttribute);
    }

    //プレビューの大きさ
    public final void setAspectRatio(int width, int height) throws Throwable {
        // The flag is set before the check, so after a rejected negative size the previous ratio
        // still applies, or the zero default, which means no scaling.
        aspectSet = true;
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("高さ、または幅が負の値になっているのでエラーになりました。");
        } else {
            aspectWidth = width;
            aspectHeight = height;
        }
        requestLayout();
    }

    public final void setFixedSize(int width, int height) {
        // Unlike setAspectRatio, this does not request a layout, so the new size takes effect at
        // the next measure pass.
        fixedSet = true;
        fixedWidth = width;
        fixedHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.aspectSet) {
            if (aspectWidth != 0 && aspectHeight != 0) {
                // Example: offered 1080x1920 with ratio 3:4, full height would need width 1440.
                // 1080 is smaller, so the view becomes 1080x1440. Integer division truncates.
                if (width < height * aspectWidth / aspectHeight) {
                    setMeasuredDimension(width, width * aspectHeight / aspectWidth);
                } else {
                    setMeasuredDimension(height * aspectWidth / aspectHeight, height);
                }
            } else {
                setMeasuredDimension(width, height);
            }
        }
        if (this.fixedSet) {
            int finalWidth = width;
            int finalHeight = height;

            // A zero in either fixed dimension falls back to the offered width and height.
            if (fixedWidth != 0 && fixedHeight != 0) {
                finalWidth = fixedWidth;
                finalHeight = fixedHeight;
            }
            setMeasuredDimension(finalWidth, finalHeight);
        }
    }

}
