package jp.co.torvora.letterclip.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import c.d.b.j;

public final class ImageBinder {
  public static final ImageBinder instance = new ImageBinder();

  private ImageBinder() {
  }

  /**
   * Static, so the instance singleton is not needed to call it.
   */
  public static final void bindBitmap(ImageView iv, Bitmap bitmap) {
    j.b(iv, "iv");
    j.b(bitmap, "bitmap");
    iv.setImageBitmap(bitmap);
  }
}
