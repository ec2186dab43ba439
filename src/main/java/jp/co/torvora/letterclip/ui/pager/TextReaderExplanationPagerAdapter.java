/*
 * Supplies text-reader explanation pages as ImageViews that all show the same drawable. The page
 * count is taken from the shared page-count constant. Each view is added to the container when
 * created, returned as its own key and removed when destroyed.
 */
package jp.co.torvora.letterclip.ui.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.constants.AppConstants;

/**
 * テキスト取得モード説明用Pagerのアダプタクラス
 */
public final class TextReaderExplanationPagerAdapter extends PagerAdapter {

    private int position;

    private final Context context;

    public TextReaderExplanationPagerAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getCount() {
        // Shared with the onboarding and tutorial pagers, so every page here repeats the one image
        // that many times.
        return AppConstants.PageCounts.INSTANCE.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.position = position;
        ImageView view = new ImageView(this.context);
        // The switch has only a default branch, so the position never changes the image.
        switch (position) {
            default:
                view.setImageResource(R.drawable.text_reader_explanation_image);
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
