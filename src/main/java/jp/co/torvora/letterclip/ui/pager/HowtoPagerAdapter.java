/*
 * Supplies the pages of a help pager, each page a plain ImageView. The constructor fixes a mode,
 * which picks one of ten help topics, and a page count that getCount reports unchanged.
 * instantiateItem creates a new ImageView, lets that topic's setter choose a drawable from the
 * page position, and adds the view to the container. destroyItem removes it again, and
 * isViewFromObject matches because the view itself is returned as the page key.
 */
package jp.co.torvora.letterclip.ui.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.co.torvora.letterclip.R;

/**
 * ヘルプ用Pagerのアダプタークラス
 */
public final class HowtoPagerAdapter extends PagerAdapter {

    private final Context context;

    /**
     * Topic selector handled for values 0 to 9; any other value leaves the page's ImageView
     * without an image.
     */
    private final int mode;

    /**
     * Returned as is by getCount; positions that a setter's cases don't list fall to its default
     * branch, so a count larger than a topic's image set repeats that default image.
     */
    private final int count;

    /**
     * Overwritten on every instantiateItem call, so it holds the last position built, which can be
     * a neighbour the pager built ahead of the visible page.
     */
    private int position;

    /**
     * Unlike the other topics, the default here is the last image: 0 and 1 give the first two, and
     * 2 or any higher position gives the third.
     */
    private final void setHowtoTopImage(ImageView view, int p) {
        switch (p) {
            case 0:
                view.setImageResource(R.drawable.howto_top1);
                break;
            case 1:
                view.setImageResource(R.drawable.howto_top2);
                break;
            default:
                view.setImageResource(R.drawable.howto_top3);
        }
    }

    /**
     * Positions 1 to 3 give camera images 2 to 4; 0 and any position above 3 give the first.
     */
    private final void setHowtoCameraImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_camera2);
                break;
            case 2:
                view.setImageResource(R.drawable.howto_camera3);
                break;
            case 3:
                view.setImageResource(R.drawable.howto_camera4);
                break;
            default:
                view.setImageResource(R.drawable.howto_camera1);
        }
    }

    /**
     * Positions 1 to 5 give images 2 to 6; 0 and anything above 5 give the first.
     */
    private final void setHowtoYomitoriImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_yomitori2);
                break;
            case 2:
                view.setImageResource(R.drawable.howto_yomitori3);
                break;
            case 3:
                view.setImageResource(R.drawable.howto_yomitori4);
                break;
            case 4:
                view.setImageResource(R.drawable.howto_yomitori5);
                break;
            case 5:
                view.setImageResource(R.drawable.howto_yomitori6);
                break;
            default:
                view.setImageResource(R.drawable.howto_yomitori1);
        }
    }

    /**
     * Two-image topic: position 1 gets the second image, every other position the first; the next
     * three setters follow the same rule.
     */
    private final void setHowtoTagSearchImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_tag_search2);
                break;
            default:
                view.setImageResource(R.drawable.howto_tag_search1);
        }
    }

    private final void setHowtoTagEditImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_tag_edit2);
                break;
            default:
                view.setImageResource(R.drawable.howto_tag_edit1);
        }
    }

    private final void setHowtoFolderEditImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_folder_edit2);
                break;
            default:
                view.setImageResource(R.drawable.howto_folder_edit1);
        }
    }

    /**
     * Single-image topic, so the position argument is not used.
     */
    private final void setHowtoFolderCreateImage(ImageView view, int p) {
        view.setImageResource(R.drawable.howto_folder_create1);
    }

    private final void setHowtoIconCreateImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_icon_create2);
                break;
            default:
                view.setImageResource(R.drawable.howto_icon_create1);
        }
    }

    /**
     * Single-image topic, so every position shows the same preview image.
     */
    private final void setHowtoPreviewImage(ImageView view, int p) {
        view.setImageResource(R.drawable.howto_preview1);
    }

    private final void setHowtoEditImage(ImageView view, int p) {
        switch (p) {
            case 1:
                view.setImageResource(R.drawable.howto_edit2);
                break;
            default:
                view.setImageResource(R.drawable.howto_edit1);
        }
    }

    public HowtoPagerAdapter(Context mContext, int mode, int count) {
        context = mContext;
        this.mode = mode;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.position = position;
        // A fresh view per call, so no page state is carried between positions.
        ImageView view = new ImageView(this.context);
        switch (mode) {
            case 0:
                setHowtoTopImage(view, position);
                break;
            case 1:
                setHowtoCameraImage(view, position);
                break;
            case 2:
                setHowtoYomitoriImage(view, position);
                break;
            case 3:
                setHowtoTagSearchImage(view, position);
                break;
            case 4:
                setHowtoTagEditImage(view, position);
                break;
            case 5:
                setHowtoFolderEditImage(view, position);
                break;
            case 6:
                setHowtoFolderCreateImage(view, position);
                break;
            case 7:
                setHowtoIconCreateImage(view, position);
                break;
            case 8:
                setHowtoPreviewImage(view, position);
                break;
            case 9:
                setHowtoEditImage(view, position);
                break;
            default:
        }
        // The pager needs the page attached to the container before the key is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the key.
        return object.equals(view);
    }

}
