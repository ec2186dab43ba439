/*
 * Shows a help screen with a list of ten help topics, and switches to a swipeable page view when a
 * topic is tapped. onCreate builds the toolbar and the topic list. A tap on a topic runs the click
 * listener, which builds a fresh pager for that topic, hides the list and shows the pager frame.
 * The pagerShown flag records which of the two is visible, so the back key and the toolbar home
 * button either close the activity or return from the pager to the list. Views are looked up
 * through a shared map cache.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.ui.customView.PageIndicatorView;
import jp.co.torvora.letterclip.ui.pager.HowtoPagerAdapter;
import jp.co.torvora.letterclip.ui.adapter.StateAdapter;
import jp.co.torvora.letterclip.ui.model.ContentItem;
import jp.co.torvora.letterclip.ui.model.ItemType;

/**
 * ヘルプ表示クラス
 */

public final class HowToUseActivity extends AppCompatActivity {

    /**
     * Replaced with a new adapter on every topic tap, so it always belongs to the most recently
     * opened topic.
     */
    public HowtoPagerAdapter pagerAdapter;       // ヘルプ説明ページ
    private final StateAdapter.OnStateClickListener itemClickListener = new StateAdapter.OnStateClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The tapped row position picks both the topic and, through spanSizeOf, the adapter's
            // third argument; for example, tapping row 2 builds the adapter with (2, 6).
            setupPager(position, spanSizeOf(position));
            RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.ViewIds.how_to_use_recycler_view);
            recyclerView.setVisibility(View.GONE);
            // Set before the frame is shown so onBackPressed and the home button know to return to
            // the list instead of finishing.
            pagerShown = true;
            FrameLayout frameLayout = (FrameLayout) getCachedView(ResourceIds.ViewIds.how_to_use_pager_frame_layout);
            frameLayout.setVisibility(View.VISIBLE);
        }
    };
    /**
     * False at start, so the first back press on the list closes the activity.
     */
    private boolean pagerShown;                  // ヘルプ説明ページを表示しているかのフラグ
    private int currentPage;                     // 表示しているページ
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int i, final float v, final int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the indicator's highlighted dot in step with swipes; the dot count itself
            // comes from setupPager.
            PageIndicatorView pageIndicatorView = (PageIndicatorView) getCachedView(ResourceIds.ViewIds.how_to_use_page_indicator);
            pageIndicatorView.selectPage(position);
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(final int i) {

        }
    };

    /**
     * ヘルプの説明ページの準備
     *
     * @param position   ヘルプ項目番号
     * @param firstPage ページ番号
     */
    private void setupPager(final int position, final int firstPage) {
        // The adapter must exist before the indicator is sized, because the dot count is read from
        // its getCount.
        pagerAdapter = new HowtoPagerAdapter(App.Companion.getInstance(), position, firstPage);
        ((PageIndicatorView) getCachedView(ResourceIds.ViewIds.how_to_use_page_indicator))
                .setPageCount(pagerAdapter.getCount());
        ViewPager viewPager = (ViewPager) getCachedView(ResourceIds.ViewIds.how_to_use_view_pager);
        viewPager.setAdapter(pagerAdapter);
        ((ViewPager) getCachedView(ResourceIds.ViewIds.how_to_use_view_pager)).addOnPageChangeListener(pageChangeListener);
    }

    /**
     * ヘルプ項目に対応するページ番号を取得する
     *
     * @param position ヘルプ項目番号
     * @return ページ番号
     */
    private int spanSizeOf(final int position) {
        // Stays 0 for any position outside 0 to 9, because the default branch leaves it unchanged.
        int firstPage = 0;    // ページ番号
        // 選択したヘルプ項目ごとにページ番号を設定する
        switch (position) {
            // Each topic row maps to a fixed number: for example, row 0 gives 3, rows 6 and 8 give
            // 1, and rows 3, 4, 5, 7 and 9 give 2.
            case 0:
                firstPage = 3;
                break;
            case 1:
                firstPage = 4;
                break;
            case 2:
                firstPage = 6;
                break;
            case 3:
            case 4:
            case 5:
            case 7:
            case 9:
                firstPage = 2;
                break;
            case 6:
            case 8:
                firstPage = 1;
                break;
            default:
                break;
        }
        return firstPage;
    }

    /**
     * 描画要素の初期化を行う
     */
    private void initViews() {
        // Must run before the two setup calls, because they look up the toolbar, title and list
        // views, which only exist once the layout is inflated.
        setContentView(R.layout.activity_how_to_use);
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * ツールバーの設定を行う
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Loaded before the null check, but only applied when an action bar was actually installed
        // from the toolbar.
        Drawable backicon = getResources().getDrawable(R.drawable.btn_back);
        if (null != supportActionBar) {
            supportActionBar.setHomeAsUpIndicator(backicon);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            // The built-in title is hidden; the custom toolbar_title TextView shows the help title
            // instead.
            supportActionBar.setDisplayShowTitleEnabled(false);
            TextView textView = (TextView) getCachedView(ResourceIds.ViewIds.toolbar_title);
            textView.setText(getResources().getString(R.string.activity_text_display_help_toolbar_title));
        }
    }

    /**
     * RecyclerViewの初期設定を行う
     */
    private void setupRecyclerView() {
        StateAdapter stateAdapter = new StateAdapter(App.Companion.getInstance(), buildItemList());
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.ViewIds.how_to_use_recycler_view);
        recyclerView.setAdapter(stateAdapter);
        // The listener is attached after setAdapter; row taps are then handled by
        // itemClickListener.
        stateAdapter.setListener(itemClickListener);
    }

    /**
     * ヘルプ項目の内容生成
     *
     * @return ヘルプ内容リスト
     */
    private ArrayList<ContentItem> buildItemList() {
        ArrayList<ContentItem> list = new ArrayList<ContentItem>();
        // Builds exactly ten rows, indices 0 to 9, which must match the positions handled by
        // spanSizeOf.
        for (int i = 0; i <= 9; i++) {
            // ヘルプ項目ごとに内容を設定する
            ContentItem item = new ContentItem(ItemType.BODY, "", 0);
            switch (i) {
                case 0:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name0), 0);
                    break;
                case 1:
                    // The third argument is the row index itself, so row i carries the value i.
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name1), 1);
                    break;
                case 2:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name2), 2);
                    break;
                case 3:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name3), 3);
                    break;
                case 4:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name4), 4);
                    break;
                case 5:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name5), 5);
                    break;
                case 6:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name6), 6);
                    break;
                case 7:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name7), 7);
                    break;
                case 8:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name8), 8);
                    break;
                case 9:
                    item = new ContentItem(ItemType.BODY, getResources().getString(R.string.activity_how_to_use_list_item_name9), 9);
                    break;
                default:
                    break;
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Created lazily on first lookup and keyed by view ID; it lives as long as the activity.
     */
    private HashMap viewCache;   /* viewのキャッシュ */

    /**
     * 指定したIDのviewをキャッシュから取得する
     *
     * @param resId viewのID
     * @return view
     */
    public View getCachedView(int resId) {
        // The map is created on first use, so getCachedView can be called before any other setup
        // has run.
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View cache = (View) viewCache.get(Integer.valueOf(resId));
        View view = cache;
        // A lookup that returns null is stored as null, so the next call misses the cache again
        // and repeats findViewById.
        if (cache == null) {
            view = findViewById(resId);
            viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    /**
     * 戻るボタンを選択した際の処理を行う
     */
    @Override
    public void onBackPressed() {
        // On the list, back closes the screen; in the pager, it only swaps the pager frame back to
        // the list and keeps the activity open.
        if (!pagerShown) {
            finish();
        } else {
            RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.ViewIds.how_to_use_recycler_view);
            recyclerView.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = (FrameLayout) getCachedView(ResourceIds.ViewIds.how_to_use_pager_frame_layout);
            frameLayout.setVisibility(View.GONE);
            pagerShown = false;
        }
    }

    /**
     * ヘルプの読み込みを開始する
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * ヘルプ画面のアクションボタン選択時の処理を行う
     *
     * @param item 選択されたアクションボタン
     *
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null == item) {
            // A null item is passed on to the superclass unchanged.
            return super.onOptionsItemSelected(item);
        }
        // Toolbar home behaves like the back key: it finishes from the list and returns to the
        // list from the pager.
        if (item.getItemId() == android.R.id.home) {
            if (!pagerShown) {
                finish();
            } else {
                RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.ViewIds.how_to_use_recycler_view);
                recyclerView.setVisibility(View.VISIBLE);
                FrameLayout frameLayout = (FrameLayout) getCachedView(ResourceIds.ViewIds.how_to_use_pager_frame_layout);
                frameLayout.setVisibility(View.GONE);
                pagerShown = false;
            }
        }
        // Returns true for every non-null item, including items other than home, so none of them
        // reach the superclass handler.
        return true;
    }
}
