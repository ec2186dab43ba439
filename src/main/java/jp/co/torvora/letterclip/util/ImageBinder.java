/*
 * Binds a bitmap to an ImageView through a static helper that rejects a null view or bitmap before
 * setting it.
 */
package jp.co.torvora.letterclip.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBinder {
  public static final ImageBinder instance = new ImageBinder();

  private ImageBinder() {
  }

  public static final void bindBitmap(ImageView iv, Bitmap bitmap) {
    Intrinsics.checkParameterIsNotNull(iv, "iv");
    Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
    iv.setImageBitmap(bitmap);
  }
}
