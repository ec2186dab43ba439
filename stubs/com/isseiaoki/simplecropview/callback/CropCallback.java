// Stand-in for SimpleCropView's crop callback (com.isseiaoki.simplecropview.callback.CropCallback),
// which no registry serves: given the cropped bitmap on the main thread, or the error.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {

    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
