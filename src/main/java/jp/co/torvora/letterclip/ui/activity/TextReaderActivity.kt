/*
 * Lets the user select a region of the shared source image, reads the characters in it through the
 * injected OcrPresenter, and offers the text to ClipEditActivity as a title, memo or date
 * depending on the mode the caller passed. onCreate reads the mode before building the views,
 * because the toolbar title depends on it. The save menu item runs cropping and recognition on a
 * background pool, then returns to the UI thread to trim or filter the text and show a confirm or
 * error dialog. The busy flag is shared across these steps so that back and home are ignored while
 * recognition runs.
 */
package jp.co.torvora.letterclip.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import javax.inject.Inject

import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.ui.contract.Contracts
import jp.co.torvora.letterclip.ui.presenter.OcrPresenter
import jp.co.torvora.letterclip.util.ConfirmDialog
import jp.co.torvora.letterclip.util.ViewUtils
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.ToastUtils
import jp.co.torvora.letterclip.util.common.UiUtils

import kotlinx.android.synthetic.main.activity_text_reader.*
import timber.log.Timber
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

/**
 * Screen for reading text from a selected area of the image in App.sourceBitmap. The caller's
 * mode decides whether the result goes to ClipEditActivity as a title, a memo or a date.
 */
class TextReaderActivity : AppCompatActivity(), Contracts.CallbackMarker {

    /**
     * Must be injected in onCreate before setNavigator is called; otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var mTextReaderViewModel: OcrPresenter

    /**
     * These five views are looked up again in setupViews, so they always point at the most
     * recently inflated layout.
     */
    lateinit var mTextReaderImageView: ImageView
    lateinit var mTextReaderExplanationDialogView: LinearLayout
    lateinit var mTextReaderNotEnableView: ImageView
    lateinit var mTextReaderExplanationCloseView: ImageView
    lateinit var mMagnifyingGlassView: ImageView

    // 設定など
    private var mode = 0
    /**
     * Passed to recognize; it stays 0 except in date mode, where recognizeText sets it to 1 before
     * the first recognition.
     */
    private var recognizeMode = 0
    /**
     * Set on the background pool when recognition starts and cleared on the UI thread after
     * confirmText; while it is true, onBackPressed and the home button do nothing.
     */
    var busy = false

    // 認識結果
    private var resultText = ""

    // このActivityのインスタンス
    private val self = this@TextReaderActivity

    // 虫眼鏡用イベントリスナ
    private val touchListener = object : View.OnTouchListener {
        // Moves the magnifier so that it follows a drag and hides it on release or cancel;
        // ACTION_DOWN does not show it.
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val action = event.action
            val touchX = event.x
            val touchY = event.y
            Timber.d("touchX : $touchX")
            Timber.d("touchY : $touchY")

            // The offsets come from integer division before negation: a 600×1200 view gives ox =
            // -60 and oy = -100, so the glass sits up and to the left of the finger.
            val magPx = view.width
            val oy = (-(view.height / 12)).toFloat()
            val ox = (-(magPx / 10)).toFloat()
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    ViewUtils.setImageTranslation(mMagnifyingGlassView, touchX + ox, touchY + oy)
                    mMagnifyingGlassView.visibility = View.VISIBLE
                }
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                    mMagnifyingGlassView.visibility = View.GONE
                }
                MotionEvent.ACTION_CANCEL -> mMagnifyingGlassView.visibility = View.GONE
                else -> {
                }
            }
            // Returning false leaves the event unconsumed, so the image view still receives it
            // through its own touch handling.
            return false
        }
    }

    // 説明ダイアログ閉じるボタン用イベントリスナ
    private val hideExplanationListener = object : View.OnClickListener {
        // Hides the explanation together with the overlay behind it; the overlay exists only to
        // block touches while the explanation is shown.
        override fun onClick(view: View) {
            mTextReaderExplanationDialogView.visibility = View.GONE
            mTextReaderNotEnableView.visibility = View.GONE
        }
    }

    // 背景部分はタッチ無効のイベントリスナ
    private val notEnableClickListener = View.OnClickListener { }

    // チェックボックス用イベントリスナ
    private val checkboxClickListener = object : View.OnClickListener {
        // Stores the checkbox's current state under textReaderDialogKey; setupViews reads this
        // value on the next start to decide whether the explanation stays hidden.
        override fun onClick(view: View) {
            val isChecked = (view as CheckBox).isChecked
            val prefs = getSharedPreferences(AppConstants.DataKeys.INSTANCE.dataKey, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean(AppConstants.PreferenceKeys.INSTANCE.textReaderDialogKey, isChecked)
            editor.apply()
        }
    }

    // 範囲選択したBitmap取得
    private fun cropBitmap(bitmap: Bitmap, rect: RectF): Bitmap {
        // The rectangle is used directly as pixel coordinates of the bitmap, truncated by toInt.
        // For example, (left 10.7, top 20.2, right 110.9, bottom 70.5) crops x=10, y=20, width
        // 100, height 50. Bitmap.createBitmap throws if the area is not inside the bitmap or has
        // zero size.
        val offsetX = rect.left
        val scaledWidth = rect.right - rect.left
        val offsetY = rect.top
        val scaledHeight = rect.bottom - rect.top

        return Bitmap.createBitmap(
                bitmap,
                offsetX.toInt(),
                offsetY.toInt(),
                scaledWidth.toInt(),
                scaledHeight.toInt()
        )
    }

    // この範囲にある文字を読み取る
    private fun recognizeText(bitmap: Bitmap) {
        // mode is fixed by readMode before any recognition runs, so this switch gives the same
        // result on every call.
        if (mode == AppConstants.Codes.INSTANCE.thirdIndex) {
            recognizeMode = 1 // 日付モードの場合は読み取りモードを切り替える
        }
        try {
            // Each recognized entry contributes its "character" value, and the values are joined
            // with no separator in list order. A RuntimeException from recognition logs the error
            // and closes the screen without showing a dialog.
            val texts = mTextReaderViewModel.recognize(bitmap, recognizeMode)
            resultText = ""
            val sStr = texts.map { it["character"] }
            resultText = sStr.joinToString(separator = "")
            trimResultText()
        } catch (re: RuntimeException) {
            Timber.e(re)
            finish()
        }
    }

    // 確認ダイアログ／内部的なエラーダイアログの表示
    private fun showConfirmOrError(
            title: String,
            resultText: String) {

        // A string that holds only whitespace still counts as not empty here, so it opens the
        // confirm dialog rather than the error dialog.
        if (resultText.isNotEmpty()) {
            // 読み取り成功時の処理
            ConfirmDialog().showConfirmDialog(
                    this,
                    title,
                    resultText,
                    AppConstants.DialogButtons.INSTANCE.cancelLabel,
                    AppConstants.DialogButtons.INSTANCE.okLabel,
                    createSaveAction(),
                    emptyAction()
            )
        } else {
            // 読み取り失敗時の処理
            AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.text_reader_error_dialog_title))
                    .setMessage(resources.getString(R.string.text_reader_error_dialog_message))
                    .setPositiveButton(AppConstants.DialogButtons.INSTANCE.okLabel, null)
                    .show()
        }
    }

    // ツールバー表示
    private fun setupToolbar() {
        // With no matching mode, the title is an empty string.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        val upArrow = resources.getDrawable(R.drawable.btn_back)
        ab?.run {
            setHomeAsUpIndicator(upArrow)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val toolbarTitle = when {
            mode == AppConstants.Codes.INSTANCE.firstIndex -> resources.getString(R.string.activity_text_reader_toolbar_title_title)
            mode == AppConstants.Codes.INSTANCE.secondIndex -> resources.getString(R.string.activity_text_reader_toolbar_title_memo)
            mode == AppConstants.Codes.INSTANCE.thirdIndex -> resources.getString(R.string.activity_text_reader_toolbar_title_date)
            else -> ""
        }
        toolbar_title.text = toolbarTitle
    }

    // 各種View組み立て
    private fun setupViews() {
        // setupViews inflates the layout itself, so calling it again, as the reset item does,
        // rebuilds every view and its listeners from scratch.
        setContentView(R.layout.activity_text_reader)

        // textReaderImageView
        mTextReaderImageView = findViewById(R.id.text_reader_image_view)
        val bitmap = App.sourceBitmap
        mTextReaderImageView.setImageBitmap(bitmap)
        mTextReaderImageView.setOnTouchListener(touchListener)

        // 虫眼鏡用画像設定
        mMagnifyingGlassView = findViewById(R.id.magnifying_glass_view)

        // 説明用ダイアログの初期表示とイベント処理
        val prefs = getSharedPreferences(AppConstants.DataKeys.INSTANCE.dataKey, Context.MODE_PRIVATE)
        // A stored true hides the explanation and its overlay from the start; when the key is
        // absent, the explanation is shown.
        val textReaderDialog = prefs.getBoolean(
                AppConstants.PreferenceKeys.INSTANCE.textReaderDialogKey,
                false
        )

        mTextReaderExplanationDialogView = findViewById(R.id.text_reader_explanation_dialog)
        mTextReaderNotEnableView = findViewById(R.id.text_reader_not_enable_view)
        mTextReaderExplanationCloseView = findViewById(R.id.text_reader_explanation_close)

        mTextReaderExplanationCloseView.setOnClickListener(hideExplanationListener)
        mTextReaderNotEnableView.setOnClickListener(notEnableClickListener)

        // The checkbox below is always reset to unchecked, even when the stored value is true; the
        // preference changes only when the user taps it.
        if (textReaderDialog) {
            mTextReaderExplanationDialogView.visibility = View.GONE
            mTextReaderNotEnableView.visibility = View.GONE
        }

        // チェックボックスの初期化
        text_reader_explanation_checkbox.isChecked = false

        // チェックボックスの動作設定
        text_reader_explanation_checkbox.setOnClickListener(checkboxClickListener)

        // ツールバー表示
        setupToolbar()

        // Admob広告バンナー表示
        AdHelper.showBannerAd(ad_text_reader_view)
    }

    // インテントの呼び出し元を読み取りモードとする
    private fun readMode() {
        // When the caller supplies no extra, the activity falls back to title mode.
        mode = intent.getIntExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.firstIndex)
    }

    // テキスト決定
    private fun confirmText() {

        // Picks the dialog message for the mode. In date mode, it also replaces resultText with
        // the first extracted match before the dialog is shown.
        val str: String = when {
            mode == AppConstants.Codes.INSTANCE.firstIndex -> {
                // タイトル抽出モードの場合
                resources.getString(R.string.text_set_dialog_message_title)
            }
            mode == AppConstants.Codes.INSTANCE.secondIndex -> {
                // メモ抽出モードの場合
                resources.getString(R.string.text_set_dialog_message_memo)
            }
            mode == AppConstants.Codes.INSTANCE.thirdIndex -> {
                // 日時抽出モードの場合
                val dateStr = resources.getString(R.string.text_set_dialog_message_date)

                // 結果文字列が空白でない場合のみ処理
                if (!resultText.isBlank()) {
                    // If nothing matches, resultText becomes empty, which makes showConfirmOrError
                    // show the error dialog. Whitespace-only text skips extraction and is passed
                    // on unchanged.
                    val dates = extractDates()
                    resultText = when {
                        dates.isNotEmpty() -> dates[0]
                        else -> ""
                    }
                }

                // 抽出した日時文字列をクリップダイアログに表示
                dateStr
            }
            else -> {
                ""
            }
        }

        showConfirmOrError(str, resultText)
    }

    // 日時抽出用正規表現によるフィルタリング
    private fun extractDates(): MutableList<String> {
        // All matches of the first pattern are added before any match of the second, so dates[0]
        // prefers the first pattern whenever it matches anywhere in the text.
        val regex1 = "Android".toRegex()
        val regex2 = "5925".toRegex()
        val foundDates = mutableListOf<String>()

        val it1 = regex1.findAll(resultText, 0)
        val stringList1 = it1.map { it.value }

        for (value in stringList1) {
            Timber.d("正規表現済みのString (regex1) : $value")
            foundDates.add(value)
        }

        val it2 = regex2.findAll(resultText, 0)
        val stringList2 = it2.map { it.value }

        for (value in stringList2) {
            Timber.d("正規表現済みのString (regex2) : $value")
            foundDates.add(value)
        }

        return foundDates
    }

    // 選択範囲を抽出し、文字列解析
    private fun cropAndRecognize() {
        // If the rectangle is null or all zeros, nothing is recognized and resultText keeps its
        // previous value. The dialog that follows therefore shows the last result, or the error
        // when there is none.
        val croppedRect = text_reader_image_view.mCroppedRectangle

        // 範囲選択されているかチェック
        // rectが左上(0, 0)かつ、右下(0, 0)の場合はキャンセルする
        if (croppedRect != null &&
                !(croppedRect.top == 0f &&
                        croppedRect.left == 0f &&
                        croppedRect.bottom == 0f &&
                        croppedRect.right == 0f)) {

            // The crop is taken from the bitmap currently shown in the view, which setupViews set
            // from App.sourceBitmap.
            val drawable = text_reader_image_view.drawable as BitmapDrawable
            val viewBitmap = drawable.bitmap
            // 範囲選択部分を切り取る
            val bitmapToRead = cropBitmap(viewBitmap, croppedRect)

            // 文字列抽出処理
            recognizeText(bitmapToRead)
        }
    }

    // resultTextを適切な長さに調整
    private fun trimResultText() {
        // The text is cut only when it is longer than the limit. A 60-character title becomes
        // characters 0 to 49, which is 50 characters; a 1500-character memo keeps 1024. Date text
        // is never cut here.
        val over = when {
            mode == AppConstants.Codes.INSTANCE.firstIndex -> resultText.length > 49
            mode == AppConstants.Codes.INSTANCE.secondIndex -> resultText.length > 1023
            mode == AppConstants.Codes.INSTANCE.thirdIndex -> false
            else -> false
        }

        if (over) {
            resultText = when {
                mode == AppConstants.Codes.INSTANCE.firstIndex -> resultText.substring(IntRange(0, 49))
                mode == AppConstants.Codes.INSTANCE.secondIndex -> resultText.substring(IntRange(0, 1023))
                mode == AppConstants.Codes.INSTANCE.thirdIndex -> resultText
                else -> resultText
            }
        }
    }

    // 保存ボタンが押された時のアクションを定義
    fun createSaveAction(): Runnable {
        // The memo gets a trailing newline, but the title and date do not. After the value is
        // stored, the ad counter is updated and the screen closes.
        return Runnable {
            when {
                mode == AppConstants.Codes.INSTANCE.firstIndex -> ClipEditActivity.setSavedTitle(resultText)
                mode == AppConstants.Codes.INSTANCE.secondIndex -> ClipEditActivity.setSavedMemo("$resultText\n")
                mode == AppConstants.Codes.INSTANCE.thirdIndex -> {
                    ClipEditActivity.setSavedDate(resultText)
                }
            }

            App.categoryNames
            ClipEditActivity.countAndShowAd()
            finish()
        }
    }

    // 保存ボタンが押されなかった時のアクションを定義
    fun emptyAction(): Runnable {
        // Passed as the second action of the confirm dialog, so choosing it leaves the screen open
        // with its current selection.
        return Runnable { }
    }

    /**
     * Any non-null item returns true, even when busy blocks the home action.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> {
                    // Home does nothing while busy is true, and otherwise stores the same values
                    // as back. Unlike back, it does not reset rotation here; onDestroy does that.
                    if (!busy) {
                        // Activityを破棄
                        val btnSave = findViewById<View>(R.id.btn_text_reader_result_save)
                        btnSave.isEnabled = false
                        // Leaving by home writes the same values as back: App.charText as title and
                        // App.lastText as memo.
                        ClipEditActivity.setSavedTitle(App.charText)
                        ClipEditActivity.setSavedMemo(App.lastText)
                        App.setHasResult(true)
                        App.categoryNames

                        App.bitmapList
                        finish()
                    }
                }

                // Resets the screen: it rebuilds the views, clears the previous result and hides
                // the explanation no matter what the stored preference says.
                R.id.btn_text_reader_init -> {
                    App.pageIndex

                    setupViews()

                    // 結果文字列の初期化
                    resultText = ""

                    // 説明ダイアログの初期化
                    mTextReaderExplanationDialogView.visibility = View.GONE
                    mTextReaderNotEnableView.visibility = View.GONE

                }

                R.id.btn_text_reader_result_save -> {
                    val resultStr = resources.getString(R.string.text_reader_analyzing)
                    // The toast is shown before the work starts, and the menu item is disabled for
                    // maxDelay to stop repeated taps.
                    ToastUtils.showToast(resultStr, 1000, App.instance)

                    UiUtils.disableMenuItemTemporarily(
                            item,
                            AppConstants.Timeouts.INSTANCE.maxDelay
                    )

                    // The first await guarantees that cropping and recognition, including
                    // resultText, are finished before the second block runs.
                    launch(UI) {
                        async(CommonPool) {
                            busy = true

                            // 範囲選択されているかチェック
                            cropAndRecognize()
                        }.await()

                        async(CommonPool) {
                            // runOnUiThread only posts the work, so the second await returns
                            // before confirmText runs. busy is cleared on the UI thread in the
                            // same step that shows the dialog. The isFinishing check skips the
                            // dialog when a recognition failure has already closed the screen.
                            runOnUiThread {
                                if (!isFinishing) {
                                    confirmText()
                                }
                                this@TextReaderActivity.busy = false

                            }
                        }.await()
                    }
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? jp.co.torvora.letterclip.App)?.appComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_reader)
        mTextReaderViewModel.setNavigator(this)

        // readMode must run before setupViews, because setupToolbar picks the title from mode.
        readMode()
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_text_reader, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Rotation is reset on every destroy, including finishes triggered by save, home or a
        // recognition error.
        App.setRotation(0)
    }

    // プライマリバックボタンが押された際の挙動
    override fun onBackPressed() {
        // 解析処理中の場合は何もしない
        if (!busy) {
            // 画面上に説明スライドが表示されている場合
            if (mTextReaderExplanationDialogView.visibility == View.VISIBLE) {
                // The first back press only closes the explanation; a second press leaves the
                // screen.
                mTextReaderExplanationDialogView.visibility = View.GONE
                mTextReaderNotEnableView.visibility = View.GONE
            } else {
                // Same values as the home button, plus the rotation reset before finishing.
                ClipEditActivity.setSavedTitle(App.charText)
                ClipEditActivity.setSavedMemo(App.lastText)
                App.setHasResult(true)

                App.categoryNames
                App.bitmapList

                // 回転も0に戻す
                App.setRotation(0)

                this.finish()
            }
        }
    }
}
