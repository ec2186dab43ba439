/*
 * Supplies tutorial pages as ImageViews with fixed drawables, with as many pages as the shared
 * page-count constant. Positions 1 to 3 show tutorial images 2 to 4; position 0 and any later one
 * show image 1. Views are attached on creation, serve as their own pager keys and are detached on
 * destroy.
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
 * チュートリアル用Pagerのアダプタクラス
 */
public final class TutorialPagerAdapter extends PagerAdapter {

    private final Context context;

    /**
     * Holds only the most recently built position, which the pager may create ahead of the page on
     * screen.
     */
    private int position;

    public TutorialPagerAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getCount() {
        return AppConstants.PageCounts.INSTANCE.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.position = position;
        ImageView view = new ImageView(this.context);
        // If the constant exceeds 4, the extra pages fall to the default and repeat image 1.
        switch (position) {
            case 1:
                view.setImageResource(R.drawable.tutorial_02_ja);
                break;
            case 2:
                view.setImageResource(R.drawable.tutorial_03_ja);
                break;
            case 3:
                view.setImageResource(R.drawable.tutorial_04_ja);
                break;
            default:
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
        // True only for the view returned from instantiateItem, since that view is the key.
        return object.equals(view);
    }

}
