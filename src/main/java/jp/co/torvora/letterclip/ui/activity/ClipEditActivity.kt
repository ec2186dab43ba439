/*
 * Hosts the clip-editing fragment and passes the results of the tag, category, share and confirm
 * screens back into it. onCreate injects dependencies and reads the caller string from the intent.
 * It then registers itself as navigator on the injected PhotoEditPresenter, attaches the fragment
 * and sets up the toolbar and ads. The caller value then chooses between the label25 and label26
 * paths for loading tags, sharing, saving and discarding. The companion object holds the
 * interstitial ad and pending title, memo and date; these outlive any one instance and are pushed
 * into the fragment on each onResume.
 */
package jp.co.torvora.letterclip.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.InputType
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import javax.inject.Inject

import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.ResourceIds.ViewIds
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity
import jp.co.torvora.letterclip.data.repository.EntityRepository
import jp.co.torvora.letterclip.ui.clipphoto.ClipEditFragment
import jp.co.torvora.letterclip.ui.clipphoto.ShareDialogFragment
import jp.co.torvora.letterclip.ui.contract.Contracts
import jp.co.torvora.letterclip.ui.presenter.PhotoEditPresenter
import jp.co.torvora.letterclip.util.ConfirmDialog
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.DateUtil
import jp.co.torvora.letterclip.util.common.ToastUtils
import jp.co.torvora.letterclip.util.common.UiUtils

/**
 * クリップ作成画面の編集を担当するクラスです.
 */
class ClipEditActivity : AppCompatActivity(), Contracts.TagNavigator {

    /**
     * The same presenter instance is given this activity as navigator in onCreate and is assigned
     * to the fragment in setupFragment. saveClip hands persistence to it, and it calls back
     * through the navigator methods below.
     */
    @Inject
    lateinit var clipEditViewModel: PhotoEditPresenter

    /**
     * These repositories are filled by the component's inject call at the start of onCreate,
     * together with the presenter.
     */
    @Inject lateinit var tagRepository: EntityRepository<CategoryEntity>
    @Inject lateinit var categoryRepository: EntityRepository<NewsletterEntity>
    @Inject lateinit var clipRepository: EntityRepository<NewsletterTagEntity>
    @Inject lateinit var letterRepository: EntityRepository<TagEntity>

    /**
     * Assigned in setupFragment during onCreate. onResume, onActivityResult, the share and save
     * paths and the confirm actions all read it, and every one of them runs after onCreate.
     */
    lateinit var clipEditFragment: ClipEditFragment

    /**
     * Set once by readCallerFromIntent and passed on to the fragment in its arguments. Comparisons
     * against label25 and label26 choose the behaviour in onCreate, showShareDialog, saveClip and
     * discardAction. Other classes can read it but only this class writes it.
     */
    var caller: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? jp.co.torvora.letterclip.App)?.getAppComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_edit)
        // This must come before setupFragment, because the fragment's arguments carry caller.
        // setupAd also builds the toolbar.
        readCallerFromIntent()
        clipEditViewModel.setNavigator(this@ClipEditActivity)
        setupFragment()
        setupAd()
        // 呼び出し元が editClip の場合、先頭データのタグ情報をフラグメントに設定する
        if (caller == AppConstants.Codes.INSTANCE.label26) {
            // Only the first newsletter's tags are copied, in order, so two tags give two ids and
            // two names at matching positions. A tag with a null entityId throws at the non-null
            // assertion.
            val detailsList = App.newsletters
            if (detailsList.isNotEmpty()) {
                detailsList[0].tagList.forEach {
                    clipEditFragment.tagIds.add(it.entityId!!)
                    clipEditFragment.tagNames.add(it.name)
                }
            } else {
                // An empty shared list means there is nothing to edit, so the screen leaves
                // through showDataError.
                showDataError()
            }
        }
        // This still runs when showDataError has already called finish.
        loadInterstitialAd()
    }

    private fun showDataError() {
        ToastUtils.showShortToast(resources.getString(R.string.activity_clip_edit_err_msg_data_acquisition_failure), this)
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing TopActivity in the
        // task, and finish removes this one.
        val retryIntent = Intent(this@ClipEditActivity, TopActivity::class.java)
        retryIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(retryIntent)
        finish()
    }

    private fun setupFragment() {
        val bundle = Bundle().apply {
            putString(AppConstants.SerializedDataKeys.INSTANCE.caller, caller)
        }
        // A new fragment is created on every onCreate and replaces whatever is in R.id.container.
        clipEditFragment = ClipEditFragment.create().apply {
            arguments = bundle
        }
        UiUtils.replaceFragment(supportFragmentManager, clipEditFragment, R.id.container)
        clipEditFragment.viewModel = clipEditViewModel
    }

    /**
     * The back drawable replaces the default up arrow and the title is hidden. The up button press
     * arrives in onOptionsItemSelected as android.R.id.home.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_clip_edit))
        val supportActionBar = supportActionBar
        val bitmap = resources.getDrawable(R.drawable.btn_back)
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(bitmap)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
        }
        // "その他の領域"をタッチしても反応しないようにする
        findViewById<View>(ViewIds.image_browsing_view_activity_background).setOnTouchListener(NoOpTouchListener)
    }

    /**
     * Toolbar setup happens only through this call, followed by loading the banner into
     * ad_clip_edit_view through AdHelper.
     */
    fun setupAd() {
        setupToolbar()
        val adView = findViewById<AdView>(ViewIds.ad_clip_edit_view)
        AdHelper.showBannerAd(adView)
    }

    /**
     * TYPE_CLASS_TEXT combined with TYPE_TEXT_FLAG_MULTI_LINE lets the title and memo fields take
     * line breaks. It runs in onResume and looks the fields up through the activity, so the
     * fragment's views must already be attached.
     */
    private fun setInputTypes() {
        val inputText = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        findViewById<EditText>(ViewIds.clip_edit_title_content).inputType = inputText
        findViewById<EditText>(ViewIds.clip_edit_memo_content).inputType = inputText
    }

    /**
     * Intentから値を取り出して設定
     */
    private fun readCallerFromIntent() {
        // The non-null assertion throws if the activity is started without the caller extra.
        caller = intent.getStringExtra(AppConstants.ClipIntentKeys.INSTANCE.caller)!!
    }

    /**
     * Opens EditNewTagOrCategoryActivity with caller label24 under request code retryDelay. Its
     * result is handled by the second branch of onActivityResult, which sets the category.
     */
    override fun showProgress() {
        val intentRegisterTag = Intent(this, EditNewTagOrCategoryActivity::class.java).apply {
            putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label24)
        }
        startActivityForResult(intentRegisterTag, AppConstants.RetryTimings.INSTANCE.retryDelay)
    }

    /**
     * The message id goes to TextReaderActivity as an Int under the caller key.
     */
    override fun showErrorMessage(messageId: Int) {
        val intent = Intent(this, TextReaderActivity::class.java)
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, messageId)
        startActivity(intent)
    }

    /**
     * The current selection is sent as ArrayList extras under the literal keys tagIdList and
     * tagNameList, with request code retryTimeout. The reply is read back as arrays under the
     * ClipIntentKeys keys.
     */
    override fun navigateToTagSelect(caller: String,
                                     tagIdList: List<Int>,
                                     tagNameList: List<String>) {
        val moveIntent = Intent(this, SelectTagOrCategoryActivity::class.java)
        moveIntent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, caller)
        moveIntent.putExtra("tagIdList", ArrayList(tagIdList))
        moveIntent.putExtra("tagNameList", ArrayList(tagNameList))
        startActivityForResult(moveIntent, AppConstants.RetryTimings.INSTANCE.retryTimeout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A null data intent ends handling for both request codes, so a screen that returns no
        // data changes nothing.
        if (intent == null) {
            return
        }
        // The tag branch needs RESULT_OK and replaces both lists entirely. joinToString uses a
        // comma and a space, so the names A and B show as A, B. A reply without the id or name
        // array throws at the assertions.
        if (resultCode == RESULT_OK && requestCode == AppConstants.RetryTimings.INSTANCE.retryTimeout) {
            clipEditFragment.tagIds = intent.getIntArrayExtra(AppConstants.ClipIntentKeys.INSTANCE.tagIdList)!!.toMutableList()
            clipEditFragment.tagNames = intent.getStringArrayExtra(AppConstants.ClipIntentKeys.INSTANCE.tagNameList)!!.toMutableList()
            clipEditFragment.view!!.findViewById<TextView>(ViewIds.clip_edit_tag_selection).text = clipEditFragment.tagNames.joinToString()
        } else if (requestCode == AppConstants.RetryTimings.INSTANCE.retryDelay) {
            // This branch does not check resultCode. If the id extra is missing, categoryId falls
            // back to Phase.done.
            clipEditFragment.categoryId = intent.getIntExtra(AppConstants.ClipIntentKeys.INSTANCE.categoryId, AppConstants.Phase.INSTANCE.done)
            findViewById<TextView>(ViewIds.clip_edit_category_selection).text = intent.getStringExtra(AppConstants.ClipIntentKeys.INSTANCE.categoryName)
        }
    }

    override fun finishScreen() {
        finish()
    }

    /**
     * The clipEdit extra set to true travels with the CLEAR_TOP intent to TopActivity, and this
     * activity then finishes.
     */
    override fun closeScreen() {
        // TopActivity まで戻る
        val backIntent = Intent(this@ClipEditActivity, TopActivity::class.java)
        backIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        backIntent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.clipEdit, true)
        startActivity(backIntent)
        finish()
    }

    override fun onBackPressed() {
        // While the image overlay is visible, back only hides the overlay and its background and
        // does not leave. Otherwise the confirmation dialog decides, and leaving happens only
        // through discardAction.
        val frameLayout = findViewById<FrameLayout>(ViewIds.image_browsing_view_frame_layout)
        if (frameLayout.visibility == View.VISIBLE) {
            frameLayout.visibility = View.GONE
            val activityBackground = findViewById<View>(ViewIds.image_browsing_view_activity_background)
            activityBackground.visibility = View.GONE
        } else {
            val dialog = ConfirmDialog()
            dialog.showConfirmDialog(this,
                    "",
                    resources.getString(R.string.activity_clip_edit_back_alert),
                    AppConstants.DialogButtons.INSTANCE.cancelLabel,
                    AppConstants.DialogButtons.INSTANCE.okLabel,
                    discardAction(),
                    emptyAction())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_clip_edit, menu)
        return true
    }

    /**
     * Every non-null item is reported as handled, including ids not matched here. The home button
     * shows the same confirmation as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                R.id.share_letter_clip -> showShareDialog()
                R.id.go_to_top_from_clip_edit -> saveClip()
                android.R.id.home -> {
                    val confirmDialog = ConfirmDialog()
                    confirmDialog.showConfirmDialog(this,
                            "",
                            resources.getString(R.string.activity_clip_edit_back_alert),
                            AppConstants.DialogButtons.INSTANCE.cancelLabel,
                            AppConstants.DialogButtons.INSTANCE.okLabel,
                            discardAction(),
                            emptyAction()
                    )
                }
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each return from another screen reapplies the input types and the pending values. The
        // title and date go through the IfPending setters every time.
        setInputTypes()

        // 一時保存値を反映させる
        clipEditFragment.setTitleIfPending(savedTitle)
        clipEditFragment.appendMemo(savedMemo)
        savedMemo = ""
        clipEditFragment.setDateIfPending(savedDate)
    }

    private fun showShareDialog() {
        // ダイアログ表示用のデータを準備
        // データがなければ当日の日付にする
        val dateText = clipEditFragment.view!!.findViewById<TextView>(ViewIds.clip_edit_date_selection).text
        // The date text is split on dots into three numbers. An empty field uses today's date from
        // DateUtil. Fewer than three parts or a non-numeric part throws here.
        val dateArray = if (dateText.isEmpty()) DateUtil.todayDotted().split(".") else dateText.split(".")
        val year = dateArray[0].toInt()
        // The month is reduced by one, so a displayed 3 becomes 2, the zero-based month index that
        // java.util.Calendar uses.
        val month = dateArray[1].toInt() - 1
        val date = dateArray[2].toInt()
        val title = clipEditFragment.view!!.findViewById<EditText>(ViewIds.clip_edit_title_content).text.toString()
        val memo = clipEditFragment.view!!.findViewById<EditText>(ViewIds.clip_edit_memo_content).text.toString()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("description", memo)
        bundle.putInt("year", year)
        bundle.putInt("month", month)
        bundle.putInt("date", date)

        val imagePathList = ArrayList<String>()
        // newClip の場合はBitmapを一時ファイルに保存し、それ以外はフラグメントの画像パスを使う
        if (caller == AppConstants.Codes.INSTANCE.label25) {
            val path = App.instance.filesDir.path
            App.bitmapList.forEachIndexed { index, it ->
                // Each bitmap gets its own file under thumbmiddle, named with the current
                // timestamp and its index, and is written as JPEG at quality 100.
                val filePath = path + "/thumbmiddle/temp_share_" + DateUtil.currentTimestamp() + "_" + index + ".jpg"
                try {
                    val fos = FileOutputStream(filePath)
                    it.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                    imagePathList.add(filePath)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            // For other callers, the paths the fragment already holds are passed on unchanged.
            clipEditFragment.imagePaths.forEach {
                imagePathList.add(it)
            }
        }
        bundle.putStringArrayList("imgFilePathList", imagePathList)

        // The dialog receives all of its data through this bundle.
        val dialog = ShareDialogFragment()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "DialogShareFragment")
    }

    /**
     * クリップを保存する処理です。
     */
    private fun saveClip() {
        // The save toast appears before the presenter is called, whatever the outcome of the save.
        // Title, memo and date are read as displayed, and the date is stored as its text.
        showSaveToast()
        val title = findViewById<EditText>(ViewIds.clip_edit_title_content).text.toString()
        val memo = findViewById<EditText>(ViewIds.clip_edit_memo_content).text.toString()
        val categoryId = clipEditFragment.categoryId
        val date = findViewById<TextView>(ViewIds.clip_edit_date_selection).text.toString()
        // The last two constructor arguments are passed as empty strings.
        val entity = NewsletterEntity(title, memo, categoryId, date, "", "")
        // A new clip takes its tags from the fragment. An existing clip keeps its id from
        // the fragment and takes its tags from the fragment.
        if (caller == AppConstants.Codes.INSTANCE.label25) {
            // label25 inserts a new note; any other caller updates the note whose id the fragment
            // holds.
            clipEditViewModel.saveNote(entity, clipEditFragment.tagIds)
        } else {
            entity.entityId = clipEditFragment.clipId
            clipEditViewModel.updateNote(entity, clipEditFragment.tagIds)
        }
    }

    private fun showSaveToast() {
        // The toast shows only the save icon on a coloured background, centred on the screen.
        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        val toastView = ImageView(this)
        toastView.setBackgroundColor(ContextCompat.getColor(this, R.color.clip_save_background))
        toastView.setImageResource(R.drawable.icon_save_clip)
        toast.view = toastView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * For label25 this clears the App-level categories, newsletters, thumbnails and page bitmaps
     * before returning to ClipPhotoActivity. Other callers simply finish.
     */
    private fun discardAction() = Runnable {
        if (caller == AppConstants.Codes.INSTANCE.label25) {
            App.clearCategoryNames()
            App.replaceNewsletters(emptyList())
            App.clearThumbnailBitmapList()
            App.clearPageBitmaps()
            openClipPhoto()
        }
        finish()
    }

    /**
     * A no-op, passed as the other dialog action so that choice leaves everything as it is.
     */
    private fun emptyAction() = Runnable { }

    private object NoOpTouchListener : View.OnTouchListener {
        /**
         * Returning true consumes every touch, so nothing under the background view receives it.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Public, and also reached from discardAction. It starts ClipPhotoActivity and finishes this
     * screen.
     */
    fun openClipPhoto() {
        // 遷移する画面のインスタンスを生成
        val intent = Intent(this, ClipPhotoActivity::class.java)
        // 画面を遷移
        startActivity(intent)
        // クリップ編集画面は破棄する
        finish()
    }

    private fun loadInterstitialAd() {
        // The ad is built on the application context and stored in the companion, so
        // countAndShowAd can reach it without an activity. Each onCreate replaces the previous
        // instance.
        interstitialAd = InterstitialAd(applicationContext)
        interstitialAd.adUnitId = resources.getString(R.string.adVideoUnitId)
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
    }

    companion object {
        /**
         * countAndShowAd throws if it is called before any instance has run loadInterstitialAd.
         */
        private lateinit var interstitialAd: InterstitialAd
        /**
         * These values outlive any one activity instance and are reapplied to the fragment on
         * every onResume. The memo is applied once and then cleared.
         */
        private var savedTitle: String = ""
        private var savedMemo: String = ""
        private var savedDate: String = ""

        /**
         * The ad is shown only when AdHelper.shouldShowRateDialog(0) is true, but App.adCount
         * grows by one on every call.
         */
        fun countAndShowAd() {
            if (AdHelper.shouldShowRateDialog(0)) {
                interstitialAd.show()
            }
            App.adCount = App.adCount + 1
        }

        /**
         * Callers set these from outside, and the next onResume of any instance applies them to
         * the fragment.
         */
        fun setSavedTitle(savedTitle: String) {
            this.savedTitle = savedTitle
        }

        fun setSavedMemo(savedMemo: String) {
            this.savedMemo = savedMemo
        }

        fun setSavedDate(savedDate: String) {
            this.savedDate = savedDate
        }
    }
}
