// Stand-in for androidx.core.view.toBitmap (core-ktx, which no registry serves for this build):
// only the extension the app calls.
package androidx.core.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the laid-out view into a new bitmap of its size.
 */
fun View.toBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, config)
    val canvas = Canvas(bitmap)
    canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
    draw(canvas)
    return bitmap
}
