// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_text_reader.xml.
package kotlinx.android.synthetic.main.activity_text_reader

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.gms.ads.AdView
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.ui.customView.RangeSelectionImageView

/**
 * Uncached, unlike the plugin: every read calls findViewById, and a missing view throws.
 */
val Activity.toolbar_title: TextView get() = findViewById<TextView>(R.id.toolbar_title)!!
val Activity.text_reader_explanation_checkbox: CheckBox get() = findViewById<CheckBox>(R.id.text_reader_explanation_checkbox)!!
val Activity.ad_text_reader_view: AdView get() = findViewById<AdView>(R.id.ad_text_reader_view)!!
val Activity.text_reader_image_view: RangeSelectionImageView get() = findViewById<RangeSelectionImageView>(R.id.text_reader_image_view)!!
