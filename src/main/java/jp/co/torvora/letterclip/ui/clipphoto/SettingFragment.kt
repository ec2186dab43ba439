/*
 * Shows the settings screen as a list of rows: populateItems builds seven text rows, plus one
 * banner row when AdHelper.canShowAd() allows it. It hands the rows to a StateAdapter on the
 * setting recycler and registers itemClickListener. A tap's adapter position decides which
 * activity starts and which caller code is passed, so the row order in populateItems and the
 * position cases in the listener must stay in step. The host activity is expected to be a
 * SettingActivity.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.ResourceIds
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.ui.activity.HowToUseActivity
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity
import jp.co.torvora.letterclip.ui.activity.SettingActivity
import jp.co.torvora.letterclip.ui.activity.TextDisplayActivity
import jp.co.torvora.letterclip.ui.adapter.StateAdapter
import jp.co.torvora.letterclip.ui.model.ContentItem
import jp.co.torvora.letterclip.ui.model.ItemType
import jp.co.torvora.letterclip.ui.presenter.SettingsPresenter
import jp.co.torvora.letterclip.util.common.AdHelper

class SettingFragment : Fragment() {

    /**
     * Nothing in this class assigns it, so it must be set from outside before onResume; otherwise
     * onResume finishes the host activity.
     */
    lateinit var mSettingViewModel: SettingsPresenter

    /**
     * Maps a row position to a target. Positions 0, 4, 5 and 6 open TextDisplayActivity and 1 and
     * 2 open SelectTagOrCategoryActivity, each with its own caller code under the caller key.
     * Position 3 opens HowToUseActivity, 7 (the banner row) asks the parent to retry the purchase,
     * and any other position does nothing.
     */
    private val itemClickListener = object : StateAdapter.OnStateClickListener {
        override fun onItemClick(view: View, position: Int) {
            val intent = when (position) {
                0 -> Intent(context, TextDisplayActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label11)
                }
                1 -> Intent(context, SelectTagOrCategoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label19)
                }
                2 -> Intent(context, SelectTagOrCategoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label20)
                }
                3 -> {
                    // Started without the new-task flag, unlike the other targets, and returns
                    // early so the shared start below is skipped.
                    val intent = Intent(context, HowToUseActivity::class.java)
                    context!!.startActivity(intent)
                    return
                }
                4 -> Intent(context, TextDisplayActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label12)
                }
                5 -> Intent(context, TextDisplayActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.label15)
                }
                6 -> Intent(context, TextDisplayActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppConstants.ClipIntentKeys.INSTANCE.caller, AppConstants.Codes.INSTANCE.code31)
                }
                7 -> {
                    // Returns before the shared startActivity because the banner row builds no
                    // intent.
                    refreshParentActivity()
                    return
                }
                else -> return
            }
            // Requires the fragment to be attached, since context!! throws when context is null.
            context!!.startActivity(intent)
        }
    }

    companion object Factory {
        fun newInstance(): SettingFragment = SettingFragment()
    }

    /**
     * Builds the rows in the order the click listener expects. Each row is a BODY item labelled
     * from string resources, except the last.
     */
    private fun populateItems() {

        var data: ArrayList<ContentItem> = ArrayList()
        loop@ for (i in 0..7) {
            var item = ContentItem(ItemType.BODY, "")
            when (i) {
                0 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item1))
                }
                1 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item2))
                }
                2 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item3))

                }
                3 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item4))
                }
                4 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item5))

                }
                5 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item6))
                }
                6 -> {
                    item = ContentItem(ItemType.BODY, resources.getString(R.string.activity_setting_text_item7))

                }
                // The banner row is a SECTION item with empty text and the purchase banner
                // drawable. When ads can't be shown it is skipped, leaving seven rows, so position
                // 7 is never produced.
                7 -> {
                    if (AdHelper.canShowAd()) {
                        item = ContentItem(ItemType.SECTION, "", R.drawable.banner_in_app_purchase)
                    } else {
                        continue@loop
                    }
                }
                else -> continue@loop
            }
            data.add(item)
        }

        // Needs the fragment's view to exist, which is why this runs from onViewCreated; view!!
        // throws otherwise.
        val adapter = StateAdapter(context!!, data)
        view!!.findViewById<RecyclerView>(ResourceIds.ViewIds.setting_recycler).adapter = adapter as RecyclerView.Adapter<*>
        adapter.setListener(itemClickListener)

    }


    /**
     * Casts the host to SettingActivity, so any other host activity throws ClassCastException when
     * the banner row is tapped.
     */
    fun refreshParentActivity() {
        (activity as SettingActivity).retryPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On every resume it calls onDestroy on the presenter. If the presenter was never assigned, or
     * the call throws any RuntimeException, the host activity is finished instead.
     */
    override fun onResume() {
        super.onResume()
        try {
            mSettingViewModel.onDestroy()
        } catch (e: UninitializedPropertyAccessException) {
            activity!!.finish()
        } catch (e: RuntimeException) {
            activity!!.finish()
        }
    }

    /**
     * populateItems runs before the superclass call, and the fragment's view is already non-null
     * at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        populateItems()
        super.onViewCreated(view, savedInstanceState)
    }
}
