/*
 * Shows one clip's photos in a swipeable pager with a page indicator, along with its title,
 * category, tags, date and memo. onActivityCreated takes the clip id from the serialized arguments
 * and calls observeClipData, which subscribes to the presenter's newsletter stream and fills the
 * views on each emission. If that setup throws, or the stream reports an error, the host activity
 * finishes. The subscription is held in clipDisposable and disposed in onDestroyView, while the
 * presenter's own cleanup runs in onDestroy. A touch listener on the memo button toggles the memo
 * panel, and a page listener keeps the indicator and currentPage in step with the pager.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.disposables.Disposable
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails
import jp.co.torvora.letterclip.ui.customView.PageIndicatorView
import jp.co.torvora.letterclip.ui.customView.PhotoViewPager
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData
import jp.co.torvora.letterclip.ui.pager.PhotoPagerAdapter
import jp.co.torvora.letterclip.ui.presenter.NewsletterInfoPresenter

class ClipPreviewFragment : Fragment() {

    /**
     * Must be assigned before onActivityCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException, which the RuntimeException handler there turns into
     * finishing the activity.
     */
    lateinit var mClipPreviewViewModel: NewsletterInfoPresenter

    /**
     * Set from the arguments in onActivityCreated, before observeClipData passes it to the query.
     */
    private var clipId: Int = 0

    private var clipDisposable: Disposable? = null

    /**
     * Replaced on every emission with the thumbMiddleUrl values of the first newsletter's photos,
     * in photo order.
     */
    var imagePaths: List<String> = mutableListOf()

    /**
     * Zero-based index of the page last selected in the pager.
     */
    private var currentPage: Int = 0

    /**
     * True while the memo panel is shown; the listener reads it before flipping it, so each tap
     * acts on the old state.
     */
    var memoVisible = false

    lateinit var mPreviewPagerAdapter: PhotoPagerAdapter

    /**
     * Acts only on ACTION_UP, so one tap toggles once; it returns true for every event, which
     * consumes the touch, so the button's own click handling never runs.
     */
    private val memoToggleListener = View.OnTouchListener { motionThrough, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                if (!memoVisible) {
                    view!!.findViewById<ImageView>(R.id.display_memo_btn).isSelected = true
                    view!!.findViewById<LinearLayout>(R.id.clip_preview_memo_dialog).visibility =
                            View.VISIBLE
                } else {
                    view!!.findViewById<ImageView>(R.id.display_memo_btn).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.clip_preview_memo_dialog).visibility =
                            View.GONE
                }
                activity!!
                        .findViewById<View>(R.id.clip_preview_toolbar_background)
                        .visibility = if (!memoVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Flipped last because both branches above test the old value: starting from
                // false, one tap shows the panel and the toolbar background, then sets true.
                memoVisible = !memoVisible
            }
        }
        true
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // 何もしない
        }

        override fun onPageSelected(position: Int) {
            // Keeps the indicator's highlighted dot at the same zero-based position as the pager.
            view!!.findViewById<PageIndicatorView>(R.id.preview_page_indicator)
                    .selectPage(position)
            // position = 0 start
            currentPage = position
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // 何もしない
        }
    }

    companion object {
        fun newInstance(): ClipPreviewFragment =
                ClipPreviewFragment()
    }

    private fun observeClipData() {
        view!!.findViewById<ImageView>(R.id.display_memo_btn).setOnTouchListener(memoToggleListener)

        // Each emission rebuilds the adapter and rewrites every field. Only the first newsletter
        // and its first category are shown, so both lists must be non-empty. The error consumer
        // finishes the host activity.
        clipDisposable = mClipPreviewViewModel.getNewsletterInfosById(clipId)
                .subscribe(object : io.reactivex.functions.Consumer<List<NewsletterWithDetails>> {
                    override fun accept(newsletterInfos: List<NewsletterWithDetails>) {
                        // Stores the whole emitted list app-wide before anything is drawn.
                        App.setNewsletters(newsletterInfos)
                        // 先頭のクリップの写真パスから表示用のアダプターを作成する
                        val photoEntities = newsletterInfos[0].photoEntities
                        val photoImagePaths = photoEntities.map { it.thumbMiddleUrl }
                        imagePaths = photoImagePaths

                        // The page count equals the number of photo paths, and the indicator reads
                        // the same count back through the adapter.
                        val adapter = PhotoPagerAdapter(context!!, photoImagePaths, photoImagePaths.size)
                        mPreviewPagerAdapter = adapter
                        val count = mPreviewPagerAdapter.count
                        view!!.findViewById<PageIndicatorView>(R.id.preview_page_indicator)
                                .setPageCount(count)
                        view!!.findViewById<PhotoViewPager>(R.id.preview_view_pager).adapter = mPreviewPagerAdapter
                        view!!.findViewById<PhotoViewPager>(R.id.preview_view_pager).addOnPageChangeListener(pageChangeListener)
                        val tags = newsletterInfos[0].tagList
                        val tagNames = tags.map { it.name }
                        view!!.findViewById<TextView>(R.id.clip_preview_title_content).text = newsletterInfos[0].newsletterEntity.title
                        view!!.findViewById<TextView>(R.id.clip_preview_category_content).text = newsletterInfos[0].categoryEntities[0].name
                        // joinToString uses its default ", " separator, so tags A and B show as
                        // "A, B".
                        view!!.findViewById<TextView>(R.id.clip_preview_tag_content).text = tagNames.joinToString()
                        view!!.findViewById<TextView>(R.id.clip_preview_date_content).text = newsletterInfos[0].newsletterEntity.date
                        view!!.findViewById<TextView>(R.id.clip_preview_memo_content).text = newsletterInfos[0].newsletterEntity.memo
                        // The toolbar title lives in the activity's layout, not in this fragment's
                        // view.
                        activity!!.findViewById<TextView>(R.id.toolbar_title).text = newsletterInfos[0].newsletterEntity.title
                        view!!.findViewById<TextView>(R.id.preview_memo_text).text = newsletterInfos[0].newsletterEntity.memo
                        view!!.findViewById<TextView>(R.id.clip_preview_display_date).text = newsletterInfos[0].newsletterEntity.date
                        // With zero or one photo there is nothing to page through, so the
                        // indicator is hidden.
                        view!!.findViewById<PageIndicatorView>(R.id.preview_page_indicator)
                                .visibility = if (photoImagePaths.size <= 1) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                }, io.reactivex.functions.Consumer<Throwable> { activity?.finish() })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The arguments must hold a SerializedLetterClipData under this key; this cast runs before
        // the try block below.
        val serializedData = arguments?.getSerializable(AppConstants.SerializedDataKeys.INSTANCE.serializedData)
                as SerializedLetterClipData
        clipId = serializedData.id

        // A failing view!! or activity!!, or any other runtime error while subscribing, closes the
        // screen instead of leaving it half filled.
        try {
            observeClipData()
        } catch (e: KotlinNullPointerException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clip_preview, container, false)
    }

    override fun onDestroyView() {
        // Disposed before the view is torn down because the subscriber dereferences view!! on
        // every emission.
        clipDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any failure in the presenter's cleanup finishes the host activity.
            mClipPreviewViewModel.onDestroy()
        } catch (e: KotlinNullPointerException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
