/*
 * Declares what a render target has to supply: a Surface with its backing SurfaceTexture, a size,
 * and a Handler.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

public interface SurfaceSource {

    Surface getSurface();
    SurfaceTexture getSurfaceTexture();

    Size getSize();

    Handler getHandler();
}
