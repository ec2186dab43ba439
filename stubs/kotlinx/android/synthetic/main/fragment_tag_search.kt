// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_tag_search.xml.
package kotlinx.android.synthetic.main.fragment_tag_search

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import jp.co.torvora.letterclip.R

/**
 * Lookups are uncached, unlike the plugin's, and throw when the fragment has no view, where the
 * plugin gives null.
 */
val Fragment.go_to_tag_top_list_item_btn_tag_search: ImageView get() = view!!.findViewById(R.id.go_to_tag_top_list_item_btn_tag_search)
val Fragment.tag_search_recycler_main: RecyclerView get() = view!!.findViewById(R.id.tag_search_recycler_main)
val Fragment.tag_search_search_view: EditText get() = view!!.findViewById(R.id.tag_search_search_view)
val Fragment.sort_letterclip_tag_search: ImageView get() = view!!.findViewById(R.id.sort_letterclip_tag_search)
val Fragment.tag_search_recycler_tag: RecyclerView get() = view!!.findViewById(R.id.tag_search_recycler_tag)
val Fragment.tag_select_title: View get() = view!!.findViewById(R.id.tag_select_title)
val Fragment.tag_search_recycler_tag_linear_layout: View get() = view!!.findViewById(R.id.tag_search_recycler_tag_linear_layout)
val Fragment.tag_search_search_box: View get() = view!!.findViewById(R.id.tag_search_search_box)
