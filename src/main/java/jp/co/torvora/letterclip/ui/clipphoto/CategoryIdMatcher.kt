/*
 * Function object returning true when its Int equals the id of the item captured at construction.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData

class CategoryIdMatcher(private val data: SelectTagOrCategoryData) : (Int) -> Boolean {
  private fun matchesId(i: Int) = i == data.id

  override fun invoke(p1: Int): Boolean {
    return matchesId(p1)
  }
}
