/*
 * A single shared Runnable whose run does nothing, passed where an action is required.
 */
package jp.co.torvora.letterclip.ui.clipphoto

object EmptyRunnable : Runnable {
  override fun run() {}
}
