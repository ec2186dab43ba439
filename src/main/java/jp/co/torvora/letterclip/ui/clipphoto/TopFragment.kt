/*
 * Shows the letter list screen: a category column and a main list of letters, both filled from
 * subscriptions on a NewsletterPresenter2 that must be assigned to mTopViewModel from outside
 * before the fragment's activity is created. setupViews wires the buttons, picks the category (1
 * means every letter) and starts the loads; picking a category, flipping the sort preference or
 * leaving edit mode reloads the list through reloadCurrent or reloadItems. Edit mode, tracked in
 * deleteMenuState and the App delete-mode flag, swaps the main list for a TagAdapter with
 * checkboxes and shows a side menu whose delete button confirms, then passes App.selectedTags to
 * the presenter. The camera button goes through SplashPermissions, and this class shows the
 * rationale dialog.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.app.Activity
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants.DialogButtons.INSTANCE as DialogButtons
import jp.co.torvora.letterclip.constants.AppConstants.PreferenceKeys.INSTANCE as PreferenceKeys
import jp.co.torvora.letterclip.ui.activity.TopActivity
import jp.co.torvora.letterclip.ui.adapter.CategoryAdapter
import jp.co.torvora.letterclip.ui.adapter.LetterClipAdapter
import jp.co.torvora.letterclip.ui.adapter.TagAdapter
import jp.co.torvora.letterclip.ui.model.CategoryData
import jp.co.torvora.letterclip.ui.model.LetterClipData
import jp.co.torvora.letterclip.ui.model.LetterClipDataWithCheckBox
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter2
import jp.co.torvora.letterclip.util.ConfirmDialog
import jp.co.torvora.letterclip.util.ViewUtils
import jp.co.torvora.letterclip.util.common.BitmapUtils
import jp.co.torvora.letterclip.util.common.PreferenceHelper
import jp.co.torvora.letterclip.util.common.ToastUtils

/**
 * お便りリスト画面のフラグメント.
 *
 */
class TopFragment : Fragment() {
  /**
   * 外部から設定されるViewModel.
   */
  lateinit var mTopViewModel: NewsletterPresenter2

  /**
   * カテゴリ絞り込み中のカテゴリID
   */
  var categoryId = 1

  /**
   * 編集モードの状態
   */
  var deleteMenuState = 0

  /**
   * Factory used instead of calling the constructor; it takes no arguments, so the presenter still
   * has to be assigned to mTopViewModel afterwards.
   */
  companion object {
    /**
     * インスタンスを生成する
     */
    fun create(): TopFragment {
      return TopFragment()
    }
  }

  /**
   * Inflates without attaching, because the fragment manager adds the returned view to the
   * container itself.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_top, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  /**
   * ViewModelが利用可能になっているか.
   */
  private fun isViewModelReady(): Boolean {
    // Checks the lateinit property through its reference, so nothing is thrown while the presenter
    // is still unset.
    return this::mTopViewModel.isInitialized
  }

  /**
   * @see Fragment.onActivityCreated
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    // Any RuntimeException from setup, including a missing view or presenter, ends in finishing
    // the host activity instead of leaving a half-built screen.
    try {
      // ViewModelが設定されていなければ画面を閉じる
      if (!isViewModelReady()) {
        // finish() does not stop this method, so setupViews still runs afterwards; its own
        // isViewModelReady checks make the loaders return early.
        activity!!.finish()
      }
      // UI初期化
      setupViews()
    } catch (j1: UninitializedPropertyAccessException) {
      // UninitializedPropertyAccessException is itself a RuntimeException, so it must be caught
      // first; both branches do the same thing.
      activity!!.finish()
    } catch (e1: RuntimeException) {
      activity!!.finish()
    }

    // super is called only after setup or finish, so setup always runs before the base class's
    // handling.
    super.onActivityCreated(savedInstanceState)
  }

  /**
   * @see Fragment.onResume
   */
  override fun onResume() {
    // Restarts the presenter on every resume, so its streams are started again each time the
    // screen comes back to the foreground.
    super.onResume()

    try {
      if (!isViewModelReady()) {
        activity!!.finish()
      }
      // Reached even after finish() above; if the property is still unset, this access throws and
      // the catch below finishes again.
      mTopViewModel.start()
    } catch (j1: UninitializedPropertyAccessException) {
      activity!!.finish()
    } catch (e1: RuntimeException) {
      activity!!.finish()
    }
  }

  /**
   * @see Fragment.onDestroyView
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * @see Fragment.onRequestPermissionsResult
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Hands the result to SplashPermissions, which decides, from the request code and grant
    // results, what follows for this fragment.
    SplashPermissions.handlePermissionResult(this, requestCode, grantResults)
  }

  /**
   * UI初期化
   */
  private fun setupViews() {
    // The progress overlay stays visible until one of the loaders finishes building an adapter or
    // fails.
    view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.VISIBLE

    // タグボタンのイベント設定
    view!!.findViewById<ImageView>(R.id.go_to_tag_top_list_item_btn).setOnClickListener {
      // Smoothly scrolls the main letter list back to its first position.
      view!!.findViewById<RecyclerView>(R.id.top_recycler_main).smoothScrollToPosition(0)
    }
    // カメラ起動ボタン
    view!!.findViewById<ImageView>(R.id.go_to_camera_btn).setOnClickListener {
      // Starts the permission request; when a rationale is needed, the flow comes back through
      // requestCameraPermission.
      SplashPermissions.requestPermissions(this)
    }

    // 昇順/降順ボタンのイベント設定
    view!!.findViewById<ImageView>(R.id.sort_letterclip).setOnTouchListener(sortTouchListener)

    // The delete-mode flag lives in App, so it survives the fragment being rebuilt; here it is
    // cleared and used only to restore the category, while edit mode itself is not reopened.
    if (App.isDeleteModeRequested()) {
      App.setDeleteModeRequested(false);
      // カテゴリを復元して再読込する
      categoryId = App.getRowCount();
      // The category comes from App's row count; 1 takes the all-letters branch, and any other
      // value filters by that id.
      if (categoryId != 1) {
        loadCategoryItems(App.getRowCount())
      } else {
        // Both the all-letters path here and the fresh-start path below reset App.columnCount to 0
        // before loading.
        App.columnCount = 0
        loadAllItems()
      }
    } else {
      // On a normal start, App's row count is set to 1 so that a later restore falls back to all
      // letters.
      App.columnCount = 0
      App.rowCount = 1
      loadAllItems()
    }
    // カテゴリ一覧読み込み
    loadCategories()
    // メニューから編集モードに入るボタン
    activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).setOnClickListener {
      // ここでフラグを保存する
      App.setDeleteModeRequested(true);
      // 編集メニューを表示する
      showDeleteMenu()
      // 自身をdisabledにして操作不能にし、selectedにする
      activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isSelected = true
      // The edit-mode button belongs to the activity layout, so it is found through activity
      // rather than the fragment view; disabling it stops edit mode from being entered twice.
      activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isEnabled = false
    }
  }

  /**
   * 昇順/降順ボタンのリスナー
   * タッチされている間 uiのタッチ状態変える
   * 押し上げた時に、並び順の設定を反転して保存し、項目を再読込する
   */
  private val sortTouchListener = object : View.OnTouchListener {
    // Returns true for every event, so the view never gets a normal click; the whole sort action
    // happens on ACTION_UP.
    override fun onTouch(v: View?, motionEvent: MotionEvent): Boolean {
      // ACTION_CANCEL is not handled, so a cancelled touch leaves the button selected without
      // changing the order.
      when (motionEvent.action) {
        MotionEvent.ACTION_DOWN -> view!!.findViewById<ImageView>(R.id.sort_letterclip).isSelected =
            true
        MotionEvent.ACTION_UP -> {
          view!!.findViewById<ImageView>(R.id.sort_letterclip).isSelected = false
          // Reads the stored order flag and writes back its inverse; for example, false becomes
          // true, and the loaders then keep the presenter's order instead of reversing it.
          PreferenceHelper.setBooleanPref(
              context!!,
              PreferenceKeys.topListReverseKey,
              !PreferenceHelper.getBooleanPref(
                  context!!,
                  PreferenceKeys.topListReverseKey
              )
          )
          // In edit mode, the checkbox list is rebuilt with nothing checked; otherwise, the normal
          // list is reloaded for the current category.
          if (1 == deleteMenuState) {
            reloadItems(false)
          } else if (1 == categoryId) {
            loadAllItems()
          } else {
            loadCategoryItems(categoryId)
          }
        }
      }
      // Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
      return true
    }
  }

  /**
   * カテゴリ一覧読み込み
   * カテゴリアイコンを読み込み、カテゴリリストに表示する
   * カテゴリアイコンをクリックした時は、そのカテゴリでリストを読み込み直す
   */
  private fun loadCategories() {
    // Without a presenter, nothing is hidden or loaded, and the views keep their layout state.
    if (!isViewModelReady()) return
    // Hides the main list, the category column and the buttons until data arrives; the letter
    // loaders make them visible again when they succeed.
    view!!.findViewById<RecyclerView>(R.id.top_recycler_main).visibility = View.GONE
    view!!.findViewById<RecyclerView>(R.id.top_recycler_category).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.top_recycler_category_title).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.go_to_camera_btn).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.sort_letterclip).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.go_to_tag_top_list_item_btn).visibility = View.GONE

    // The list is filled inside the subscription, then handed whole to a single CategoryAdapter.
    val categoryItems = ArrayList<CategoryData>()
    // Each call adds a new subscription; every emission is one full list of category icons.
    mTopViewModel.categoryIcons.subscribe { icons ->
      try {
        for (icon in icons) {
          // A category with no icon abandons the whole emission after a short toast, before any
          // adapter is set, so the views hidden above stay hidden.
          if (icon.iconEntities.size <= 0) {
            ToastUtils.showShortToast("カテゴリの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
            return@subscribe
          }
          // Only the first icon's thumbnail file is decoded and cropped to a circle for the
          // category entry.
          val bmCategory = BitmapUtils.toCircleBitmap(
              BitmapFactory.decodeFile(icon.iconEntities[0].thumbUrl, null)
          )
          categoryItems.add(
              CategoryData(
                  icon.categoryEntity.entityId!!,
                  icon.categoryEntity.name,
                  bmCategory
              )
          )
        }
        // 画面サイズを取得してレイアウト幅をセットする
        val screenSize = ViewUtils.getScreenSize(activity as Activity)
        // The category column gets 24 of 65 parts of the screen width, and the main list gets the
        // other 41. On a 1080 px screen, 1080 / 65 × 24 = 398.77, which truncates to 398 px.
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).layoutParams.width =
            (screenSize.x.toFloat() / 65f * 24f).toInt()
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).requestLayout()
        val adapter = CategoryAdapter(categoryItems)
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).adapter = adapter
        // Tapping a category stores its id as the shared filter and reloads; id 1 leads
        // reloadCurrent to load every letter.
        adapter.listener = object : CategoryAdapter.OnCategoryClickListener {
          override fun onCategoryClick(view: View, data: CategoryData) {
            categoryId = data.id
            reloadCurrent()
          }
        }
      } catch (e: Exception) {
        // On failure, an empty adapter of the same width is installed, so the column still lays
        // out, and a 3-second toast is shown.
        e.printStackTrace()
        // 画面サイズを取得してレイアウト幅をセットする
        val screenSize = ViewUtils.getScreenSize(activity as Activity)
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).layoutParams.width =
            (screenSize.x.toFloat() / 65f * 24f).toInt()
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).requestLayout()
        val categories = emptyList<CategoryData>()
        val adapter = CategoryAdapter(categories)
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).adapter = adapter
        adapter.listener = object : CategoryAdapter.OnCategoryClickListener {
          override fun onCategoryClick(view: View, data: CategoryData) {
            categoryId = data.id
            reloadCurrent()
          }
        }
        ToastUtils.showToast(
            "カテゴリの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。",
            3000,
            App.instance
        )
      }
    }
  }

  /**
   * 現在カテゴリを再読込する
   */
  private fun reloadCurrent() {
    // Category id 1 is the value for no filter; any other id is passed to the per-category query.
    if (1 == categoryId) {
      loadAllItems()
    } else {
      loadCategoryItems(categoryId)
    }
  }

  /**
   * すべてのおたよりを読み込む
   */
  private fun loadAllItems() {
    // A fresh pair of lists is built for each call; which one reaches the adapter depends on the
    // sort preference.
    if (!isViewModelReady()) return
    val letterClipItems = ArrayList<LetterClipData>()
    val letterClipItemsReverse = ArrayList<LetterClipData>()
    // Every emission rebuilds the adapter, so the list follows the presenter's newsletter stream.
    mTopViewModel.newsletterInfos.subscribe { infos ->
      try {
        for (info in infos) {
          // A letter with no photo stops the whole emission: the progress overlay is hidden and a
          // toast is shown, and the adapter is not replaced.
          if (info.photoEntities.size <= 0) {
            view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
            ToastUtils.showShortToast("おたよりデータの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
            return@subscribe
          }
          // The first photo's thumbnail is decoded from its file path and used as the row image.
          val bmp = BitmapFactory.decodeFile(info.photoEntities[0].thumbUrl, null)
          val tagIcons = info.tagIconList
          letterClipItems.add(
              LetterClipData(
                  bmp, tagIcons, info.newsletterEntity.entityId!!,
                  info.newsletterEntity.date, info.newsletterEntity.title,
                  info.newsletterEntity.categoryId
              )
          )
        }

        val letterClipAdapter: LetterClipAdapter
        // When the reverse preference is true, the presenter's order is kept; otherwise, a
        // reversed copy is shown. Emitted [A, B, C] is shown as C, B, A when the flag is false.
        if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
          letterClipAdapter = LetterClipAdapter(letterClipItems)
        } else {
          letterClipItems.reversed().forEach { letterClipItemsReverse.add(it) }
          letterClipAdapter = LetterClipAdapter(letterClipItemsReverse)
        }
        // 画面サイズを取得してレイアウト幅をセットする
        val screenSize = ViewUtils.getScreenSize(activity)
        // Same 41/65 share of the screen width as the other main-list loaders; 1080 px gives 1080
        // / 65 × 41 = 681.23, so 681 px.
        view!!.findViewById<RecyclerView>(R.id.top_recycler_main).layoutParams.width =
            (screenSize.x.toFloat() / 65f * 41f).toInt()
        view!!.findViewById<RecyclerView>(R.id.top_recycler_main).requestLayout()
        view!!.findViewById<RecyclerView>(R.id.top_recycler_main).adapter = letterClipAdapter
        // A tap hands the row data to the presenter, which opens the detail view.
        letterClipAdapter.listener = object :
          LetterClipAdapter.OnLetterClipClickListener {
          /**
           * お便りデータをタップして詳細画面に進む
           */
          override fun onItemClick(view: View, data: LetterClipData) {
            mTopViewModel.openDetail(data)
          }
        }
        // A long press enters edit mode in the same way as the activity's edit-mode button: it
        // sets the App flag, shows the menu and locks the button.
        letterClipAdapter.longClickListener = object :
          LetterClipAdapter.OnLetterClipLongClickListener {
          /**
           * お便りデータをロングクリックして編集モードに進む
           */
          override fun onItemLongClick(view: View, data: LetterClipData) {
            // ここでフラグを保存する
            App.setDeleteModeRequested(true);
            // 編集メニューを表示する
            showDeleteMenu()
            // 編集モードボタンをdisabledにして操作不能にし、selectedにする
            activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isSelected = true
            activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isEnabled = false
          }
        }
        // Brings back every view that loadCategories hid, and removes the progress overlay now
        // that the adapter is in place.
        view!!.findViewById<RecyclerView>(R.id.top_recycler_main).visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.top_recycler_category).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.go_to_camera_btn).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.sort_letterclip).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.top_recycler_category_title).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.go_to_tag_top_list_item_btn).visibility = View.VISIBLE
      } catch (e1: Exception) {
        e1.printStackTrace()
        // Any exception while building rows or the adapter leaves the previous adapter in place;
        // only the overlay is hidden and a toast is shown.
        view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
        ToastUtils.showShortToast(
            "おたよりデータの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。",
            App.instance
        )
      }
    }
  }

  /**
   * Public entry point that shows the camera rationale with the given request object.
   */
  fun requestCameraPermission(request: e.a.a_2) {
    showRationaleDialog(R.string.permission_camera_rationale, request)
  }

  /**
   * Not cancelable, so the user must press one of the two buttons, and exactly one of the
   * request's callbacks runs.
   */
  private fun showRationaleDialog(message: Int, request: e.a.a_2) {
    AlertDialog.Builder(context!!)
        .setPositiveButton("ok", ConfirmClickListener(request))
        .setNegativeButton("cancel", CancelClickListener(request))
        .setCancelable(false)
        .setMessage(message)
        .show()
  }

  /**
   * The positive button calls the request's a() method, with no other action.
   */
  private class ConfirmClickListener(private val request: e.a.a_2) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
      request.a()
    }
  }

  /**
   * The negative button calls the request's b() method, with no other action.
   */
  private class CancelClickListener(private val request: e.a.a_2) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
      request.b()
    }
  }

  /**
   * Sets deleteMenuState to 1 before reloading, so the sort listener and later reloads use the
   * checkbox lists until the state is set back to 0.
   */
  private fun showDeleteMenu() {
    // 編集モードフラグを更新する
    deleteMenuState = 1
    // カテゴリリストを消す
    view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.VISIBLE
    // The category column is hidden, and the edit menu takes its place with the same 24/65 width
    // below.
    view!!.findViewById<RecyclerView>(R.id.top_recycler_category).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.top_recycler_category_title).visibility = View.GONE
    // データを更新する
    reloadItems(false)
    // 編集モードメニューを表示する
    // 画面サイズを取得してレイアウト幅をセットする
    val screenSize = ViewUtils.getScreenSize(activity as Activity)
    // 24 of 65 parts of the screen width, matching the category column it replaces; 720 px gives
    // 720 / 65 × 24 = 265.8, so 265 px.
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu).layoutParams.width =
        (screenSize.x.toFloat() / 65f * 24f).toInt()
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu).requestLayout()
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu).visibility = View.VISIBLE
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu_cancel).layoutParams.width =
        (screenSize.x.toFloat() / 65f * 24f).toInt()
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu_cancel).requestLayout()
    // Cancel undoes each step of entry: it unlocks the activity button, hides the menu, shows the
    // categories, reloads the normal list and only then sets the state back to 0.
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu_cancel).setOnClickListener {
      // 編集モードメニューをしまう
      activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isSelected = false
      activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isEnabled = true
      // Only the menu and the category column are restored here; the main list's other views keep
      // the state the last loader gave them.
      view!!.findViewById<LinearLayout>(R.id.top_delete_menu).visibility = View.GONE
      // カテゴリリストを戻す
      view!!.findViewById<RecyclerView>(R.id.top_recycler_category).visibility = View.VISIBLE
      // データを更新する
      reloadCurrent()
      // 編集モードフラグを更新する
      deleteMenuState = 0
    }
    // 編集モードメニューの「全選択」イベント設定
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu_all_check).setOnClickListener {
      // Rebuilds the list with every row checked, from a new query rather than by changing the
      // current adapter.
      reloadItems(true)
    }
    // 編集モードメニューの「解除」イベント設定
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu_check_cancel).setOnClickListener {
      reloadItems(false)
    }
    // 削除ボタン
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu_check_delete).setOnClickListener {
      // Listeners are set again each time the menu opens; setOnClickListener replaces the old
      // ones, so each button has one handler.
      confirmDelete()
    }
  }

  /**
   * アイテムを再読み込みする
   * @param allChecked 全てチェック状態にするか
   */
  private fun reloadItems(allChecked: Boolean) {
    // Same category rule as reloadCurrent, but it builds the checkbox list, with allChecked passed
    // to the TagAdapter.
    if (1 == categoryId) {
      loadAllItemsChecked(allChecked)
    } else {
      loadCategoryItemsChecked(categoryId, allChecked)
    }
  }

  /**
   * すべてのおたよりをチェックボックス付きで読み込む
   */
  private fun loadAllItemsChecked(allChecked: Boolean) {
    // Builds LetterClipDataWithCheckBox rows for every letter; no tap listeners are attached, so
    // in this mode rows only toggle their checks inside the adapter.
    if (!isViewModelReady()) return
    val letterClipItems = ArrayList<LetterClipDataWithCheckBox>()
    val letterClipItemsReverse = ArrayList<LetterClipDataWithCheckBox>()
    // Here the try surrounds the subscribe call itself, while the other loaders catch inside the
    // subscription body.
    try {
      mTopViewModel.newsletterInfos.subscribe { infos ->
        if (infos != null) {
          for (info in infos) {
            if (info.photoEntities.size <= 0) {
              view!!.findViewById<LinearLayout>(
                  R.id.top_progress_bar_linear_layout
              ).visibility = View.GONE
              ToastUtils.showShortToast("削除モードへの移行に失敗しました。左のメニューの「<」より通常モードに戻してください", App.instance)
              return@subscribe
            }
            val bmp = BitmapFactory.decodeFile(info.photoEntities[0].thumbUrl, null)
            val tagIcons = info.tagIconList
            letterClipItems.add(
                LetterClipDataWithCheckBox(
                    bmp, tagIcons, info.newsletterEntity.entityId!!, info.newsletterEntity.date,
                    info.newsletterEntity.title, info.newsletterEntity.categoryId
                )
            )
          }

          // Same order rule as the normal list: the flag true keeps the presenter's order, and
          // false shows it reversed.
          val letterClipAdapter: TagAdapter
          if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
            letterClipAdapter = TagAdapter(letterClipItems, allChecked)
          } else {
            letterClipItems.reversed().forEach { letterClipItemsReverse.add(it) }
            letterClipAdapter = TagAdapter(letterClipItemsReverse, allChecked)
          }
          // 画面サイズを取得してレイアウト幅をセットする
          val screenSize = ViewUtils.getScreenSize(activity)
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).layoutParams.width =
              (screenSize.x.toFloat() / 65f * 41f).toInt()
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).requestLayout()
          // Only the adapter changes; the visibility of the other views is left as showDeleteMenu
          // set it.
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).adapter = letterClipAdapter
          // The overlay that showDeleteMenu turned on is cleared once the checkbox list is in
          // place.
          view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
        }
      }
    } catch (e1: Exception) {
      e1.printStackTrace()
      view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
      ToastUtils.showShortToast("削除モードへの移行に失敗しました。左のメニューの「<」より通常モードに戻してください", App.instance)
    }
  }

  /**
   * カテゴリ絞込中のおたよりをチェックボックス付きで読み込む
   *
   * @param categoryId    表示するカテゴリのID
   * @param allChecked    全てチェック状態にするか
   */
  private fun loadCategoryItemsChecked(categoryId: Int, allChecked: Boolean) {
    // The parameter shadows the categoryId field, so the id passed by reloadItems is the one
    // queried.
    if (!isViewModelReady()) return
    val letterClipItems = ArrayList<LetterClipDataWithCheckBox>()
    val letterClipItemsReverse = ArrayList<LetterClipDataWithCheckBox>()
    // A null emission is ignored without a toast or clearing the overlay; an empty list installs
    // an empty adapter.
    mTopViewModel.getNewsletterInfosByCategory(categoryId).subscribe { infos ->
      if (infos != null) {
        try {
          for (info in infos) {
            if (info.photoEntities.size <= 0) {
              view!!.findViewById<LinearLayout>(
                  R.id.top_progress_bar_linear_layout
              ).visibility = View.GONE
              ToastUtils.showShortToast("削除モードへの移行に失敗しました。左のメニューの「<」より通常モードに戻してください。", App.instance)
              return@subscribe
            }
            val bmp = BitmapFactory.decodeFile(info.photoEntities[0].thumbUrl, null)
            val tagIcons = info.tagIconList
            letterClipItems.add(
                LetterClipDataWithCheckBox(
                    bmp, tagIcons, info.newsletterEntity.entityId!!, info.newsletterEntity.date,
                    info.newsletterEntity.title, info.newsletterEntity.categoryId
                )
            )
          }

          // Same order rule and width as loadAllItemsChecked, with the query filtered by category.
          val letterClipAdapter: TagAdapter
          if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
            letterClipAdapter = TagAdapter(letterClipItems, allChecked)
          } else {
            letterClipItems.reversed().forEach { letterClipItemsReverse.add(it) }
            letterClipAdapter = TagAdapter(letterClipItemsReverse, allChecked)
          }
          // 画面サイズを取得してレイアウト幅をセットする
          val screenSize = ViewUtils.getScreenSize(activity)
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).layoutParams.width =
              (screenSize.x.toFloat() / 65f * 41f).toInt()
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).requestLayout()
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).adapter = letterClipAdapter
          view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
        } catch (e1 : Exception) {
          e1.printStackTrace()
          view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
          ToastUtils.showToast(
              "削除モードへの移行に失敗しました。左のメニューの「<」より通常モードに戻してください",
              3000,
              App.instance
          )
        }
      }
    }
  }

  /**
   * カテゴリ絞込中のおたより読み込み
   * @param categoryId    表示するカテゴリのID
   */
  private fun loadCategoryItems(categoryId: Int) {
    // The parameter shadows the field; setupViews passes App's row count, and the other callers
    // pass the field.
    if (!isViewModelReady()) return
    val letterClipItems = ArrayList<LetterClipData>()
    val letterClipItemsReverse = ArrayList<LetterClipData>()
    // As in loadAllItems, but on the per-category stream; a null emission is skipped entirely.
    mTopViewModel.getNewsletterInfosByCategory(categoryId).subscribe { infos ->
      if (infos != null) {
        try {
          for (info in infos) {
            if (info.photoEntities.size <= 0) {
              view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
              ToastUtils.showShortToast("お便りデータの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。", App.instance)
              return@subscribe
            }
            val bmp = BitmapFactory.decodeFile(info.photoEntities[0].thumbUrl, null)
            val tagIcons = info.tagIconList
            letterClipItems.add(
                LetterClipData(
                    bmp, tagIcons, info.newsletterEntity.entityId!!,
                    info.newsletterEntity.date, info.newsletterEntity.title,
                    info.newsletterEntity.categoryId
                )
            )
          }

          val letterClipAdapter: LetterClipAdapter
          if (PreferenceHelper.getBooleanPref(context!!, PreferenceKeys.topListReverseKey)) {
            letterClipAdapter = LetterClipAdapter(letterClipItems)
          } else {
            letterClipItems.reversed().forEach { letterClipItemsReverse.add(it) }
            letterClipAdapter = LetterClipAdapter(letterClipItemsReverse)
          }
          // 画面サイズを取得してレイアウト幅をセットする
          val screenSize = ViewUtils.getScreenSize(activity)
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).layoutParams.width =
              (screenSize.x.toFloat() / 65f * 41f).toInt()
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).requestLayout()
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).adapter = letterClipAdapter
          letterClipAdapter.listener = object :
            LetterClipAdapter.OnLetterClipClickListener {
            /**
             * お便りデータをタップして詳細画面に進む
             */
            override fun onItemClick(view: View, data: LetterClipData) {
              mTopViewModel.openDetail(data)
            }
          }
          letterClipAdapter.longClickListener = object : LetterClipAdapter.OnLetterClipLongClickListener {
            /**
             * お便りデータをロングクリックして編集モードに進む
             */
            override fun onItemLongClick(view: View, data: LetterClipData) {
              // ここでフラグを保存する
              App.setDeleteModeRequested(true);
              // 編集メニューを表示する
              showDeleteMenu()
              // 編集モードボタンをdisabledにして操作不能にし、selectedにする
              activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isSelected = true
              activity!!.findViewById<ImageView>(R.id.go_to_otayori_delete_mode).isEnabled = false
            }
          }
          // The overlay is hidden before and after the views are shown; both lines set the same
          // value.
          view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
          view!!.findViewById<RecyclerView>(R.id.top_recycler_main).visibility = View.VISIBLE
          view!!.findViewById<RecyclerView>(R.id.top_recycler_category).visibility = View.VISIBLE
          view!!.findViewById<ImageView>(R.id.go_to_camera_btn).visibility = View.VISIBLE
          view!!.findViewById<ImageView>(R.id.sort_letterclip).visibility = View.VISIBLE
          view!!.findViewById<ImageView>(R.id.top_recycler_category_title).visibility = View.VISIBLE
          view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
          view!!.findViewById<ImageView>(R.id.go_to_tag_top_list_item_btn).visibility = View.VISIBLE
        } catch (e1: Exception) {
          e1.printStackTrace()
          view!!.findViewById<LinearLayout>(R.id.top_progress_bar_linear_layout).visibility = View.GONE
          ToastUtils.showToast(
              "お便りデータの取得に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。",
              3000,
              App.instance
          )
        }
      }
    }
  }

  /**
   * 編集モード終了
   */
  fun exitDeleteMode() {
    // 編集メニューを消す
    view!!.findViewById<LinearLayout>(R.id.top_delete_menu).visibility = View.GONE
    // カテゴリリストを戻す
    view!!.findViewById<RecyclerView>(R.id.top_recycler_category).visibility = View.VISIBLE
    // データを更新する
    reloadCurrent()
    // 編集モードフラグを更新する
    deleteMenuState = 0
  }

  /**
   * 編集モード突入
   */
  fun onDeleteModeEnter() {
  }

  /**
   * 編集モード退出
   */
  fun onDeleteModeExit() {
  }

  /**
   * A stateless singleton, so every call to createNoOpAction returns the same instance.
   */
  private object EmptyRunnable : Runnable {
    override fun run() {
    }
  }

  /**
   * 削除のAlertDialog表示
   */
  private fun confirmDelete() {
    // Title and message come from string resources, so resources must be reachable, which requires
    // the fragment to be attached.
    val dialogTitle = resources.getString(R.string.dialog_confirm_clip_delete_title)
    val dialogMessage = resources.getString(R.string.dialog_confirm_clip_delete_message)
    // 削除の確認ダイアログを出し、OKが押されたら削除処理を行う
    val confirmDialog = ConfirmDialog()
    // The host must be a TopActivity, otherwise this cast throws; the delete action and the no-op
    // action are passed for the two buttons.
    confirmDialog.showConfirmDialog(
        activity as TopActivity,
        dialogTitle,
        dialogMessage,
        DialogButtons.cancelLabel,
        DialogButtons.okLabel,
        createDeleteAction(),
        createNoOpAction()
    )
  }

  /**
   * 削除確認でOKが押された時の処理
   * 編集モードフラグを戻し、ViewModelに処理を渡す
   */
  private fun createDeleteAction(): Runnable {
    // A new Runnable is built on each confirmation; it reads App.selectedTags only when it runs,
    // not when the dialog is shown.
    return object : Runnable {
      override fun run() {
        // Sets the state back to 0 before deleting, so a sort after this reloads the normal list;
        // the menu views are left as they are here.
        deleteMenuState = 0
        // The checked ids are kept in App.selectedTags, and the presenter receives that collection
        // as it stands when OK is pressed.
        mTopViewModel.deleteCheckedItems(App.selectedTags)
      }
    }
  }

  /**
   * Used for the dialog's cancel path, where nothing needs to happen.
   */
  private fun createNoOpAction(): Runnable = EmptyRunnable
}
