/*
 * Shows the detail screen for one clip, built from the serialized clip data in the launching
 * intent. onCreate injects the presenter and registers this activity as its navigator, then
 * creates ClipPreviewFragment with the clip data and the same presenter, and finally sets up the
 * toolbar and banner ad. Toolbar items finish the screen, open the edit screen, or read the title,
 * memo, date and image paths from the fragment into a ShareDialogFragment. Back press closes the
 * memo overlay first if it is open, and finishes otherwise.
 */
package jp.co.torvora.letterclip.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.AdView

import javax.inject.Inject

import jp.co.torvora.letterclip.App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants.ClipIntentKeys.INSTANCE as ClipIntentKeys
import jp.co.torvora.letterclip.constants.AppConstants.Codes.INSTANCE as Codes
import jp.co.torvora.letterclip.constants.AppConstants.SerializedDataKeys.INSTANCE as ResultExtraKeys
import jp.co.torvora.letterclip.ui.clipphoto.ClipPreviewFragment
import jp.co.torvora.letterclip.ui.clipphoto.ShareDialogFragment
import jp.co.torvora.letterclip.ui.presenter.NewsletterInfoPresenter
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData
import jp.co.torvora.letterclip.ui.contract.Contracts
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.UiUtils

/**
 * クリップ詳細画面
 */
class ClipPreviewActivity : AppCompatActivity(), Contracts.MarkerContract {

    /**
     * Injected in onCreate and passed to the fragment as well, so the activity and the fragment
     * share one presenter instance.
     */
    @Inject
    lateinit var mClipPreviewViewModel: NewsletterInfoPresenter

    /**
     * Assigned only in showClipPreviewFragment during onCreate; the share and back-press paths
     * read it, so reading it before then throws.
     */
    lateinit var mClipPreviewFragment: ClipPreviewFragment

    /**
     * intentに付与されているSerializedLetterClipDataを返却する。
     * @return SerializedLetterClipData
     */
    private fun getClipData(): SerializedLetterClipData {
        // The extra must be present and of type SerializedLetterClipData; otherwise the cast
        // throws.
        return intent.getSerializableExtra(ClipIntentKeys.serializedData) as SerializedLetterClipData
    }

    /**
     * クリップ詳細のフラグメントを表示する
     */
    private fun showClipPreviewFragment() {
        val sLetterClipData: SerializedLetterClipData = getClipData()
        val bundle = Bundle()
        // The fragment reads the clip data from its arguments under this key, which is not the key
        // used in the intent.
        bundle.putSerializable(ResultExtraKeys.serializedData, sLetterClipData)
        mClipPreviewFragment = ClipPreviewFragment.newInstance()
        mClipPreviewFragment.arguments = bundle
        UiUtils.replaceFragment(
                supportFragmentManager,
                mClipPreviewFragment,
                R.id.container
        )
        // The presenter is attached after the replace call, on the same instance that was handed
        // to the fragment manager.
        mClipPreviewFragment.mClipPreviewViewModel = mClipPreviewViewModel
    }

//region toolbar内処理

    /**
     * ShareDialogでシェアする情報を準備し、表示する。
     */
    private fun showShareDialog() {
        val title: String
        val description: String
        val imgFilePathList: ArrayList<String>
        // 日付は "年.月.日" の形式で表示されている
        val dateDetails = mClipPreviewFragment.view!!.findViewById<TextView>(R.id.clip_preview_date_content).text.split(".")
        val year: Int = dateDetails[0].toInt()
        // The month is stored zero-based, so a displayed 12 is stored as 11; the year and day are
        // kept as shown. Text with fewer than three dot-separated parts, or parts that are not
        // numbers, makes this throw.
        val month: Int = dateDetails[1].toInt() - 1
        val date: Int = dateDetails[2].toInt()
        title = mClipPreviewFragment.view!!.findViewById<TextView>(R.id.clip_preview_title_content).text.toString()
        description = mClipPreviewFragment.view!!.findViewById<TextView>(R.id.clip_preview_memo_content).text.toString()
        // The image paths are copied into an ArrayList because Bundle.putStringArrayList requires
        // that type.
        imgFilePathList = mClipPreviewFragment.imagePaths.toCollection(ArrayList())

        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("description", description)
        bundle.putInt("year", year)
        bundle.putInt("month", month)
        bundle.putInt("date", date)
        // Tells the share dialog which screen opened it.
        bundle.putString("caller", Codes.label26)
        bundle.putStringArrayList("imgFilePathList", imgFilePathList)

        val shareDialogFragment = ShareDialogFragment()
        shareDialogFragment.arguments = bundle
        shareDialogFragment.show(supportFragmentManager, "DialogShareFragment")
    }

    /**
     * アクティビティのToolbarをセットアップする
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionbar = supportActionBar
        // Replaces the default up arrow with the app's back icon and hides the title text.
        val drawable = resources.getDrawable(R.drawable.btn_back)
        actionbar?.apply {
            setHomeAsUpIndicator(drawable)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

//endregion toolbar内処理

//region ads処理

    /**
     * Toolbarとバナー広告の表示を設定する
     */
    fun setupAdView() {
        // The toolbar setup runs here, so the action bar and menu rely on this call in onCreate.
        setupToolbar()
        val adview_picture = findViewById<AdView>(R.id.ad_clip_preview_view)
        AdHelper.showBannerAd(adview_picture)
    }
//endregion ads処理

    /**
     * ClipEditActivity へ遷移し、編集画面を表示する。
     */
    override fun openClipEdit() {
        val intent = Intent(this, ClipEditActivity::class.java)
        intent.putExtra(ClipIntentKeys.caller, Codes.label26)
        startActivity(intent)
    }

    override
    fun onBackPressed() {
        val bodyDialog: LinearLayout = findViewById(R.id.clip_preview_memo_dialog)
        // While the memo overlay is visible, back only closes it. The button is deselected, the
        // overlay and toolbar background are hidden, and the fragment's memoVisible flag is
        // cleared so it matches the views.
        if (bodyDialog.visibility == View.VISIBLE) {
            val displayMemoBtn = findViewById<ImageView>(R.id.display_memo_btn)
            displayMemoBtn.isSelected = false
            val bodyDialog: LinearLayout = findViewById(R.id.clip_preview_memo_dialog)
            bodyDialog.visibility = View.GONE
            val toolbarBackground: View = findViewById(R.id.clip_preview_toolbar_background)
            toolbarBackground.visibility = View.GONE
            mClipPreviewFragment.memoVisible = false
        } else {
            finish()
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        (application as? App)?.appComponent?.inject(this)
        // Injection runs before super.onCreate. It happens only when the application is App, and
        // the presenter must be set before the navigator call below.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_preview)

        //useCases初期化
        mClipPreviewViewModel.setNavigator(this)
        showClipPreviewFragment()
        setupAdView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_clip_preview, menu)
        return true
    }

    override
    fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> finish()
                R.id.go_to_clip_edit_from_clip_preview -> {
                    openClipEdit()
                }
                R.id.share_clip_preview -> {
                    showShareDialog()
                }
            }
            // Any non-null item is reported as handled, including ids that match no branch.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
