package jp.co.torvora.letterclip.ui.clipphoto

import android.support.v4.app.Fragment
import android.view.View

/**
 * Fragment.requireView, which support-fragment 28 lacks: the fragment's view, or
 * IllegalStateException while it has none.
 */
fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
