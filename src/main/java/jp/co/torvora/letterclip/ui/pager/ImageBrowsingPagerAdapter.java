/*
 * Shows a list of images as pager pages and, on a tap, puts the tapped image into a shared
 * full-size ImageView and makes its frame and a toolbar gray-out view visible. The caller string
 * picks the source. For one constant label, bitmaps come from the app-wide in-memory bitmap list;
 * otherwise paths in imageUrls are decoded from files. File pages are decoded downsampled for the
 * page itself, while the tapped image is decoded at full size.
 */
package jp.co.torvora.letterclip.ui.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.util.common.BitmapUtils;

/**
 * 画像表示Pagerのアダプタークラス
 */
public final class ImageBrowsingPagerAdapter extends PagerAdapter {

    private final Context context;

    private final List<String> imageUrls;

    /**
     * Compared with a constant label on each page creation to choose in-memory bitmaps over file
     * paths.
     */
    private final String caller;

    private final View toolBarGrayOutView;

    private final ImageView imageView;

    private final FrameLayout frameLayout;

    /**
     * Reported by getCount; it must not exceed the size of whichever source the caller selects, or
     * get(position) throws.
     */
    private final int count;

    private int position;

    public ImageBrowsingPagerAdapter(
            Context mContext,
            List<String> mUrlList,
            int count,
            String mCaller,
            FrameLayout mImageBrowsingViewFrameLayout,
            ImageView mImageBrowsingView,
            View mToolBarGrayOutview
    ) {
        context = mContext;
        imageUrls = mUrlList;
        this.count = count;
        caller = mCaller;
        frameLayout = mImageBrowsingViewFrameLayout;
        imageView = mImageBrowsingView;
        toolBarGrayOutView = mToolBarGrayOutview;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        this.position = position;
        ImageView view = new ImageView(this.context);
        View.OnClickListener listener;
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // result is the screen width and count, which shadows the field, is half the crop width;
        // for example, a crop width of 1000 gives 500. Both are passed to decodeSampledBitmap in
        // that order as sampling sizes.
        int result = App.Companion.getScreenWidth(), count = App.Companion.getCropWidthValue() / 2;
        // 呼び出し元によってはファイルではなくメモリ上のBitmapを表示する
        if (caller.equals(AppConstants.Codes.INSTANCE.getLabel25())) {
            view.setImageBitmap((Bitmap) App.Companion.getBitmapList().get(position));
            listener = new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    // The list is read again at tap time, so the large view shows whatever that
                    // list holds at that position when tapped.
                    imageView.setImageBitmap((Bitmap) App.Companion.getBitmapList().get(position));
                    frameLayout.setVisibility(View.VISIBLE);
                    toolBarGrayOutView.setVisibility(View.VISIBLE);
                }

            };
        } else {
            // Downsampled decode keeps the page bitmaps small; the full image is only decoded on
            // tap.
            view.setImageBitmap(BitmapUtils.INSTANCE.decodeSampledBitmap(imageUrls.get(position), result, count));
            listener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Default options mean no sampling, so the large view gets the file at full
                    // resolution.
                    imageView.setImageBitmap(
                            BitmapFactory.decodeFile(
                                    imageUrls.get(position),
                                    new BitmapFactory.Options()
                            )
                    );
                    // The frame and the gray-out view are made visible together and in the same
                    // order in both branches.
                    frameLayout.setVisibility(View.VISIBLE);
                    toolBarGrayOutView.setVisibility(View.VISIBLE);
                }

            };
        }
        view.setOnClickListener(listener);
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

    public final List<String> getImageUrls() {
        return imageUrls;
    }

    public final FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final View getToolBarGrayOutView() {
        return toolBarGrayOutView;
    }

}
