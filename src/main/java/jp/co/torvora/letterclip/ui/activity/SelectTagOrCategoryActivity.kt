/*
 * Hosts a fragment that lists tags or categories, and runs it in one of four modes chosen by the
 * caller code in the launching intent. That mode decides the caller key handed to the fragment,
 * the toolbar title and which confirm or edit controls are visible. The injected presenter gets
 * this activity as its navigator and is shared with the fragment. Through that link, showTitle
 * switches the edit bar between its normal and delete states, and three navigator methods open
 * EditNewTagOrCategoryActivity. In tag-select mode, the incoming selection is copied into
 * App.tagIds/App.tagNames. The confirm button writes the fragment's selection back there and also
 * returns it as the activity result.
 */
package jp.co.torvora.letterclip.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity
import jp.co.torvora.letterclip.data.repository.EntityRepository
import jp.co.torvora.letterclip.ui.clipphoto.SelectTagOrCategoryFragment
import jp.co.torvora.letterclip.ui.contract.Contracts
import jp.co.torvora.letterclip.ui.presenter.TagPresenter
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.UiUtils
import kotlinx.android.synthetic.main.activity_select_tag_or_category.*
import org.jetbrains.anko.find

class SelectTagOrCategoryActivity : AppCompatActivity(), Contracts.ScreenNavigator {

    /**
     * Same presenter instance is passed to the fragment in setupFragment, and onCreate registers
     * this activity as its navigator.
     */
    @Inject
    lateinit var viewModel: TagPresenter

    @Inject
    lateinit var tagsLiveData: EntityRepository<CategoryEntity>

    @Inject
    lateinit var categoriesLiveData: EntityRepository<TagEntity>

    /**
     * Raw caller code from the intent. When the extra is absent it stays null, and none of the
     * mode branches in setupFragment, setupButtons or onRestart match.
     */
    private var mode: String? = null

    /**
     * Assigned in setupFragment during onCreate, before any click listener, back press or
     * onRestart can read it.
     */
    lateinit var fragment: SelectTagOrCategoryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? jp.co.torvora.letterclip.App)?.appComponent?.let { (it.inject(this)) }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_tag_or_category)

        // Order matters here: mode must be read before setupFragment builds the fragment arguments
        // from it. The fragment must exist before initScreen wires buttons whose listeners call
        // it.
        readIntentExtras()
        viewModel.setNavigator(this)
        setupFragment()
        initScreen()
    }

    /**
     * Any non-null item returns true, so only the home arrow has an effect: it cancels with an
     * empty result intent. A null item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
            item?.let {
                if (it.itemId == android.R.id.home) {
                    setResult(RESULT_CANCELED, Intent())
                    finish()
                }
                return true
            } ?: super.onOptionsItemSelected(item)

    private fun setupFragment() {
        // Maps each of the four mode codes to the matching ScreenTagKeys value under the caller
        // key. For an unknown or null mode the bundle stays empty.
        val bundle = Bundle().apply {
            if (mode == AppConstants.Codes.INSTANCE.label17) {
                putString(AppConstants.SerializedDataKeys.INSTANCE.caller, AppConstants.ScreenTagKeys.INSTANCE.tagSelect)
            } else if (mode == AppConstants.Codes.INSTANCE.label18) {
                putString(AppConstants.SerializedDataKeys.INSTANCE.caller, AppConstants.ScreenTagKeys.INSTANCE.categorySelect)
            } else if (mode == AppConstants.Codes.INSTANCE.label19) {
                putString(AppConstants.SerializedDataKeys.INSTANCE.caller, AppConstants.ScreenTagKeys.INSTANCE.tagEdit)
            } else if (mode == AppConstants.Codes.INSTANCE.label20) {
                putString(AppConstants.SerializedDataKeys.INSTANCE.caller, AppConstants.ScreenTagKeys.INSTANCE.categoryEdit)
            }
        }
        fragment = SelectTagOrCategoryFragment.createFragment().apply {
            arguments = bundle
        }
        // The presenter is attached after the replace call, and it is the same object that holds
        // this activity as navigator.
        UiUtils.replaceFragment(supportFragmentManager, fragment, R.id.container)
        fragment.mSelectTagOrCategoryViewModel = viewModel
    }

    private fun setupToolbar() {
        // The built-in title is turned off below because the custom toolbar_title view, set per
        // mode in setupButtons, carries the title instead.
        setSupportActionBar(find(R.id.toolbar_select_tag_or_category))

        val upArrow = resources.getDrawable(R.drawable.btn_back)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(upArrow)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        setupButtons()
    }

    private fun setupButtons() {
        // Confirm updates the App-wide selection and also returns it as an IntArray plus a String
        // array. For example, selected ids [3, 7] go out as intArrayOf(3, 7) under the tagIdList
        // key.
        val tagSelectModeConfirmBtn = find<TextView>(R.id.tag_select_mode_confirm).apply {
            setOnClickListener {
                App.tagIds = fragment.selectedTagIds
                App.tagNames = fragment.selectedTagNames

                val intent = Intent()
                intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.tagIdList, fragment.selectedTagIds.toIntArray())
                intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.tagNameList, fragment.selectedTagNames.toTypedArray())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        val categorySelectModeConfirmBtn = find<TextView>(R.id.category_select_mode_confirm)
                .apply { setOnClickListener { } }

        val tagEditModeLayout = find<LinearLayout>(R.id.tag_edit_mode)
        // In tag-edit mode the add button opens the editor for a new tag via openNewTagEditor.
        val tagEditModeAdd = find<TextView>(R.id.tag_edit_mode_add)
                .apply {
                    setOnClickListener {
                        openNewTagEditor()
                    }
                }

        // Cancel leaves the tag delete state: the list reloads in tag mode and the bar returns to
        // its label19 layout.
        val tagEditModeCancel = find<ImageView>(R.id.tag_edit_mode_cancel)
                .apply {
                    setOnClickListener {
                        fragment.loadTagMode()
                        showTitle(AppConstants.Codes.INSTANCE.label19)
                    }
                }

        // Delete asks the fragment for confirmation, passing the tag delete code label27.
        val tagEditModeDelete = find<ImageView>(R.id.tag_edit_mode_delete)
                .apply {
                    setOnClickListener {
                        fragment.showDeleteConfirmDialog(AppConstants.Codes.INSTANCE.label27)
                    }
                }

        val categoryEditModeLayout = find<LinearLayout>(R.id.category_edit_mode)
        val categoryEditModeAdd = find<TextView>(R.id.category_edit_mode_add)
                .apply {
                    // The category add button goes through finishScreen, which opens the editor
                    // with the label28Alt caller code.
                    setOnClickListener {
                        finishScreen()
                    }
                }

        val categoryEditModeCancel = find<ImageView>(R.id.category_edit_mode_cancel)
                .apply {
                    setOnClickListener {
                        fragment.loadCategoryMode()
                        showTitle(AppConstants.Codes.INSTANCE.label20)
                    }
                }

        val categoryEditModeDelete = find<ImageView>(R.id.category_edit_mode_delete)
                .apply {
                    setOnClickListener {
                        fragment.showDeleteConfirmDialog(AppConstants.Codes.INSTANCE.label28)
                    }
                }

        // Sets the starting layout for each mode: exactly one of the four control groups is
        // visible. The delete-mode switch icons are not touched here, so they keep their
        // layout-defined visibility until showTitle runs.
        if (mode == AppConstants.Codes.INSTANCE.label17) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title2)

            tagSelectModeConfirmBtn.visibility = View.VISIBLE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.GONE
            categoryEditModeLayout.visibility = View.GONE
        } else if (mode == AppConstants.Codes.INSTANCE.label18) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title3)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.VISIBLE
            tagEditModeLayout.visibility = View.GONE
            categoryEditModeLayout.visibility = View.GONE
        } else if (mode == AppConstants.Codes.INSTANCE.label19) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title4)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.VISIBLE
            categoryEditModeLayout.visibility = View.GONE
            // INVISIBLE here, unlike GONE in showTitle, keeps the add button's space in the bar at
            // start-up.
            tagEditModeAdd.visibility = View.INVISIBLE
            tagEditModeCancel.visibility = View.GONE
            tagEditModeDelete.visibility = View.GONE
        } else if (mode == AppConstants.Codes.INSTANCE.label20) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title5)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.GONE
            categoryEditModeLayout.visibility = View.VISIBLE
            categoryEditModeAdd.visibility = View.INVISIBLE
            categoryEditModeCancel.visibility = View.GONE
            categoryEditModeDelete.visibility = View.GONE
        }
    }

    private fun readIntentExtras() {
        intent.run {
            // In tag-select mode the caller must supply both serializable lists. A missing extra
            // yields null, and the cast on that line fails.
            mode = getStringExtra(AppConstants.ClipIntentKeys.INSTANCE.caller)
            if (mode == AppConstants.Codes.INSTANCE.label17) {
                val tagIdList = getSerializableExtra("tagIdList") as ArrayList<Int>
                val tagNameList = getSerializableExtra("tagNameList") as ArrayList<String>

                // Copies go into App so that the shared selection starts from what the caller
                // passed in.
                App.tagIds = tagIdList.toMutableList()
                App.tagNames = tagNameList.toMutableList()
            }
        }
    }

    /**
     * Looks up the views again on each call and applies one of four bar states: tag edit
     * (label19), tag delete (label27), category edit (label20) or category delete (label28). Any
     * other code leaves the views unchanged. In the edit states the switch icon shows and the add,
     * cancel and delete icons hide; the delete states reverse that.
     */
    override fun showTitle(caller: String) {
        val tagSelectModeConfirmBtn = find<TextView>(R.id.tag_select_mode_confirm)
        val categorySelectModeConfirmBtn = find<TextView>(R.id.category_select_mode_confirm)

        val tagEditModeLayout = find<LinearLayout>(R.id.tag_edit_mode)
        val tagEditModeAdd = find<TextView>(R.id.tag_edit_mode_add)
        val tagEditModeCancel = find<ImageView>(R.id.tag_edit_mode_cancel)
        val tagEditModeDelete = find<ImageView>(R.id.tag_edit_mode_delete)
        val switchTagDeleteMode = find<ImageView>(R.id.switch_tag_delete_mode)

        val categoryEditModeLayout = find<LinearLayout>(R.id.category_edit_mode)
        val categoryEditModeAdd = find<TextView>(R.id.category_edit_mode_add)
        val categoryEditModeCancel = find<ImageView>(R.id.category_edit_mode_cancel)
        val categoryEditModeDelete = find<ImageView>(R.id.category_edit_mode_delete)
        val switchCategoryDeleteMode = find<ImageView>(R.id.switch_category_delete_mode)

        // for tag edit
        if (caller == AppConstants.Codes.INSTANCE.label19) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title4)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.VISIBLE
            categoryEditModeLayout.visibility = View.GONE
            tagEditModeAdd.visibility = View.GONE
            tagEditModeCancel.visibility = View.GONE
            tagEditModeDelete.visibility = View.GONE
            switchTagDeleteMode.visibility = View.VISIBLE
        }

        // for tag delete
        else if (caller == AppConstants.Codes.INSTANCE.label27) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title4)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.VISIBLE
            categoryEditModeLayout.visibility = View.GONE
            tagEditModeAdd.visibility = View.GONE
            tagEditModeCancel.visibility = View.VISIBLE
            tagEditModeDelete.visibility = View.VISIBLE
            switchTagDeleteMode.visibility = View.GONE
        }

        // for category edit
        else if (caller == AppConstants.Codes.INSTANCE.label20) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title5)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.GONE
            categoryEditModeLayout.visibility = View.VISIBLE
            categoryEditModeAdd.visibility = View.GONE
            categoryEditModeCancel.visibility = View.GONE
            categoryEditModeDelete.visibility = View.GONE
            switchCategoryDeleteMode.visibility = View.VISIBLE
        }

        // for category delete
        else if (caller == AppConstants.Codes.INSTANCE.label28) {
            toolbar_title.text =
                    resources.getString(R.string.activity_select_tag_or_category_toolbar_title5)

            tagSelectModeConfirmBtn.visibility = View.GONE
            categorySelectModeConfirmBtn.visibility = View.GONE
            tagEditModeLayout.visibility = View.GONE
            categoryEditModeLayout.visibility = View.VISIBLE
            categoryEditModeAdd.visibility = View.GONE
            categoryEditModeCancel.visibility = View.VISIBLE
            categoryEditModeDelete.visibility = View.VISIBLE
            switchCategoryDeleteMode.visibility = View.GONE
        }
    }

    /**
     * Opens the editor with caller code label22.
     */
    override fun showLoading() {
        val intent = Intent(this, EditNewTagOrCategoryActivity::class.java)
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label22)
        startActivity(intent)
    }

    /**
     * Opens the editor with caller code label28Alt. The category add button calls this, so it is
     * not limited to closing the screen.
     */
    override fun finishScreen() {
        val intent = Intent(this, EditNewTagOrCategoryActivity::class.java)
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label28Alt)
        startActivity(intent)
    }

    /**
     * Back from the folder editor (opened by showLoading / finishScreen): the folder list is read
     * again, so the added or edited folder shows. The delete state is left as it is.
     */
    override fun onRestart() {
        super.onRestart()
        if (mode == AppConstants.Codes.INSTANCE.label20 && category_edit_mode_delete.visibility != View.VISIBLE) fragment.loadCategoryMode()
    }

    fun initScreen() {
        setupToolbar()

        // show ad banner
        AdHelper.showBannerAd(ad_select_tag_or_category_view)
    }

    /**
     * Opens the editor with caller code label27Alt, used for adding a tag.
     */
    override fun openNewTagEditor() {
        val intent = Intent(this, EditNewTagOrCategoryActivity::class.java)
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label27Alt)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // The visibility of the delete buttons doubles as the delete-state flag, and the tag
        // button is checked first. In tag delete state, the first back press reloads tag mode and
        // resets the bar to label19, which hides the delete button. A second press then reaches
        // the else branch and closes the screen with RESULT_CANCELED.
        val deleteAction = { tagDeleteTab: ImageView, categoryDeleteTab: ImageView ->
            when {
                tagDeleteTab.visibility == View.VISIBLE -> {
                    fragment.loadTagMode()
                    showTitle(caller = AppConstants.Codes.INSTANCE.label19)
                }
                categoryDeleteTab.visibility == View.VISIBLE -> {
                    showTitle(caller = AppConstants.Codes.INSTANCE.label20)
                    fragment.loadCategoryMode()
                }
                else -> {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
        }

        // Passes the two delete views from the synthetic layout properties into deleteAction.
        tag_edit_mode_delete.let { tag ->
            category_edit_mode_delete.let { category ->
                deleteAction(tag, category)
            }
        }
    }
}
