/*
 * Edits one clip's photos and details: it shows a pager of images with title, memo, date, category
 * and tag fields, and can run text recognition on the page being shown to fill a field.
 * onActivityCreated reads the caller argument, then setupContent binds every listener and either
 * builds a pager over in-memory bitmaps with default labels or loads an existing newsletter from
 * App. Each recognition button sets its pending flag and hands the current page's bitmap to
 * viewModel.runOcr. setTitleIfPending, appendMemo and setDateIfPending apply a result only while
 * the matching flag is set, then clear it. pageChangePosition, kept current by the pager listener,
 * decides which image is read, and tagIds/tagNames are shared with App by reference.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import uk.co.senab.photoview.PhotoView
import timber.log.Timber
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.constants.AppConstants.Codes.INSTANCE as Codes
import jp.co.torvora.letterclip.constants.AppConstants.Timeouts.INSTANCE as Timeouts
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity
import jp.co.torvora.letterclip.ui.customView.PageIndicatorView
import jp.co.torvora.letterclip.ui.pager.ImageBrowsingPagerAdapter
import jp.co.torvora.letterclip.ui.presenter.PhotoEditPresenter
import jp.co.torvora.letterclip.util.common.DateUtil
import jp.co.torvora.letterclip.util.common.TimeUtils
import jp.co.torvora.letterclip.util.common.ToastUtils

class ClipEditFragment : Fragment() {

    /**
     * Used by the recognition, category, tag and progress listeners; it must be assigned before
     * any of them runs, or lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PhotoEditPresenter

    /**
     * Assigned by setupBitmapPager or setupPager; which one runs depends on caller.
     */
    lateinit var pagerAdapter: ImageBrowsingPagerAdapter

    /**
     * Index of the page now shown, updated in onPageSelected; it picks the bitmap or path passed
     * to recognition, and 0 matches the pager's first page before any swipe.
     */
    private var pageChangePosition = 0

    /**
     * 0 when the title button was pressed, 1 for memo; read when the recognition callback runs, to
     * set App.pageIndex and choose the code sent to the navigator.
     */
    private var selectedTab = 0

    /**
     * Set by appendMemo when it cuts the memo; onResume shows a toast once and resets it.
     */
    private var memoTruncated = false

    /**
     * Pending flags: each is set by its recognition button and cleared by the matching setter once
     * a result is applied, so a result that arrives while its flag is false is ignored.
     */
    var titlePending = false
    var datePending = false
    var memoPending = false

    private var unusedStrings = ArrayList<String>()

    /**
     * Shared by the title and memo buttons; it tells them apart by comparing the clicked view with
     * each button's ImageView.
     */
    private val imageClickListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.maxDelay)

        // Copies the current title and memo text into App before recognition starts.
        App.charText = requireView().findViewById<EditText>(R.id.clip_edit_title_content).text.toString()
        App.lastText = requireView().findViewById<EditText>(R.id.clip_edit_memo_content).text.toString()

        // For the label25 caller, the bitmap comes from App.bitmapList at the current page;
        // otherwise the file at the same index of thumbnailPaths, which loadClipData fills from
        // each photo's url, is decoded.
        val bitmap: Bitmap? = if (caller == Codes.label25) {

            App.bitmapList[pageChangePosition]

        } else {

            BitmapFactory.decodeFile(thumbnailPaths[pageChangePosition])
        }

        App.sourceBitmap = bitmap!!

        App.clearNumberCharResults()

        // 読み取り種別を選択する
        if (view == requireView().findViewById<ImageView>(R.id.text_reader_title_button)) {

            titlePending = true

            selectedTab = 0

        } else if (view == requireView().findViewById<ImageView>(R.id.text_reader_memo_button)) {

            memoPending = true

            selectedTab = 1
        }

        // Mode 0 is used for title and memo; the callback stores selectedTab in App.pageIndex and
        // passes firstIndex for title or secondIndex for memo to the navigator.
        viewModel.runOcr(bitmap, 0).apply {
            subscribe { App.pageIndex = selectedTab
                viewModel.navigator.showErrorMessage(if (selectedTab == 0) Codes.firstIndex else Codes.secondIndex) }
        }
    }

    /**
     * Works like imageClickListener, but decodes from imagePaths, runs recognition in mode 1, then
     * sets App.pageIndex to 2, sends thirdIndex and resets App's rotation to 0.
     */
    private val dateButtonListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.maxDelay)

        datePending = true

        val bitmap: Bitmap? = if (caller == Codes.label25) {

            App.bitmapList[pageChangePosition]

        } else {
            BitmapFactory.decodeFile(imagePaths[pageChangePosition])
        }

        App.sourceBitmap = bitmap!!

        App.clearNumberCharResults()

        viewModel.runOcr(bitmap, 1).apply {
            subscribe { App.pageIndex = 2
                viewModel.navigator.showErrorMessage(Codes.thirdIndex)
                App.setRotation(0) }
        }
    }

    /**
     * Only onPageSelected does work: it moves the indicator and records the position that the
     * recognition listeners read.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {
            requireView().findViewById<PageIndicatorView>(R.id.edit_page_indicator).selectPage(position)
            pageChangePosition = position

            Timber.d("mPageChangePosition: $pageChangePosition")
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }
    }

    /**
     * Stays at 2 until the category dialog's OK button or loadClipData assigns an entity id.
     */
    var categoryId = 2

    private var unusedText = ""

    /**
     * Each click subscribes to allCategories again and builds the name array in entity order, so
     * one dialog index selects both a label and an entity.
     */
    private val categoryClickListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.shortDelay)

        viewModel.allCategories.subscribe {

            val categoryEntities = it

            val categories = arrayListOf<String>()

            for (category in categoryEntities) {

                val categoryText =  category.name

                categories.add(categoryText)
            }

            val selectedCategories = categories.toTypedArray()

            val checkedItems = ArrayList<Int>()

            // Index 0 is preselected and also seeded into checkedItems, so pressing OK without
            // touching the list chooses the first category: for [A, B, C] that is A.
            val selectedIndex = 0

            checkedItems.add(0)

            val selectionView = requireView().findViewById<TextView>(R.id.clip_edit_category_selection)

            showCategoryDialog(selectedCategories, selectedIndex, checkedItems, selectionView, categoryEntities)
        }
    }

    private val datePickerListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.shortDelay)

        // Shown through the activity's fragment manager under the tag "datePicker"; activity!!
        // throws if the fragment is detached.
        DatePickerFragment().show(activity!!.supportFragmentManager, "datePicker")
    }

    /**
     * checkedItems holds at most one index, replaced on every choice; OK writes that index's name
     * to the label and its entity id to categoryId, while Cancel leaves both unchanged.
     */
    private fun showCategoryDialog(selectedCategories: Array<String>, selectedIndex: Int, checkedItems: ArrayList<Int>, selectionView: TextView, categoryEntities: List<CategoryEntity>) {
        AlertDialog.Builder(activity as Context)
            .setTitle("")
            .setSingleChoiceItems(selectedCategories, selectedIndex) { _, which ->
                checkedItems.clear()
                checkedItems.add(which)
            }
            .setPositiveButton(AppConstants.DialogButtons.INSTANCE.okLabel) { _, _ ->
                if (checkedItems.isNotEmpty()) {
                    selectionView.text = selectedCategories[checkedItems[0]]
                    categoryId = categoryEntities[checkedItems[0]].entityId!!
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Parallel lists: addTagListener appends an id and its name together, so index i in both
     * refers to one tag.
     */
    var tagIds = mutableListOf<Int>()
    var tagNames = mutableListOf<String>()

    private val tagClickListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.shortDelay)

        // Assigns the same list objects, not copies, so later additions here are also seen through
        // App.
        App.tagIds = tagIds
        App.tagNames = tagNames

        viewModel.openTagSelection(tagIds, tagNames)
    }

    private val addCategoryListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.shortDelay)

        viewModel.showProgress()
    }

    private val addTagListener = View.OnClickListener { view ->

        TimeUtils.disableViewTemporarily(view, Timeouts.shortDelay)

        // With 5 tags already selected, a limit dialog is shown and the input dialog never opens.
        if (tagIds.size >= 5) {
                AlertDialog.Builder(activity as ClipEditActivity)
                    .setTitle(resources.getString(R.string.tag_selection_limit_sentence))
                    .setPositiveButton(AppConstants.DialogButtons.INSTANCE.okLabel, null)
                    .show()
                return@OnClickListener
            }

        val editText = EditText(context).apply {

            // Input is capped at 10 characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        }

        val alertDialog = AlertDialog.Builder(activity as ClipEditActivity)
            .setTitle(resources.getString(R.string.clip_edit_add_tag_dialog_title))
            .setView(editText)
            .setPositiveButton(AppConstants.DialogButtons.INSTANCE.okLabel, { _, _ ->

                viewModel.getTagRecordCount().subscribe { count ->

                    val tagName = editText.text.toString()

                    viewModel.getDuplicateTagNameCount(tagName).subscribe { tagNameDuplicationCount ->

                        val builder = if (tagNameDuplicationCount == null || tagNameDuplicationCount != 0) {

                            AlertDialog.Builder(activity as ClipEditActivity)
                                .setTitle(resources.getString(R.string.duplicate_tag_name_error_dialog_message))
                                .setPositiveButton(AppConstants.DialogButtons.INSTANCE.okLabel, null)

                        } else {
                            // Saving goes ahead only below 100 tags: with 99 the tag is saved,
                            // with 100 the limit dialog is shown.
                            if (100 > count) {

                                // タグネーム重複エラーの検索ここまで

                                val tagEntity = viewModel.createTag(tagName, 10, DateUtil.currentTimestamp(), DateUtil.currentTimestamp())
                                // The id and name are appended only after saveTag emits the new
                                // id, and only then is the label refreshed.
                                val t = viewModel.saveTag(tagEntity)

                                t.subscribe { tagId ->

                                    tagIds.add(tagId)

                                    App.tagIds = tagIds

                                    tagNames.add(tagName)

                                    App.tagNames = tagNames

                                    val selection =
                                        requireView().findViewById<TextView>(R.id.clip_edit_tag_selection)
                                    // The label lists every selected name, joined with ", ".
                                    selection.text = tagNames.joinToString()
                                }

                                // Leaves the callback on success so that builder.show() below runs
                                // only for the error dialogs.
                                return@subscribe

                            } else {
                                AlertDialog.Builder(activity as ClipEditActivity)
                                    .setTitle("タグの登録数は100までです")
                                    .setPositiveButton("OK", null)
                            }
                        }
                        builder.show()
                    }
                }
            }).setNegativeButton(AppConstants.DialogButtons.INSTANCE.negativeLabel, { _, _ ->

            }).create()


        // ソフトキーボードを表示する
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown; OK starts disabled so an empty name cannot be submitted.
        alertDialog.show()

        val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.isEnabled = false

        // ダイアログが表示された状態でもEditTextのテキストに変化があったら呼び出される
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {}

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            // Re-enables OK whenever the field is not empty and disables it again when it is
            // cleared.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                button.isEnabled = text.isNotEmpty()
            }
        })
    }

    /**
     * Listeners are bound before either branch, so they are attached even for the path that loads
     * an existing clip.
     */
    private fun setupContent() {

        bindListeners()

        if (caller == AppConstants.ScreenTagKeys.INSTANCE.code25) {

            setupBitmapPager()

            setDefaultLabels()

        } else {

            loadClipData()
        }
    }

    private fun setDefaultLabels() {
        // Defaults for a new clip: "未分類" as category label and today's date in dotted form.
        requireView().findViewById<TextView>(R.id.clip_edit_category_selection).text = "未分類"
        requireView().findViewById<TextView>(R.id.clip_edit_date_selection).text = DateUtil.todayDotted()
    }

    private fun bindListeners() {

        requireView().findViewById<ImageView>(R.id.text_reader_title_button).setOnClickListener(imageClickListener)
        requireView().findViewById<ImageView>(R.id.text_reader_date_button).setOnClickListener(dateButtonListener)
        requireView().findViewById<ImageView>(R.id.text_reader_memo_button).setOnClickListener(imageClickListener)

        requireView().findViewById<ImageView>(R.id.clip_edit_add_category_button).setOnClickListener(addCategoryListener)
        requireView().findViewById<ImageView>(R.id.clip_edit_add_tag_button).setOnClickListener(addTagListener)

        requireView().findViewById<TextView>(R.id.clip_edit_category_selection).setOnClickListener(categoryClickListener)
        requireView().findViewById<TextView>(R.id.clip_edit_date_selection).setOnClickListener(datePickerListener)
        requireView().findViewById<TextView>(R.id.clip_edit_tag_selection).setOnClickListener(tagClickListener)

        // Returning true consumes every touch on the background, so none reaches views beneath it.
        requireView().findViewById<View>(R.id.image_browsing_view_fragment_background).setOnTouchListener { _, _ ->

            // 上のViewへのタッチを許可しない
            true
        }

        // Closing the image browser hides both its frame and the activity's background view.
        requireView().findViewById<ImageView>(R.id.image_browsing_view_cancel_button).setOnClickListener {

            requireView().findViewById<FrameLayout>(R.id.image_browsing_view_frame_layout).visibility = View.GONE

            activity!!.findViewById<View>(R.id.image_browsing_view_activity_background).visibility = View.GONE
        }

        // 画面外をタップして非表示の時の処理
        val overlay = requireView().findViewById<ImageView>(R.id.edit_view_pager_overlay)
        // On ACTION_DOWN the keyboard is hidden if any view has focus; returning false leaves the
        // touch unconsumed by this listener.
        overlay.setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {

                val v = activity?.currentFocus
                if (v != null) {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            false
        }
    }

    /**
     * imagePaths gets each photo's thumbMiddleUrl and thumbnailPaths its url, both in photo order,
     * so an index matches a pager position; both stay empty for the label25 flow.
     */
    val imagePaths: MutableList<String> = ArrayList()

    val thumbnailPaths: MutableList<String> = ArrayList()

    /**
     * Taken from the loaded newsletter's entity id and readable from outside.
     */
    var clipId = 0
        private set

    /**
     * Uses the first entry of App.newsletters; a missing entry, a failed cast, a null id or an
     * empty category list throws a RuntimeException, which onActivityCreated turns into finishing
     * the activity.
     */
    private fun loadClipData() {

        val newsletter = App.newsletters[0] as NewsletterWithDetails

        for (photoEntity in newsletter.photoEntities) {

            imagePaths.add(photoEntity.thumbMiddleUrl)

            thumbnailPaths.add(photoEntity.url)
        }

        setupPager()

        // Tag no syori
        val tagEntities = newsletter.tagList

        val tagNameList = ArrayList<String>()

        for (tagEntity in tagEntities) {

            tagNameList.add(tagEntity.name)
        }

        // The tag label is overwritten only when the clip has tags; otherwise the layout's text
        // stays.
        if (tagNameList.isNotEmpty())
            requireView().findViewById<TextView>(R.id.clip_edit_tag_selection).text = tagNameList.joinToString()

        clipId = newsletter.newsletterEntity.entityId!!

        requireView().findViewById<EditText>(R.id.clip_edit_title_content).setText(newsletter.newsletterEntity.title)

        requireView().findViewById<TextView>(R.id.clip_edit_date_selection).text = newsletter.newsletterEntity.date

        requireView().findViewById<TextView>(R.id.clip_edit_category_selection).text = newsletter.categoryEntities[0].name
        categoryId = newsletter.categoryEntities[0].entityId!!

        requireView().findViewById<EditText>(R.id.clip_edit_memo_content).setText(newsletter.newsletterEntity.memo)
    }

    /**
     * Empty until onActivityCreated reads it from the arguments; it selects the setup branch and
     * the bitmap source.
     */
    var caller = ""
        private set

    /**
     * The adapter gets an empty path list with App.bitmapCount as its count and label25 as its
     * mode; the indicator is hidden for 0 or 1 images.
     */
    private fun setupBitmapPager() {

        val dummyImagePaths = listOf<String>()

        val imageCount = App.bitmapCount

        pagerAdapter = ImageBrowsingPagerAdapter(context!!, dummyImagePaths, imageCount, Codes.label25, requireView().findViewById(R.id.image_browsing_view_frame_layout), requireView().findViewById<PhotoView>(R.id.image_browsing_view), activity!!.findViewById(R.id.image_browsing_view_activity_background))

        requireView().findViewById<PageIndicatorView>(R.id.edit_page_indicator).setPageCount(pagerAdapter.count)

        val viewPager = requireView().findViewById<ViewPager>(R.id.edit_view_pager)
        viewPager.adapter = pagerAdapter

        viewPager.addOnPageChangeListener(pageChangeListener)

        requireView().findViewById<PageIndicatorView>(R.id.edit_page_indicator).visibility = if (App.bitmapCount <= 1) View.GONE else View.VISIBLE
    }

    /**
     * Pages come from imagePaths in label26 mode; as above, the indicator shows only with 2 or
     * more images.
     */
    private fun setupPager() {

        pagerAdapter = ImageBrowsingPagerAdapter(context!!, imagePaths, imagePaths.size, Codes.label26, requireView().findViewById(R.id.image_browsing_view_frame_layout), requireView().findViewById<PhotoView>(R.id.image_browsing_view), activity!!.findViewById(R.id.image_browsing_view_activity_background))

        requireView().findViewById<PageIndicatorView>(R.id.edit_page_indicator).setPageCount(pagerAdapter.count)

        //Set Adapter
        val viewPager = requireView().findViewById<ViewPager>(R.id.edit_view_pager)
        viewPager.adapter = pagerAdapter

        // Set listener for page change
        viewPager.addOnPageChangeListener(pageChangeListener)

        requireView().findViewById<PageIndicatorView>(R.id.edit_page_indicator).visibility = if (imagePaths.size <= 1) View.GONE else View.VISIBLE
    }

    fun setTitleIfPending(title: String) {
        if (titlePending) {
            requireView().findViewById<EditText>(R.id.clip_edit_title_content).setText(title)
            titlePending = false
        }
    }

    /**
     * With App.hasResult() true, the flag is reset and the memo is replaced; otherwise the text is
     * appended to the existing memo and the total is capped.
     */
    fun appendMemo(textReaderAnalyzedMemo: String) {

        if (memoPending) {

            if (App.hasResult()) {

                App.setHasResult(false)

                memoPending = false

                requireView().findViewById<EditText>(R.id.clip_edit_memo_content).setText(textReaderAnalyzedMemo)

            } else {

                val memoText = requireView().findViewById<EditText>(R.id.clip_edit_memo_content).text.append(textReaderAnalyzedMemo).toString()

                val maxString = 1023

                var resultMemoText = memoText

                if (memoText.length > maxString) {

                    // substring(0..1023) takes an inclusive range, so 1024 characters are kept: an
                    // existing 1000 plus 100 recognised gives 1100, which is cut to 1024 and sets
                    // memoTruncated.
                    resultMemoText = memoText.substring(0..maxString)

                    memoTruncated = true
                }

                Timber.d("メモの文字数は : "+resultMemoText.length)

                requireView().findViewById<EditText>(R.id.clip_edit_memo_content).setText(SpannableStringBuilder(resultMemoText))

                memoPending = false
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // The truncation notice is deferred to onResume and the flag is cleared there, so it shows
        // once.
        if (memoTruncated) {
            val message = resources.getString(R.string.activity_clip_edit_exceeded_character_limit_for_memo)
            ToastUtils.showShortToast(message, App.instance)
            memoTruncated = false
        }
    }

    fun setDateIfPending(date: String) {
        if (datePending) {
            requireView().findViewById<TextView>(R.id.clip_edit_date_selection).text = date
            datePending = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // arguments!! and the !! on the string throw here, outside the try, if the caller key is
        // missing.
        caller = arguments!!.getString(AppConstants.SerializedDataKeys.INSTANCE.caller)!!

        // 画面の初期化に失敗した場合はActivityを終了する
        try {
            // KotlinNullPointerException is itself a RuntimeException, so any runtime failure
            // during setup finishes the activity instead of leaving a half-built screen.
            setupContent()
        } catch (e: KotlinNullPointerException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflated without attaching to container; requireView() works only after this returns, which
     * is why all setup happens in onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clip_edit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns an instance with no arguments; the caller must set arguments with the caller key
         * before onActivityCreated, which reads them with !!.
         */
        fun create(): ClipEditFragment {
            return ClipEditFragment()
        }
    }
}
