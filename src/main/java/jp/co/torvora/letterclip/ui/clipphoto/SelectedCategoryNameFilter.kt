/*
 * Predicate true only for a String equal to the captured item's title, compared with == for
 * content equality.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData

class SelectedCategoryNameFilter(private val data: SelectTagOrCategoryData) : (String) -> Boolean {
  private fun matchesName(name: String): Boolean = name == data.title

  override fun invoke(p1: String): Boolean {
    return matchesName(p1)
  }
}
