// Stand-in for SimpleCropView's crop view (com.isseiaoki.simplecropview.CropImageView), which no
// registry serves. A small working ImageView: load(uri).execute(..) reads the picture from the Uri
// and shows it; a crop frame is kept in the picture's pixels (centred, initialFrameScale of the
// picture, not smaller than minFrameSizeInPx on screen; it can be dragged); crop(uri).execute(..)
// cuts the picture to the frame. Callbacks run on the main thread.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;

public class CropImageView extends ImageView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint();
    private Bitmap imageBitmap;
    /** The crop frame in the picture's pixels. */
    private final RectF frame = new RectF();
    private float initialFrameScale = 1f;
    private int minFrameSizeInPx = 0;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlayPaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /**
     * The Uri is ignored here and the cut is taken from the picture load() already decoded,
     * whereas SimpleCropView crops from the given source Uri.
     */
    public CropRequest crop(Uri uri) {
        return new CropRequest();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /** The crop frame in the loaded picture's pixels. */
    public RectF getActualCropRect() {
        return new RectF(frame);
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
        resetFrame();
    }

    public void setMinFrameSizeInPx(int minSize) {
        minFrameSizeInPx = minSize;
        resetFrame();
    }

    /** Screen pixels per picture pixel. */
    private float displayScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] > 0f ? values[Matrix.MSCALE_X] : 1f;
    }

    private void resetFrame() {
        if (imageBitmap == null) {
            return;
        }
        float width = imageBitmap.getWidth();
        float height = imageBitmap.getHeight();
        float minSize = minFrameSizeInPx / displayScale();
        float frameWidth = Math.min(width, Math.max(width * initialFrameScale, minSize));
        float frameHeight = Math.min(height, Math.max(height * initialFrameScale, minSize));
        frame.set((width - frameWidth) / 2f, (height - frameHeight) / 2f, (width + frameWidth) / 2f, (height + frameHeight) / 2f);
        invalidate();
    }

    private RectF frameOnScreen() {
        RectF onScreen = new RectF();
        getImageMatrix().mapRect(onScreen, frame);
        onScreen.offset(getPaddingLeft(), getPaddingTop());
        return onScreen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null) {
            return;
        }
        RectF f = frameOnScreen();
        canvas.drawRect(0f, 0f, getWidth(), f.top, overlayPaint);
        canvas.drawRect(0f, f.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0f, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, overlayPaint);
        canvas.drawRect(f, framePaint);
    }

    /** Dragging inside the frame moves it within the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            return super.onTouchEvent(event);
        }
        // Only moving is handled; SimpleCropView also resizes the frame by dragging its corners.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = frameOnScreen().contains(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float scale = displayScale();
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    dx = Math.max(-frame.left, Math.min(dx, imageBitmap.getWidth() - frame.right));
                    dy = Math.max(-frame.top, Math.min(dy, imageBitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                    invalidate();
                }
                break;
            default:
                dragging = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public final class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(final LoadCallback callback) {
            try {
                // Decoding runs on the calling thread here; SimpleCropView loads on a background
                // thread and only reports back on the main thread.
                InputStream in = getContext().getContentResolver().openInputStream(uri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (bitmap == null) {
                    throw new IllegalArgumentException("Cannot decode " + uri);
                }
                imageBitmap = bitmap;
                setImageBitmap(bitmap);
                resetFrame();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            } catch (final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    public final class CropRequest {

        CropRequest() {
        }

        public void execute(final CropCallback callback) {
            if (imageBitmap == null) {
                final Exception e = new IllegalStateException("No picture loaded");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
                return;
            }
            int left = Math.max(0, Math.round(frame.left));
            int top = Math.max(0, Math.round(frame.top));
            int width = Math.max(1, Math.min(Math.round(frame.width()), imageBitmap.getWidth() - left));
            int height = Math.max(1, Math.min(Math.round(frame.height()), imageBitmap.getHeight() - top));
            final Bitmap cropped = Bitmap.createBitmap(imageBitmap, left, top, width, height);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(cropped);
                }
            });
        }
    }
}
