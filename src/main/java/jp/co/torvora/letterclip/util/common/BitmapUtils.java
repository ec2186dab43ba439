/*
 * Image helpers that convert dp to pixels, decode a file at a reduced size, read the EXIF
 * orientation as degrees, rotate a decoded stream and cut a round thumbnail. decodeSampledBitmap
 * runs two decodes with calculateInSampleSize between them. getExifRotation returns the 0, 90, 180
 * or 270 that rotateBitmap takes as its angle.
 */
package jp.co.torvora.letterclip.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    public static final BitmapUtils INSTANCE = new BitmapUtils();

    private BitmapUtils() {
    }

    //DPからピクセルに変換
    public static int dpToPx(int dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 10 dp at density 2.75 gives 27.5 and returns 27.
        return (int) (dp * scale);
    }

    /**
     * bitmapのリサイズに利用するSampleSizeを取得する
     * @param options リサイズ前の画像オプション
     * @param reqWidth リサイズ後の幅(要求値)
     * @param reqHeight リサイズ後の高さ(要求値)
     * @return リサイズ後のSampleSize
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // The ratio comes from the shorter side only. A 4000x3000 image asked for at 1000x1000 is
        // wider than tall, so the height gives round(3000/1000) = 3. When only one side is over,
        // the ratio can fall below 1 and round to 0 or 1, which BitmapFactory treats as no
        // downscaling.
        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    // exif情報をもとにbitmapの回転角度を出す
    public static int getExifRotation(InputStream inputStream) throws IOException {

        int rotate = 0;
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        ExifInterface exif = new ExifInterface(bufferedInputStream);

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        // Any other orientation, such as the flipped or transposed ones, leaves rotate at 0. A
        // missing tag reads as ORIENTATION_NORMAL.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                rotate = 0;
                break;
        }

        return rotate;
    }

    // 円形ビットマップを返す
    public static Bitmap toCircleBitmap(Bitmap srcBmp) {
        Paint paint = new Paint();
        // Always scales to 100x100 pixels without keeping the aspect ratio and without filtering,
        // so the circle has a radius of 50 whatever the source size.
        Bitmap bmp = Bitmap.createScaledBitmap(srcBmp, 100, 100, false);
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        int r = bmp.getWidth() / 2;

        // A new ARGB_8888 bitmap starts fully transparent, so everything outside the drawn circle
        // stays transparent.
        Bitmap circleBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(circleBmp);

        canvas.drawCircle((float) r, (float) r, (float) r, paint);
        return circleBmp;
    }

    public static Bitmap rotateBitmap(InputStream inputStream, int rotate) {
        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        Matrix matrix = new Matrix();
        Bitmap bmp_rotate;
        // A 90 or 270 turn swaps width and height in the result. Any other angle, including 0,
        // returns the decoded bitmap unchanged.
        switch (rotate) {
            case 90:
                matrix.postRotate(90f);
                bmp_rotate = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                return bmp_rotate;
            case 180:
                matrix.postRotate(180f);
                bmp_rotate = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                return bmp_rotate;
            case 270:
                matrix.postRotate(270f);
                bmp_rotate = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                return bmp_rotate;
        }

        return bmp;
    }

    /**
     * サンプリングした画像データを取得する
     * @param filePath 画像ファイルへのパス
     * @param reqWidth 幅(要求値)
     * @param reqHeight 高さ(要求値)
     * @return サンプリングした画像データ
     */
    public Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // allocates no pixels. The flag must be cleared before the second decode, which builds the
        // actual bitmap at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }
}
