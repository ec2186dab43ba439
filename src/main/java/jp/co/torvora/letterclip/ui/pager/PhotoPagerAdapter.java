/*
 * Builds zoomable preview pages for up to five image paths, each a PhotoView limited to 0.5x to 2x
 * zoom and fitted to center. Each page decodes its file downsampled, using the screen width and
 * the crop width capped at 1980. Positions beyond 4 show a fixed tutorial drawable instead. The
 * page count comes from the caller and is returned unchanged, and each page view serves as its own
 * key.
 */
package jp.co.torvora.letterclip.ui.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;

import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.util.common.BitmapUtils;

/**
 * 画像プレビュー表示用Pagerのアダプタークラス
 */
public final class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;

    private final List<String> imageUrls;

    /**
     * Given by the caller; positions below it that are 4 or less must have a matching path in
     * imageUrls.
     */
    private final int count;

    private int position;

    public PhotoPagerAdapter(Context mContext, List<String> mUrlList, int count) {
        context = mContext;
        imageUrls = mUrlList;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.position = position;
        ImageView.ScaleType scaleType;
        PhotoView view = new PhotoView(this.context);
        view.setMaximumScale(2.0F);
        view.setMinimumScale(0.5F);
        scaleType = ImageView.ScaleType.FIT_CENTER;
        view.setScaleType(scaleType);
        // Cap on the second sampling size: a crop width of 2400 becomes 1980, while 1200 stays
        // 1200.
        int result = App.Companion.getCropWidthValue();
        if (App.Companion.getCropWidthValue() > 1980) {
            result = 1980;
        }
        int i;
        int f = App.Companion.getScreenWidth();
        // Position n reads imageUrls.get(n), so the list needs an entry for every position built
        // up to index 4.
        switch (position) {
            case 0:
                view.setImageBitmap(
                        BitmapUtils.INSTANCE.decodeSampledBitmap(
                                imageUrls.get(0),
                                f,
                                result
                        )
                );
                break;
            case 1:
                i = f;
                view.setImageBitmap(BitmapUtils.INSTANCE.decodeSampledBitmap(imageUrls.get(1), i, result));
                break;
            case 2:
                i = f;
                view.setImageBitmap(BitmapUtils.INSTANCE.decodeSampledBitmap(imageUrls.get(2), i, result));
                break;
            case 3:
                i = f;
                view.setImageBitmap(BitmapUtils.INSTANCE.decodeSampledBitmap(imageUrls.get(3), i, result));
                break;
            case 4:
                i = f;
                view.setImageBitmap(BitmapUtils.INSTANCE.decodeSampledBitmap(imageUrls.get(4), i, result));
                break;
            default:
                // Positions 5 and above never read the list, so a count above 5 shows this image
                // for the extra pages.
                view.setImageResource(R.drawable.tutorial_01_ja);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object.equals(view);
    }

}
