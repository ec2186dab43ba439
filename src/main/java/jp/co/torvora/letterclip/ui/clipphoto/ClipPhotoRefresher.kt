/*
 * Runnable singleton that asks CameraController to refresh the preview on ClipPhotoActivity's
 * shared surfaceView.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import jp.co.torvora.letterclip.domain.camera.CameraController
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity

object ClipPhotoRefresher : Runnable {
    override fun run() {
        CameraController.refresh(ClipPhotoActivity.surfaceView)
    }
}
