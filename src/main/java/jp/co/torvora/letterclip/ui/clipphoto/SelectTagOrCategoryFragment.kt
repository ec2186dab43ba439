/*
 * Shows one grid of tags or categories in one of four modes chosen by the caller argument: picking
 * tags, picking categories, or editing either. Each load method subscribes to icon rows from the
 * TagPresenter, scales each row's first thumbnail to 100 by 100, builds a fresh TagCategoryAdapter
 * with a mode code and attaches a click listener for that mode. Picks go into selection lists that
 * onActivityCreated binds before it loads anything. In edit mode an ImageView in the activity
 * switches to a delete grid, and showDeleteConfirmDialog pairs the matching code with a Runnable
 * that deletes the picked items and reloads the edit grid. Add and rename dialogs reject duplicate
 * names, and adds also stop at 100 tags, before saving through the presenter and reloading.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import io.reactivex.functions.Consumer
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants.Codes.INSTANCE as Codes
import jp.co.torvora.letterclip.constants.AppConstants.DefaultFlag.INSTANCE as DefaultFlag
import jp.co.torvora.letterclip.constants.AppConstants.DialogButtons.INSTANCE as DialogButtons
import jp.co.torvora.letterclip.constants.AppConstants.Phase.INSTANCE as Phase
import jp.co.torvora.letterclip.constants.AppConstants.ScreenTagKeys.INSTANCE as ScreenTagKeys
import jp.co.torvora.letterclip.constants.AppConstants.SerializedDataKeys.INSTANCE as SerializedDataKeys
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity
import jp.co.torvora.letterclip.ui.adapter.TagCategoryAdapter
import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData
import jp.co.torvora.letterclip.ui.presenter.TagPresenter
import jp.co.torvora.letterclip.util.ConfirmDialog
import jp.co.torvora.letterclip.util.common.DateUtil

/**
 * The layout holds one RecyclerView that every load method refills; mSelectTagOrCategoryViewModel
 * must be set before onActivityCreated, since every load path reads it.
 */
class SelectTagOrCategoryFragment : Fragment() {
    companion object {
        /**
         * Returns a bare instance; the caller must still supply an arguments bundle holding the
         * caller key and set the presenter.
         */
        fun createFragment(): SelectTagOrCategoryFragment = SelectTagOrCategoryFragment()
    }
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which
     * onActivityCreated and onDestroy catch by finishing the host activity.
     */
    lateinit var mSelectTagOrCategoryViewModel: TagPresenter
    /**
     * Replaced by App.tagIds in onActivityCreated; ids and names are added in pairs but removed by
     * value, each list on its own.
     */
    var selectedTagIds: MutableList<Int> = ArrayList()
        private set
    var selectedTagNames: MutableList<String> = ArrayList()
        private set
    /**
     * A getter, not a copy: it reads App.selectedIndexes on every access, so it follows the fresh
     * list onActivityCreated may install.
     */
    val selectedCategoryIds: MutableList<Int> get() = App.selectedIndexes
    /**
     * Unlike the id list, this one belongs to the fragment alone and starts empty for each new
     * instance.
     */
    val selectedCategoryNames: ArrayList<String> = ArrayList()
    /**
     * Set from the arguments in onActivityCreated and matched against ScreenTagKeys by
     * loadByCaller to choose what to load.
     */
    private var caller = ""
    // Tag id that is left out of the editable tag lists
    val excludedId = 1

    /**
     * The field starts with the current title; on OK the presenter is asked for tagRecordCount and
     * then for the typed name's duplicate count, and only a zero count updates the tag and reloads
     * the edit grid.
     */
    private fun showRenameTagDialog(data: SelectTagOrCategoryData) {
        val input = EditText(context).apply {
            setText(SpannableStringBuilder(data.title))
            // LengthFilter caps the name at 10 characters for typing and pasting alike; a longer
            // paste is cut to fit.
            filters = arrayOf(InputFilter.LengthFilter(10))
        }
        AlertDialog.Builder(activity as SelectTagOrCategoryActivity).apply {
            setTitle(resources.getString(R.string.clip_edit_update_tag_dialog_title))

            setView(input)

            setPositiveButton(DialogButtons.okLabel, DialogInterface.OnClickListener { dialog, which ->
                mSelectTagOrCategoryViewModel.tagRecordCount
                        .subscribe {
                            // Read inside the callback, so this is the text present when OK was
                            // pressed, not when the dialog opened.
                            val inputText = input.text.toString()

                            mSelectTagOrCategoryViewModel.getDuplicateTagNameCount(inputText)
                                    .subscribe {
                                        // Zero duplicates means the name is free; any other count
                                        // shows the duplicate message and updates nothing.
                                        when (it == 0) {
                                            false -> AlertDialog.Builder((activity as SelectTagOrCategoryActivity)).apply {
                                                setMessage("タグ名が重複しています")
                                                setPositiveButton(DialogButtons.okLabel, null)
                                                show()
                                            }

                                            true -> {
                                                val iconId = data.iconId

                                                val registeredAt = DateUtil.currentTimestamp()
                                                val updatedAt = DateUtil.currentTimestamp()

                                                // The model keeps the item's own id and icon id and
                                                // takes the typed name plus the two fresh
                                                // timestamps.
                                                val model = mSelectTagOrCategoryViewModel.createTagWithId(data.id, inputText, iconId, registeredAt, updatedAt)

                                                // The reload waits for updateTag to finish, so the
                                                // rebuilt grid shows the new name.
                                                mSelectTagOrCategoryViewModel.updateTag(model)
                                                        .subscribe { loadTagMode() }
                                            }
                                        }
                                    }
                        }
            })
            // Cancel uses the empty listener; the AlertDialog itself closes on the click.
            setNegativeButton(DialogButtons.negativeLabel, DismissClickListener)
        }.create().apply {
            // Asks for the soft keyboard to open with the dialog so typing can start at once.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            // show() must come before getButton, because AlertDialog builds its buttons on first
            // show and getButton returns null before that.
            show()

            // The positive button stays disabled until a name is typed
            val button = getButton(AlertDialog.BUTTON_POSITIVE)
            button.isEnabled = false

            // OK is enabled only through this watcher, so the prefilled title cannot be submitted
            // until the text has been edited at least once.
            input.addTextChangedListener(EditTagTextWatcher(this))
        }
    }

    /**
     * Handler for the activity's switch in tag edit mode; it enters tag delete mode.
     */
    private fun onTagModeClicked() {
        switchToTagMode()
    }

    /**
     * Opens the rename dialog for the clicked tag.
     */
    private fun onTagItemClicked(data: SelectTagOrCategoryData) {
        showRenameTagDialog(data)
    }

    /**
     * The action handed to ConfirmDialog: the tag code deletes the picked tags, the category code
     * the picked categories, and each reloads its edit grid and resets the title once deletion
     * finishes. Any other code gives a Runnable that does nothing.
     */
    private fun createDeleteAction(caller: String) = Runnable {
        when (caller) {
            Codes.label27 -> mSelectTagOrCategoryViewModel.deleteSelectedTags().subscribe {
                loadTagMode()
                // The title switches to the same code that loadTagMode gives the adapter, matching
                // the non-delete grid.
                mSelectTagOrCategoryViewModel.navigator.showTitle(Codes.label19)
            }
            Codes.label28 -> mSelectTagOrCategoryViewModel.deleteSelectedCategories().subscribe {
                loadCategoryMode()
                mSelectTagOrCategoryViewModel.navigator.showTitle(Codes.label20)
            }
        }
    }

    /**
     * Handler for the add item; the dialog method applies its own five-pick check first.
     */
    private fun onAddTagClicked() {
        showAddTagDialog()
    }

    private fun onCategoryModeClicked() {
        switchToCategoryMode()
    }

    /**
     * Two picking modes and two edit modes; a caller matching none of the four loads nothing.
     */
    private fun loadByCaller() {
        when (caller) {
            ScreenTagKeys.tagSelect -> loadTagSelectionList()
            ScreenTagKeys.categorySelect -> loadCategorySelectionList()
            ScreenTagKeys.tagEdit -> loadTagMode()
            ScreenTagKeys.categoryEdit -> loadCategoryMode()
        }
    }

    /**
     * Picking grid for tags: every tag row is shown, with no add item and no exclusion, and ticks
     * go into the tag lists, capped at five.
     */
    private fun loadTagSelectionList() {
        val list = ArrayList<SelectTagOrCategoryData>()
        mSelectTagOrCategoryViewModel.allTagIcons.subscribe(Consumer {
            for (item in it) {
                // Only the first icon entity's thumbnail is used, scaled to exactly 100 by 100
                // without filtering; a row with no icon entity makes iconEntities[0] throw.
                val resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(item.iconEntities[0].thumbUrl), 100, 100, false)
                val data = SelectTagOrCategoryData(item.tagEntity.entityId!!, item.tagEntity.name, resizedBitmap, item.tagEntity.iconId)
                list.add(data)
            }
            // view!! expects the fragment's view to still exist when the icons arrive; the span
            // count comes from DefaultFlag.defaultValue.
            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, DefaultFlag.defaultValue)
            // The second argument is the adapter's mode code; each load method passes its own.
            val adapter = TagCategoryAdapter(list, Codes.label17)

            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).adapter = adapter

            adapter.listener = object : TagCategoryAdapter.TagCategoryClickListener {
                override fun onItemClick(view: View, data: SelectTagOrCategoryData) {
                    // The branch follows the checkbox state as it is when the listener runs.
                    val checker = view.findViewById<CheckBox>(R.id.select_tag_or_category_item_check_box)
                    when (checker.isChecked) {
                        // Size is checked before adding, so at most five ids are kept: with five
                        // already picked, a sixth tick shows the limit message and is undone.
                        true -> when (selectedTagIds.size < 5) {
                            true -> {
                                selectedTagIds.add(data.id)
                                selectedTagNames.add(data.title)
                            }
                            false -> {
                                AlertDialog.Builder((activity as SelectTagOrCategoryActivity)).apply {
                                    setMessage(resources.getString(R.string.tag_selection_limit_sentence))
                                    setPositiveButton(DialogButtons.okLabel, null)
                                    show()
                                }
                                // Unticking keeps the box in step with the lists, since nothing
                                // was added.
                                view.findViewById<CheckBox>(R.id.select_tag_or_category_item_check_box).isChecked = false
                            }
                        }

                        false -> {
                            // removeAll with the predicate drops every entry equal to this item's
                            // id, and the next line every entry equal to its title.
                            selectedTagIds.removeAll(SelectedCategoryIdFilter(data))
                            selectedTagNames.removeAll(SelectedCategoryNameFilter(data))
                        }
                    }
                }
            }
        })
    }

    /**
     * With five or more ids already in selectedTagIds, this shows the limit message and opens no
     * dialog.
     */
    private fun showAddTagDialog() {
        when (selectedTagIds.size >= 5) {
            true -> AlertDialog.Builder((activity as SelectTagOrCategoryActivity)).apply {
                setMessage(resources.getString(R.string.tag_selection_limit_sentence))
                setPositiveButton(DialogButtons.okLabel, null)
                show()
            }

            false -> {
                val input = EditText(context).apply {
                    // Starts empty, with the same 10-character cap as the rename field.
                    filters = arrayOf(InputFilter.LengthFilter(10))
                }
                AlertDialog.Builder((activity as SelectTagOrCategoryActivity)).apply {
                    setTitle(resources.getString(R.string.clip_edit_add_tag_dialog_title))

                    setView(input)

                    setPositiveButton(DialogButtons.okLabel, DialogInterface.OnClickListener { dialog, which ->
                        mSelectTagOrCategoryViewModel.tagRecordCount
                                .subscribe(Consumer { tagRecordCount ->
                                    val inputText = input.text.toString()
                                    // The duplicate check runs first; the tagRecordCount value
                                    // received above is used only after it passes.
                                    mSelectTagOrCategoryViewModel.getDuplicateTagNameCount(inputText)
                                            .subscribe {
                                                // A duplicate name is rejected before the ceiling is
                                                // checked, so it shows the duplicate message even at
                                                // the limit.
                                                when (it != 0) {
                                                    true -> AlertDialog.Builder((activity as SelectTagOrCategoryActivity)).apply {
                                                        setMessage(resources.getString(R.string.duplicate_tag_name_error_dialog_message))
                                                        setPositiveButton(DialogButtons.okLabel, null)
                                                        show()
                                                    }

                                                    false -> {
                                                        // Ceiling of 100: with 99 tags stored the new one is
                                                        // saved as the 100th; with 100 stored the limit
                                                        // message appears instead.
                                                        when (100 > tagRecordCount) {
                                                            true -> {
                                                                val registeredAt = DateUtil.currentTimestamp()
                                                                val updatedAt = DateUtil.currentTimestamp()
                                                                // createTag receives the name, the literal icon id
                                                                // 10 and the two fresh timestamps.
                                                                val model = mSelectTagOrCategoryViewModel.createTag(inputText, 10, registeredAt, updatedAt)
                                                                // The edit grid reloads only after saveTag
                                                                // completes, so the new tag appears in it.
                                                                mSelectTagOrCategoryViewModel.saveTag(model).subscribe {
                                                                    loadTagMode()
                                                                }

                                                            }
                                                            false -> AlertDialog.Builder((activity as SelectTagOrCategoryActivity)).apply {
                                                                setMessage("タグの登録数は100までです")
                                                                setPositiveButton("OK", null)
                                                                show()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                })
                    })
                    // Cancel only closes the dialog; nothing is saved.
                    setNegativeButton(DialogButtons.negativeLabel, CancelClickListener)
                }.create().apply {
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    show()

                    // The positive button stays disabled until a name is typed
                    val button = getButton(AlertDialog.BUTTON_POSITIVE)
                    button.isEnabled = false

                    // Enables OK as soon as the field holds text and disables it again whenever it
                    // is emptied.
                    input.addTextChangedListener(
                            AddTagTextWatcher(this)
                    )
                }
            }
        }
    }

    /**
     * Picking grid for categories: rows whose entityId equals Phase.active are skipped, and ticks
     * write straight into App.selectedIndexes.
     */
    private fun loadCategorySelectionList() {
        val list = ArrayList<SelectTagOrCategoryData>()
        mSelectTagOrCategoryViewModel.allCategoryIcons.subscribe(Consumer {
            for (item in it) {
                if (item.categoryEntity.entityId != Phase.active) {
                    val resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(item.iconEntities[0].thumbUrl), 100, 100, false)
                    val data = SelectTagOrCategoryData(item.categoryEntity.entityId!!, item.categoryEntity.name, resizedBitmap, item.categoryEntity.iconId)
                    list.add(data)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, DefaultFlag.defaultValue)
            val adapter = TagCategoryAdapter(list, Codes.label18)

            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).adapter = adapter

            adapter.listener = object : TagCategoryAdapter.TagCategoryClickListener {
                override fun onItemClick(view: View, data: SelectTagOrCategoryData) {
                    val checker = view.findViewById<CheckBox>(R.id.select_tag_or_category_item_check_box)
                    when (checker.isChecked) {
                        true -> {
                            // No cap here, unlike the five-item limit of the tag picker.
                            selectedCategoryIds.add(data.id)
                            selectedCategoryNames.add(data.title)
                        }
                        false -> {
                            // Removes every copy of the id and every copy of the title.
                            selectedCategoryIds.removeAll(CategoryIdMatcher(data))
                            selectedCategoryNames.removeAll(CategoryNameMatcher(data))
                        }
                    }
                }
            }
        })
    }

    private fun switchToTagMode() {
        // The boxes come unticked, so the ticks of an earlier, cancelled delete mode go too.
        selectedTagIds.clear()
        selectedTagNames.clear()
        // Rebuilds the grid in delete mode, then has the presenter open the screen under the tag
        // delete code.
        loadTagsWithAddButton()
        mSelectTagOrCategoryViewModel.openTagScreen(Codes.label27)
    }

    private fun switchToCategoryMode() {
        // Clearing this empties App.selectedIndexes itself, since the getter returns that list.
        selectedCategoryIds.clear()
        selectedCategoryNames.clear()
        loadFoldersWithAddButton()
        mSelectTagOrCategoryViewModel.openTagScreen(Codes.label28)
    }

    /**
     * Returns the same EmptyRunnable instance each time; it goes to ConfirmDialog beside the
     * delete action.
     */
    private fun createNoOpRunnable(): Runnable = EmptyRunnable

    /**
     * Tag delete grid: the add item goes in before the icons arrive, then every tag except
     * excludedId; ticks toggle ids and names with no cap.
     */
    private fun loadTagsWithAddButton() {
        val list = ArrayList<SelectTagOrCategoryData>()
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_add)
        val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, 100, 100, false)
        // Id 0 and icon id 0 mark the add item, and loadTagMode's click handler tells it apart by
        // id 0.
        val addButton = SelectTagOrCategoryData(0, "タグ追加", resizedBitmap, 0)
        list.add(addButton)
        mSelectTagOrCategoryViewModel.allTagIcons.subscribe(Consumer {
            for (item in it) {
                if (item.tagEntity.entityId != excludedId) {
                    val resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(item.iconEntities[0].thumbUrl), 100, 100, false)
                    val data = SelectTagOrCategoryData(item.tagEntity.entityId!!, item.tagEntity.name, resizedBitmap, item.tagEntity.iconId)
                    list.add(data)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, DefaultFlag.defaultValue)
            val adapter = TagCategoryAdapter(list, Codes.label27)

            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).adapter = adapter

            adapter.listener = object : TagCategoryAdapter.TagCategoryClickListener {
                override fun onItemClick(view: View, data: SelectTagOrCategoryData) {
                    val checker = view.findViewById<CheckBox>(R.id.select_tag_or_category_item_check_box)
                    when (checker.isChecked) {
                        true -> {
                            selectedTagIds.add(data.id)
                            selectedTagNames.add(data.title)
                        }
                        false -> {
                            // Drops every entry matching the unticked item.
                            selectedTagIds.removeAll(SelectedTagIdFilter(data))
                            selectedTagNames.removeAll(SelectedTagNameFilter(data))
                        }
                    }
                }
            }
        })
    }

    /**
     * Category delete grid: the add item first, then every category except those whose entityId
     * equals Phase.active or Phase.done.
     */
    private fun loadFoldersWithAddButton() {
        val list = ArrayList<SelectTagOrCategoryData>()
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_add)
        val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, 100, 100, false)
        val addButton = SelectTagOrCategoryData(0, "フォルダ追加", resizedBitmap, 0)
        list.add(addButton)
        mSelectTagOrCategoryViewModel.allCategoryIcons.subscribe(Consumer {
            for (item in it) {
                // Both fixed entries stay out of the list, so they cannot be ticked for deletion
                // here.
                if (item.categoryEntity.entityId != Phase.active && item.categoryEntity.entityId != Phase.done) {
                    val resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(item.iconEntities[0].thumbUrl), 100, 100, false)
                    val data = SelectTagOrCategoryData(item.categoryEntity.entityId!!, item.categoryEntity.name, resizedBitmap, item.categoryEntity.iconId)
                    list.add(data)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, DefaultFlag.defaultValue)
            val adapter = TagCategoryAdapter(list, Codes.label28)

            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).adapter = adapter

            adapter.listener = object : TagCategoryAdapter.TagCategoryClickListener {
                override fun onItemClick(view: View, data: SelectTagOrCategoryData) {
                    val checker = view.findViewById<CheckBox>(R.id.select_tag_or_category_item_check_box)
                    when (checker.isChecked) {
                        true -> {
                            selectedCategoryIds.add(data.id)
                            selectedCategoryNames.add(data.title)
                        }
                        false -> {
                            // The same id and title removal as in the tag grid, applied to the
                            // category lists.
                            selectedCategoryIds.removeAll(TagIdMatcher(data))
                            selectedCategoryNames.removeAll(TagNameMatcher(data))
                        }
                    }
                }
            }
        })
    }

    /**
     * Tag edit grid, and the reload target after rename, add and delete: rebinds the activity's
     * switch to delete mode and lists the add item plus every tag except excludedId.
     */
    fun loadTagMode() {
        // activity!! throws if the fragment is no longer attached when this runs.
        val activity = activity!!
        activity.findViewById<ImageView>(R.id.switch_tag_delete_mode).setOnClickListener { onTagModeClicked() }
        val list = ArrayList<SelectTagOrCategoryData>()
        mSelectTagOrCategoryViewModel.allTagIcons.subscribe(Consumer {
            // Here the add item is built inside the callback, so it joins the list only when the
            // icons arrive.
            val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_add)
            val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, 100, 100, false)
            val addButton = SelectTagOrCategoryData(0, "タグ追加", resizedBitmap, 0)
            list.add(addButton)
            for (item in it) {
                if (item.tagEntity.entityId != excludedId) {
                    val resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(item.iconEntities[0].thumbUrl), 100, 100, false)
                    val data = SelectTagOrCategoryData(item.tagEntity.entityId!!, item.tagEntity.name, resizedBitmap, item.tagEntity.iconId)
                    list.add(data)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, DefaultFlag.defaultValue)
            val adapter = TagCategoryAdapter(list, Codes.label19)

            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).adapter = adapter

            adapter.listener = object : TagCategoryAdapter.TagCategoryClickListener {
                override fun onItemClick(view: View, data: SelectTagOrCategoryData) {
                    // Id 0 is the "add" item at the top of the list
                    when (data.id != 0) {
                        true -> {
                            App.pendingDialog = data

                            onTagItemClicked(data)
                        }
                        false -> {
                            onAddTagClicked()
                        }
                    }
                }
            }
        })
    }

    /**
     * Category edit grid: rebinds the category switch and lists the add item plus categories other
     * than Phase.active and Phase.done; a click navigates instead of opening a dialog.
     */
    fun loadCategoryMode() {
        activity!!.findViewById<ImageView>(R.id.switch_category_delete_mode).setOnClickListener { onCategoryModeClicked() }
        val list = ArrayList<SelectTagOrCategoryData>()
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_add)
        val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, 100, 100, false)
        val addButton = SelectTagOrCategoryData(0, "フォルダ追加", resizedBitmap, 0)
        list.add(addButton)
        mSelectTagOrCategoryViewModel.allCategoryIcons.subscribe(Consumer {
            for (item in it) {
                // The second test's !! runs only when the first test passes, and it throws on a
                // null entityId.
                if (item.categoryEntity.entityId != Phase.active && item.categoryEntity.entityId!! != Phase.done) {
                    val resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(item.iconEntities[0].thumbUrl), 100, 100, false)
                    val data = SelectTagOrCategoryData(item.categoryEntity.entityId!!, item.categoryEntity.name, resizedBitmap, item.categoryEntity.iconId)
                    list.add(data)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, DefaultFlag.defaultValue)
            val adapter = TagCategoryAdapter(list, Codes.label20)

            view!!.findViewById<RecyclerView>(R.id.select_tag_or_category_recycler_view).adapter = adapter

            adapter.listener = object : TagCategoryAdapter.TagCategoryClickListener {
                override fun onItemClick(view: View, data: SelectTagOrCategoryData) {
                    // The add item has id 0, so whether it navigates forward or back depends on
                    // how Phase.idle compares with 0.
                    if (data.id != Phase.idle) {
                        App.pendingDialog = data
                        mSelectTagOrCategoryViewModel.navigateToCategories()
                    } else mSelectTagOrCategoryViewModel.navigateBack()
                }
            }
        })
    }

    /**
     * Edit callers clear the shared App lists. Picking callers reuse them, so earlier picks stay
     * ticked. Either way new ticks are written straight into them, where TagPresenter reads them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // arguments!! throws when the fragment has no arguments, and this line is outside the try
        // below, so that failure is not caught.
        caller = arguments!!.getString(SerializedDataKeys.caller)
        when (caller) {
            ScreenTagKeys.tagEdit,
            ScreenTagKeys.categoryEdit -> {
                // Fresh lists replace the old ones rather than clearing them, so any other holder
                // of the old lists keeps its contents.
                App.tagIds = ArrayList()
                App.tagNames = ArrayList()
                App.selectedIndexes = ArrayList()
            }
        }
        // Must follow the reset above, so these fields point at the new lists rather than the
        // replaced ones.
        selectedTagIds = App.tagIds
        selectedTagNames = App.tagNames
        // A missing presenter or any runtime failure raised while starting the load finishes the
        // host activity.
        try {
            loadByCaller()
        } catch (e: UninitializedPropertyAccessException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_tag_or_category, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses the same guard as onActivityCreated: an unset presenter or a runtime failure finishes
     * the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs once at teardown to release the presenter.
            mSelectTagOrCategoryViewModel.onDestroy()
        } catch (e: UninitializedPropertyAccessException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The tag code picks tag wording and any other code picks category wording, but
     * createDeleteAction acts only on the tag and category codes, so a third code shows category
     * wording with an action that does nothing.
     */
    fun showDeleteConfirmDialog(caller: String) {
        val title: String
        val message: String
        when (caller) {
            Codes.label27 -> {
                title = resources.getString(R.string.dialog_confirm_tag_delete_title)
                message = resources.getString(R.string.dialog_confirm_tag_delete_message)
            }
            else -> {
                title = resources.getString(R.string.dialog_confirm_category_delete_title)
                message = resources.getString(R.string.dialog_confirm_category_delete_message)
            }
        }

        ConfirmDialog().showConfirmDialog(
                activity as SelectTagOrCategoryActivity,
                title,
                message,
                DialogButtons.cancelLabel,
                DialogButtons.okLabel,
                createDeleteAction(caller), createNoOpRunnable()
        )
    }
}
