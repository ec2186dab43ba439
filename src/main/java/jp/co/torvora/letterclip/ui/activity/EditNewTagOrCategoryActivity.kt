/*
 * Setup runs in onCreate: injection fills the presenter and stores, the caller code is read from
 * the intent, and EditIconFragment goes into the container with that code and the same presenter.
 * The fragment's image pick comes back through onFinish, which opens IconAreaSelectionActivity,
 * and onActivityResult writes the returned icon id into the fragment. The toolbar's save item runs
 * saveCategory, which checks the name and count with chained presenter queries, updates or
 * inserts, and ends in returnCategory, the only place that sets a result and finishes after a
 * save.
 */
package jp.co.torvora.letterclip.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import com.google.android.gms.ads.AdView

import javax.inject.Inject

import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity
import jp.co.torvora.letterclip.data.repository.EntityRepository
import jp.co.torvora.letterclip.ui.clipphoto.EditIconFragment
import jp.co.torvora.letterclip.ui.contract.Contracts
import jp.co.torvora.letterclip.ui.presenter.CategoryPresenter
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.DateUtil
import jp.co.torvora.letterclip.util.common.UiUtils

/**
 * フォルダの追加・編集画面. EditIconFragment を呼び出し元のモードで表示し、CategoryPresenter で保存して
 * category_id / category_name を返す.
 */
class EditNewTagOrCategoryActivity : AppCompatActivity(), Contracts.FinishListener {

    /**
     * The one presenter instance is set as navigator with this activity and is also handed to the
     * fragment, so the activity and the fragment share it.
     */
    @Inject
    lateinit var viewModel: CategoryPresenter

    @Inject
    lateinit var categoryStore: EntityRepository<CategoryEntity>

    @Inject
    lateinit var tagStore: EntityRepository<TagEntity>

    @Inject
    lateinit var itemStore: EntityRepository<IconEntity>

    /**
     * Set in setupFragment during onCreate; onActivityResult and saveCategory read it, so they
     * rely on onCreate having run.
     */
    lateinit var fragment: EditIconFragment

    /**
     * Filled from the intent in onCreate; it is passed on to the fragment, and when it equals
     * label22, saveCategory updates instead of inserting.
     */
    private var caller = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? jp.co.torvora.letterclip.App)?.appComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_new_tag_or_category)

        // The caller extra is required: when it is missing, the !! throws and the screen does not
        // open.
        caller = intent.getStringExtra(AppConstants.ClipIntentKeys.INSTANCE.caller)!!
        viewModel.setNavigator(this)
        // setupFragment must run before anything reads fragment, since it is what assigns that
        // field.
        setupFragment()
        setupToolbar()
        AdHelper.showBannerAd(findViewById<AdView>(R.id.ad_edit_new_tag_or_category_view))
    }

    private fun setupFragment() {
        // The fragment gets the mode through its arguments under the same key the activity read it
        // from.
        val bundle = Bundle().apply {
            putString(AppConstants.ClipIntentKeys.INSTANCE.caller, caller)
        }
        fragment = EditIconFragment.create().apply {
            arguments = bundle
        }
        UiUtils.replaceFragment(supportFragmentManager, fragment, R.id.container)
        fragment.mEditNewTagOrCategoryViewModel = viewModel
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val upArrow = resources.getDrawable(R.drawable.btn_back)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(upArrow)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * EditIconFragment が画像を選んだ後に呼ばれる. 選んだ画像からアイコンを切り出す画面を開く.
     */
    override fun onFinish() {
        // Request code 1 is what onActivityResult checks to tell this result apart.
        startActivityForResult(Intent(this, IconAreaSelectionActivity::class.java), iconAreaRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // IconAreaSelectionActivity returns the saved icon's id under "icon_id" with result code 1.
        if (requestCode == iconAreaRequestCode && resultCode == 1 && data != null) {
            // A result without "icon_id" keeps the fragment's current type, since that is the
            // default; the icon type is set first, then hasBitmapLoading is set to true.
            fragment.setCurrentType(data.getIntExtra("icon_id", fragment.current_type))
            fragment.hasBitmapLoading = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_edit_new_tag_or_category, menu)
        return true
    }

    /**
     * Any non-null item is consumed and returns true, even an id not listed; only a null item goes
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> finish()
                R.id.go_to_clip_edit_from_edit_new_tag_or_category -> saveCategory()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 名前の重複と登録数を確かめてからフォルダを保存し、その id と名前を呼び出し元へ返す.
     * CATEGORY_ADD_MODE (label22) は App.pendingDialog のフォルダを更新し、それ以外は新規に追加する.
     * The checks and their messages follow the tag add / rename in SelectTagOrCategoryFragment (the
     * twin TagPresenter count: at most 100), as CategoryPresenter offers the same two queries.
     */
    private fun saveCategory() {
        // The name is read from the edit text inside the fragment's view at save time, so whatever
        // is typed at that moment is saved.
        val name = findViewById<EditText>(R.id.category_or_tag_name_edit_text).text.toString()
        // An empty name is refused, as the tag dialogs keep OK disabled while it is empty.
        if (name.isEmpty()) return
        // The icon id is taken before the queries start, so a change in the fragment while they
        // run is not saved.
        val iconId = fragment.current_type
        val editing = caller == AppConstants.Codes.INSTANCE.label22
        // Example: editing folder A and saving it still as A gives count 1, but the name equals
        // current_name, so it goes on to the update; renaming it to an existing B gives count 1
        // and the duplicate message. When adding, any nonzero count shows the message.
        viewModel.getDuplicateCategoryName(name).subscribe { count ->
            if (count != 0 && !(editing && name == fragment.current_name)) {
                showMessage("フォルダ名が重複しています")
            } else if (editing) {
                // The edited folder's id comes from App.pendingDialog, not from the intent; the !!
                // throws if it is null.
                val id = App.pendingDialog!!.id
                // Created and updated each get their own timestamp call, so the two can differ in
                // their last digits.
                val entity = viewModel.createCategoryWithId(id, name, iconId, DateUtil.currentTimestamp(), DateUtil.currentTimestamp())
                viewModel.updateCategory(entity).subscribe { returnCategory(id, name) }
            } else {
                viewModel.categoryRecordCount.subscribe { recordCount ->
                    if (100 > recordCount) {
                        val entity = viewModel.createCategory(name, iconId, DateUtil.currentTimestamp(), DateUtil.currentTimestamp())
                        // The save emits the new row's id, which goes back to the caller with the
                        // name.
                        viewModel.saveCategory(entity).subscribe { id -> returnCategory(id, name) }
                    } else {
                        showMessage("フォルダの登録数は100までです")
                    }
                }
            }
        }
    }

    private fun returnCategory(id: Int, name: String) {
        val intent = Intent()
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.categoryId, id)
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.categoryName, name)
        // The caller reads the id and name under the ClipIntentKeys keys; finish follows right
        // away.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showMessage(message: String) {
        // The OK button has no listener, so it only closes the dialog and the screen stays open
        // for another name.
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(AppConstants.DialogButtons.INSTANCE.okLabel, null)
                .show()
    }

    companion object {
        /**
         * onActivityResult compares this code with the request code and, separately, expects
         * result code 1 from IconAreaSelectionActivity.
         */
        private const val iconAreaRequestCode = 1
    }
}
