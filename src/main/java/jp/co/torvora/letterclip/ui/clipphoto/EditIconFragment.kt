/*
 * Lets the user choose or upload an icon for a category or tag and shows the choice in a square
 * preview. Each onResume runs updatePreview, which branches on the caller string read in
 * onActivityCreated and subscribes to the presenter's icon list. populateIcons fills a four-column
 * grid: a create button first, then the stored icons. Tapping a stored icon previews it and
 * records it through setCurrentType. Tapping the create button opens the system image picker, and
 * onActivityResult stores the rotated result in App.selectedImageBitmap before returning through
 * the presenter.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.ResourceIds.ViewIds as ResourceIds
import jp.co.torvora.letterclip.constants.AppConstants.ClipIntentKeys.INSTANCE as ClipIntentKeys
import jp.co.torvora.letterclip.constants.AppConstants.ImageSettings.INSTANCE as ImageSettings
import jp.co.torvora.letterclip.constants.AppConstants.ScreenTagKeys.INSTANCE as ScreenTagKeys
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity
import jp.co.torvora.letterclip.ui.activity.EditNewTagOrCategoryActivity
import jp.co.torvora.letterclip.ui.adapter.IconAdapter
import jp.co.torvora.letterclip.ui.model.EditNewTagOrCategoryData
import jp.co.torvora.letterclip.ui.presenter.CategoryPresenter
import jp.co.torvora.letterclip.util.common.BitmapUtils

class EditIconFragment : Fragment() {

    /**
     * Must be assigned by the host before onResume, because updatePreview reads it there and the
     * resulting exception finishes the activity.
     */
    lateinit var mEditNewTagOrCategoryViewModel: CategoryPresenter

    /**
     * Set from App.pendingDialog's id only in the code22 branch of updatePreview.
     */
    var init_icon_id = 0
    /**
     * When true, the next updatePreview shows App.selectedImageBitmap in the preview instead of a
     * stored or default icon, then clears the flag so this happens once.
     */
    var hasBitmapLoading = false

    /** 別アプリで画像を選択したかどうかのフラグ */
    private var selectedNow : Boolean = false

    /**
     * Passed to startActivityForResult and matched again in onActivityResult, so both must see the
     * same value.
     */
    var requestCode = 0

    /**
     * Chooses the updatePreview branch and is handed to App.setClipText before the picker opens.
     */
    var caller = ""
    /**
     * Only setCurrentType can change this from outside, which keeps App's tab index in step with
     * it.
     */
    var current_type = ImageSettings.sampleSize
        private set
    var current_name = ""


    private var unuseTxt = ""


    private fun populateIcons(icons: List<IconEntity>, isIconList: Boolean) {
        val dataArray = mutableListOf<EditNewTagOrCategoryData>()
        // The create button gets id 0, which the click handler below treats as a request to open
        // the picker.
        val bitmap1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.resources, R.drawable.btn_to_create_icon),
                ImageSettings.maxWidth,
                ImageSettings.maxHeight, false
        )
        dataArray.add(EditNewTagOrCategoryData(0, 0, "", bitmap1))

        for (icon in icons) {
            // The icon with entityId 1 never appears in the grid, and a null entityId throws here.
            if (icon.entityId!! == 1) continue
            val bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(icon.thumbUrl, null),
                    ImageSettings.maxWidth,
                    ImageSettings.maxHeight, false)
            dataArray.add(EditNewTagOrCategoryData(icon.entityId!!, icon.applyTableFlg, icon.thumbUrl, bmp))
            // Whichever icon matches the current selection is also shown in the preview while the
            // list is built.
            if (current_type == icon.entityId)
                view!!.findViewById<ImageView>(ResourceIds.icon_preview).setImageBitmap(bmp)
        }
        // The size includes the create button, so 3 shown icons give 4. selectedCategoryId gets
        // the same count, and the 101 limit check reads it.
        if (isIconList)
            mEditNewTagOrCategoryViewModel.setSelectedIconId(dataArray.size)
        else
            mEditNewTagOrCategoryViewModel.setSelectedColor(dataArray.size)
        mEditNewTagOrCategoryViewModel.selectedCategoryId = dataArray.size

        view!!.findViewById<RecyclerView>(ResourceIds.edit_new_tag_or_category_recycler_view).layoutManager = GridLayoutManager(context, 4)

        val adapter = IconAdapter(dataArray as List<EditNewTagOrCategoryData>)
        view!!.findViewById<RecyclerView>(ResourceIds.edit_new_tag_or_category_recycler_view).adapter = adapter
        adapter.setListener(object : IconAdapter.OnIconClickListener {
            override fun onIconClick(view: View, data: EditNewTagOrCategoryData) {
                // Stored icons are previewed and selected; only the create button, with id 0,
                // opens the picker.
                if (data.id != 0) {
                    val bmp = Bitmap.createScaledBitmap(data.bitmap, ImageSettings.maxWidth,
                            ImageSettings.maxHeight, false)
                    this@EditIconFragment.view!!.findViewById<ImageView>(ResourceIds.icon_preview).setImageBitmap(bmp)
                    setCurrentType(data.id)
                } else {
                    openImagePicker()
                }
            }
        })

    }

    private val selectIconArea = View.OnClickListener {
        // 一覧の先頭は作成ボタンなので、101件以上なら登録済みアイコンは100件に達している
        if (mEditNewTagOrCategoryViewModel.selectedCategoryId >= 101) {
            AlertDialog.Builder(this.activity as EditNewTagOrCategoryActivity)
                    .setMessage("アイコンの登録数は100までです")
                    .setPositiveButton("OK", null).show()
        } else {
            App.setClipText(caller)
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, requestCode)
        }
    }

    private fun updatePreview() {
        view!!.findViewById<ImageView>(ResourceIds.go_to_icon_area_selection).setOnClickListener(selectIconArea)
        // The preview is kept square, with each side this fraction of the screen width truncated
        // to an int.
        val surfaceWidth = App.screenWidth * ImageSettings.compressionQuality
        view!!.findViewById<ImageView>(ResourceIds.icon_preview).layoutParams.width = surfaceWidth.toInt()
        view!!.findViewById<ImageView>(ResourceIds.icon_preview).layoutParams.height = surfaceWidth.toInt()
        view!!.findViewById<ImageView>(ResourceIds.icon_preview).requestLayout()

        // A caller matching none of these keys gets only the click listener and the preview
        // sizing.
        when (caller) {
            ScreenTagKeys.code22 -> {
                observeIcons()
                // The !! on pendingDialog throws when it is null, and onResume then finishes the
                // activity.
                init_icon_id = App.pendingDialog!!.id

                if (hasBitmapLoading) {
                    hasBitmapLoading = false
                    view!!.findViewById<ImageView>(ResourceIds.icon_preview).setImageBitmap(Bitmap.createScaledBitmap(App.selectedImageBitmap,
                            ImageSettings.maxWidth,
                            ImageSettings.maxHeight, false))
                } else {
                    // Without a freshly picked image, the dialog's saved icon becomes the
                    // selection.
                    setCurrentType(App.pendingDialog!!.iconId)
                }


                current_name = App.pendingDialog!!.title
                view!!.findViewById<EditText>(ResourceIds.category_or_tag_name_edit_text).setText(SpannableStringBuilder(App.pendingDialog!!.title))
            }
            ScreenTagKeys.code24,
            ScreenTagKeys.code28
            -> {

                // The default selection is set before the subscription so populateIcons can
                // compare against it; a pending picked image keeps the current value instead.
                if (!hasBitmapLoading)
                    setCurrentType(ImageSettings.sampleSize)
                observeIcons()
                if (hasBitmapLoading) {
                    hasBitmapLoading = false
                    view!!.findViewById<ImageView>(ResourceIds.icon_preview).setImageBitmap(Bitmap.createScaledBitmap(App.selectedImageBitmap, ImageSettings.maxWidth,
                            ImageSettings.maxHeight, false))
                } else {
                    view!!.findViewById<ImageView>(ResourceIds.icon_preview).setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.resources, R.drawable.icn_pre_category_2),
                            ImageSettings.maxWidth,
                            ImageSettings.maxHeight, false))
                }
            }
        }
    }

    private fun observeIcons() {
        mEditNewTagOrCategoryViewModel.getIconsUsedInCategory().subscribe { icon_by_category ->
            populateIcons(icon_by_category, false)
        }
    }

    /**
     * Both App's tab index and the local field take the same id, for example 5 for an icon with
     * entityId 5.
     */
    fun setCurrentType(current_type: Int) {
        App.setTabIndex(current_type)
        this.current_type = current_type
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before onResume, so caller is set by the time updatePreview branches on it; missing
        // arguments throw here.
        caller = arguments!!.getString(ClipIntentKeys.caller)
    }


    companion object {
        /**
         * The instance has no arguments, so the caller must supply them before onActivityCreated
         * reads them.
         */
        fun create(): EditIconFragment {
            return EditIconFragment()
        }
    }



    /**
     * Reached from the grid's create button and applies the same 100-icon limit as selectIconArea.
     */
    private fun openImagePicker() {

        if (mEditNewTagOrCategoryViewModel.selectedCategoryId >= 101) {
            AlertDialog.Builder(this.activity as EditNewTagOrCategoryActivity)
                    .setMessage("アイコンの登録数は100までです")
                    .setPositiveButton("OK", null).show()
        } else {
            App.setClipText(caller)

            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, requestCode)
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_new_tag_or_category, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The URI is opened twice because reading the EXIF rotation uses up one
                    // stream, and the bitmap is decoded from the other.
                    val `is` = activity?.contentResolver?.openInputStream(resultData?.data) ?: null
                    val `is2` = activity?.contentResolver?.openInputStream(resultData?.data ?: null)

                    val rotation: Int
                    val image: Bitmap
                    try {
                        rotation = BitmapUtils.getExifRotation(`is`!!)
                        image = BitmapUtils.rotateBitmap(`is2`!!, rotation)
                    } finally {
                        `is`?.close()
                        `is2`?.close()
                    }

                    // Any failure before this point skips the remaining steps and is only printed.
                    selectedNow = true

                    App.selectedImageBitmap = image

                    // The picked bitmap is left in App.selectedImageBitmap for whatever screen
                    // shows next to read.
                    mEditNewTagOrCategoryViewModel.navigateBack()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment restored by the system is replaced before its host hands it a presenter.
        if (::mEditNewTagOrCategoryViewModel.isInitialized) mEditNewTagOrCategoryViewModel.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // KotlinNullPointerException is a RuntimeException, so any unchecked failure in
        // updatePreview, such as a missing view, pendingDialog or presenter, closes the host
        // activity without showing a broken screen.
        try {
            updatePreview()
        }
        catch (e: KotlinNullPointerException) {
            this.activity!!.finish()
            return
        }
        catch (e: RuntimeException) {
            this.activity!!.finish()
            return
        }
    }

}
