/*
 * Shows a list of newsletters that can be narrowed by title text and by checked tags, next to a
 * tag column and a button that flips the sort order. After the view is created, setupViews wires
 * the listeners and loads the unfiltered list and the tags. Each input then stores its state in
 * selectedTagIds or searchText and calls one of three loaders, chosen by which of those two is
 * empty. Each loader subscribes to a presenter stream, decodes each item's first thumbnail and
 * builds a CategoryAdapter2, whose order follows the topListReverseKey preference.
 * mTagSearchViewModel is never assigned in this class, and until it is set every loader returns at
 * once.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatCheckBox
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants.PreferenceKeys.INSTANCE as PreferenceKeys
import jp.co.torvora.letterclip.ui.adapter.CategoryAdapter2
import jp.co.torvora.letterclip.ui.adapter.TagAdapter2
import jp.co.torvora.letterclip.ui.model.LetterClipWithCategoryData
import jp.co.torvora.letterclip.ui.model.TagData
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter
import jp.co.torvora.letterclip.util.ViewUtils
import jp.co.torvora.letterclip.util.common.PreferenceHelper
import jp.co.torvora.letterclip.util.common.ToastUtils
import kotlinx.android.synthetic.main.fragment_tag_search.*

class TagSearchFragment : Fragment(){
    // Ids of the currently checked tags. The tag listener replaces this with a new list on every
    // checkbox change, and an empty list means no tag filter.
    var selectedTagIds = mutableListOf<Int>()
    // Latest search box text, set only in afterTextChanged. All three dispatch points show the
    // whole list only when this and selectedTagIds are both empty.
    var searchText = ""
    // Presenter that supplies every data stream and opens the detail screen. Because it is
    // lateinit, reading it before assignment throws, so the loaders first check isViewModelReady.
    lateinit var mTagSearchViewModel: NewsletterPresenter

    // Checks the lateinit backing field through a property reference, so the loaders can return
    // quietly instead of throwing UninitializedPropertyAccessException.
    private fun isViewModelReady() = ::mTagSearchViewModel.isInitialized

    // なしで選択
    private fun refreshAll() {
        loadAllLetterclips()
    }

    private fun refreshSearch() {
        searchLetterclips()
    }

    // 選択済みタグあり
    private fun refreshFiltered() {
        filterLetterclipsByTags()
    }

    /**
     * レイアウトとクリックイベント
     */
    private fun setupViews() {
        // Runs once per view from onViewCreated. It loads the unfiltered list before the tags.
        // loadTags hides the scroll-to-top button, and the button appears again only when a list
        // callback runs.
        val scrollToTopButton =
                go_to_tag_top_list_item_btn_tag_search
        scrollToTopButton.setOnClickListener {
                tag_search_recycler_main.smoothScrollToPosition(0)
        }
        tag_search_search_view.addTextChangedListener(searchWatcher)
        sort_letterclip_tag_search.setOnTouchListener(touchListener)
        loadAllLetterclips()
        loadTags()
    }

    // Gives the sort button a pressed look while it is held down. On release it inverts the stored
    // reverse preference and reloads whichever list is on screen, so the new order shows at once.
    private val touchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                var sort = sort_letterclip_tag_search
                sort.isSelected = true
            }
            MotionEvent.ACTION_UP -> {
                var sort = sort_letterclip_tag_search
                sort.isSelected = false
                // リストの並び順変更
                PreferenceHelper.setBooleanPref(
                        context!!,
                        PreferenceKeys.topListReverseKey,
                        !PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)
                )
                // Same three-way choice as in the text and tag listeners. With no tags and no
                // text, the whole list loads. With text but no tags, the title search runs. With
                // any tag, the tag filter runs and also passes the text, for example tags [3] and
                // text "" gives searchByTagsAndTitle([3], "").
                if (selectedTagIds.isEmpty() && searchText.isEmpty()) {
                    refreshAll()
                } else if (selectedTagIds.isEmpty()) {
                    refreshSearch()
                } else {
                    refreshFiltered()
                }
            }
        }
        // Returning true consumes every touch event on the sort button, so the view never handles
        // the gesture itself.
        true
    }

    // Only afterTextChanged acts, and it runs once per edit. Each keystroke therefore starts a new
    // subscription and replaces the list adapter.
    private var searchWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Stored before the dispatch because the loaders read the field, not the Editable.
            searchText = s.toString()
            if (selectedTagIds.isEmpty() && searchText.isEmpty()) {
                refreshAll()
            } else if (selectedTagIds.isEmpty()) {
                refreshSearch()
            } else {
                refreshFiltered()
            }
        }

        override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
        ) {
        }
    }

    /**
     * 表示するタグをセットする
     */
    private fun loadTags() {
        // Returns without a message if the presenter is unset, leaving the tag column empty.
        if (!isViewModelReady())    return
        try {
            // タグ一覧読み込み
            val scrollToTopButton =
                    go_to_tag_top_list_item_btn_tag_search
            // Hidden while tags load. Only the list loaders make it visible again.
            scrollToTopButton.visibility = (View.GONE)
            // Collects the decoded tags across the loop, and the adapter is built only after every
            // tag has passed.
            val tagDatas = ArrayList<TagData>()
            mTagSearchViewModel
                    .allTagIcons.subscribe { tags ->
                        for (tag in tags) {
                            // タグのサムネイルがある場合
                            if (tag.iconEntities.size > 0) {
                                val tagIcon =
                                        BitmapFactory.decodeFile(tag.iconEntities[0].thumbUrl, null)
                                // decodeFile gives null when the file cannot be read. Leaving the
                                // callback here means no tag adapter is set for this emission, and
                                // the user sees only the toast.
                                if (tagIcon == null) {
                                    ToastUtils.showShortToast("タグの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                    return@subscribe
                                }
                                // entityId!! throws if a stored tag has no id. Each tag starts
                                // unchecked (false).
                                tagDatas.add(
                                        TagData(tag.tagEntity.entityId!!, tag.tagEntity.name, tagIcon, false)
                                )
                            } else { // サムネイルがない場合
                                ToastUtils.showShortToast("タグの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                return@subscribe
                            }
                        }
                        // サイズ変更
                        val x = ViewUtils.getScreenSize(activity as Activity).x
                        tag_search_recycler_tag.layoutParams.width =(x.toFloat() / 65 * 24).toInt()
                        tag_search_recycler_tag.requestLayout()
                        tag_select_title.layoutParams.width = (x.toFloat() / 65 * 24).toInt()
                        tag_select_title.requestLayout()
                        tag_search_recycler_tag_linear_layout.layoutParams.width = (x.toFloat() / 65 * 24).toInt()
                        tag_search_recycler_tag.requestLayout()
                        // タグ側のアドプター
                        val tagAdapter = TagAdapter2(tagDatas)
                        tag_search_recycler_tag.adapter=tagAdapter
                        tagAdapter
                                    .setListener{ view, tagData ->
                                        // チェックボックス処理
                                        val tagCheckBox = view.findViewById<AppCompatCheckBox>(
                                                R.id.tag_check_box
                                        )
                                        // Reads the checkbox state after the click. Checked
                                        // appends the id and copies the list, and unchecked keeps
                                        // every other id. For example, [2, 5] with 5 unchecked
                                        // becomes [2]. Appending does not check for duplicates,
                                        // but unchecking removes every copy of the id.
                                        selectedTagIds =
                                                (if (tagCheckBox.isChecked) {
                                                    selectedTagIds.add(tagData.id)
                                                    selectedTagIds.toList()
                                                } else {
                                                    selectedTagIds
                                                            .filter { id -> id != tagData.id }
                                                })
                                                        .toMutableList()
                                        // 各要素をセット
                                        if (selectedTagIds.isEmpty() && searchText.isEmpty()) {
                                            refreshAll()
                                        } else if (selectedTagIds.isEmpty()) {
                                            refreshSearch()
                                        } else {
                                            refreshFiltered()
                                        }
                                    }
                    }
        } catch (e: Exception) {
            // Catches only exceptions thrown while the subscription is set up here, then shows a
            // 3000 ms toast.
            e.printStackTrace()
            ToastUtils.showToast("タグの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", 3000, App.instance)
        }
    }

    /**
     * 表示するお便りをセットする(全て)
     */
    private fun loadAllLetterclips() {
        if (!isViewModelReady())    return
        try {
            // letterclips keeps stream order, and filteredLetterclips receives the reversed copy
            // when the preference is false.
            val letterclips = ArrayList<LetterClipWithCategoryData>()
            val filteredLetterclips = ArrayList<LetterClipWithCategoryData>()
            mTagSearchViewModel
                    .allNewsletterInfos.subscribe { allNewsletters ->
                        for (allNewsletter in allNewsletters) {
                            // お便りの写真の枚数を確認
                            if (allNewsletter.photoEntities.size > 0) {
                                // お便りの写真の枚数が1枚以上あるときはサムネイルを表示
                                val thumbnailURL = allNewsletter.photoEntities[0].thumbUrl
                                val thumbnail =
                                        BitmapFactory.decodeFile(thumbnailURL, null)
                                // One unreadable thumbnail stops the whole callback, so the
                                // earlier adapter and visibility stay as they were.
                                if (thumbnail == null) {
                                    ToastUtils.showShortToast("おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                    return@subscribe
                                }
                                // entityId!! throws for a newsletter without an id.
                                letterclips.add(
                                        LetterClipWithCategoryData(
                                                thumbnail,
                                                allNewsletter.categoryIcon,
                                                allNewsletter.newsletterEntity.entityId!!,
                                                allNewsletter.newsletterEntity.date,
                                                allNewsletter.newsletterEntity.title
                                        )
                                )
                            } else {
                                ToastUtils.showShortToast("おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                return@subscribe
                            }
                        }
                        //リバースチェック
                        val categoryAdapter: CategoryAdapter2
                        // A true preference keeps stream order. False reverses it, for example [A,
                        // B, C] is shown as [C, B, A]. The sort button flips exactly this value.
                        if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
                            categoryAdapter= CategoryAdapter2(letterclips)
                        } else {
                            letterclips.reversed().forEach { filteredLetterclips.add(it) }
                            categoryAdapter= CategoryAdapter2(filteredLetterclips)
                        }
                        // サイズ変更
                        val x = ViewUtils.getScreenSize(activity).x
                        tag_search_recycler_main.layoutParams.width =(x.toFloat() / 65 * 41).toInt()
                        tag_search_recycler_main.requestLayout()

                        // Every load replaces the adapter outright, so scroll position resets. A
                        // row tap passes that row's data to the presenter to open its detail.
                        tag_search_recycler_main.adapter=categoryAdapter
                        categoryAdapter.setListener{ view, letterClipWithCategoryData ->
                            mTagSearchViewModel.openNewsletterDetail(letterClipWithCategoryData)
                        }
                        // The list, search box and scroll button become visible only after a full
                        // successful pass.
                        tag_search_recycler_main.visibility = View.VISIBLE
                        tag_search_search_box.visibility =
                                View.VISIBLE
                        val scrollToTopButton =
                                go_to_tag_top_list_item_btn_tag_search
                        scrollToTopButton.visibility = (View.VISIBLE)
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("おたよりの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", 3000, App.instance)
        }
    }

    /**
     * 表示するお便りをセットする(検索したもの)
     */
    private fun searchLetterclips() {
        // Same pipeline as loadAllLetterclips, but the source is searchByTitle with the current
        // searchText. It is reached only when no tag is selected and the text is not empty.
        if (!isViewModelReady())    return
        try {
            val letterclips = ArrayList<LetterClipWithCategoryData>()
            val filteredLetterclips = ArrayList<LetterClipWithCategoryData>()
            mTagSearchViewModel
                    .searchByTitle(searchText)
                    .subscribe { allNewsletters ->
                        for (allNewsletter in allNewsletters) {
                            // お便りの写真の枚数を確認
                            if (allNewsletter.photoEntities.size > 0) {
                                // お便りの写真の枚数が1枚以上あるときはサムネイルを表示
                                val thumbnailURL = allNewsletter.photoEntities[0].thumbUrl
                                val thumbnail =
                                        BitmapFactory.decodeFile(thumbnailURL, null)
                                if (thumbnail == null) {
                                    ToastUtils.showShortToast("おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                    return@subscribe
                                }
                                letterclips.add(
                                        LetterClipWithCategoryData(
                                                thumbnail,
                                                allNewsletter.categoryIcon,
                                                allNewsletter.newsletterEntity.entityId!!,
                                                allNewsletter.newsletterEntity.date,
                                                allNewsletter.newsletterEntity.title
                                        )
                                )
                            } else {
                                ToastUtils.showShortToast("おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                return@subscribe
                            }
                        }
                        // Same reverse rule as the unfiltered list, so the sort toggle applies to
                        // search results too.
                        val categoryAdapter: CategoryAdapter2
                        if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
                            categoryAdapter= CategoryAdapter2(letterclips)
                        } else {
                            letterclips.reversed().forEach { filteredLetterclips.add(it) }
                            categoryAdapter= CategoryAdapter2(filteredLetterclips)
                        }
                        // サイズ変更
                        val x = ViewUtils.getScreenSize(activity).x
                        tag_search_recycler_main.layoutParams.width =(x.toFloat() / 65 * 41).toInt()
                        tag_search_recycler_main.requestLayout()

                        tag_search_recycler_main.adapter=categoryAdapter
                        categoryAdapter.setListener{ view, letterClipWithCategoryData ->
                            mTagSearchViewModel.openNewsletterDetail(letterClipWithCategoryData)
                        }
                        tag_search_recycler_main.visibility = View.VISIBLE
                        tag_search_search_box.visibility =
                                View.VISIBLE
                        val scrollToTopButton =
                                go_to_tag_top_list_item_btn_tag_search
                        scrollToTopButton.visibility = (View.VISIBLE)
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("おたよりの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", 3000, App.instance)
        }
    }

    /**
     * 表示するお便りをセットする(選択したものによる)
     */
    private fun filterLetterclipsByTags() {
        // Runs whenever at least one tag is selected. It passes both the tag ids and searchText,
        // so the text still narrows the result, and an empty text is passed as is.
        if (!isViewModelReady())    return
        try {
            val letterclips = ArrayList<LetterClipWithCategoryData>()
            val filteredLetterclips = ArrayList<LetterClipWithCategoryData>()
            mTagSearchViewModel
                    .searchByTagsAndTitle(selectedTagIds, searchText)
                    .subscribe { allNewsletters ->
                        for (allNewsletter in allNewsletters) {
                            // お便りの写真の枚数を確認
                            if (allNewsletter.photoEntities.size > 0) {
                                // お便りの写真の枚数が1枚以上あるときはサムネイルを表示
                                val thumbnailURL = allNewsletter.photoEntities[0].thumbUrl
                                val thumbnail =
                                        BitmapFactory.decodeFile(thumbnailURL, null)
                                if (thumbnail == null) {
                                    ToastUtils.showShortToast("おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                    return@subscribe
                                }
                                letterclips.add(
                                        LetterClipWithCategoryData(
                                                thumbnail,
                                                allNewsletter.categoryIcon,
                                                allNewsletter.newsletterEntity.entityId!!,
                                                allNewsletter.newsletterEntity.date,
                                                allNewsletter.newsletterEntity.title
                                        )
                                )
                            } else {
                                ToastUtils.showShortToast("おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
                                return@subscribe
                            }
                        }
                        val categoryAdapter: CategoryAdapter2
                        if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
                            categoryAdapter= CategoryAdapter2(letterclips)
                        } else {
                            letterclips.reversed().forEach { filteredLetterclips.add(it) }
                            categoryAdapter= CategoryAdapter2(filteredLetterclips)
                        }
                        // サイズ変更
                        val x = ViewUtils.getScreenSize(activity).x
                        tag_search_recycler_main.layoutParams.width =(x.toFloat() / 65 * 41).toInt()
                        tag_search_recycler_main.requestLayout()

                        tag_search_recycler_main.adapter=categoryAdapter
                        categoryAdapter.setListener{ view, letterClipWithCategoryData ->
                            mTagSearchViewModel.openNewsletterDetail(letterClipWithCategoryData)
                        }
                        tag_search_recycler_main.visibility = View.VISIBLE
                        tag_search_search_box.visibility =
                                View.VISIBLE
                        val scrollToTopButton =
                                go_to_tag_top_list_item_btn_tag_search
                        scrollToTopButton.visibility = (View.VISIBLE)
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            // The message here refers to fetching tags, not newsletters.
            ToastUtils.showToast("タグの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", 3000, App.instance)
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments. The presenter still has to be assigned before
         * the view is created, or the screen stays empty and onResume finishes the activity.
         */
        fun newInstance(): TagSearchFragment {
            return TagSearchFragment()
        }
    }

    /* ライフサイクル */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tag_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Starts the presenter on every resume. If it is unassigned, finish is requested, and the
    // start() call that follows throws UninitializedPropertyAccessException. That is a
    // RuntimeException, so it is caught below, which calls finish again.
    override fun onResume() {
        super.onResume()
        try {
            if (!isViewModelReady())    activity!!.finish()
            mTagSearchViewModel.start()
        } catch (e: KotlinNullPointerException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    // setupViews reads the layout through synthetic accessors, which resolve against the view that
    // onCreateView already returned. Any runtime failure during setup, such as a null context,
    // ends the host activity.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            setupViews()
        } catch (e: KotlinNullPointerException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
