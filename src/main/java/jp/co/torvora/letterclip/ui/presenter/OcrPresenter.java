package jp.co.torvora.letterclip.ui.presenter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import jp.co.torvora.letterclip.ui.contract.Contracts.CallbackMarker;
import jp.co.torvora.letterclip.ui.usecase.TextReaderUseCases;

/**
 * This guides the UI logic for OCR.
 */
public final class OcrPresenter {
  private final TextReaderUseCases useCases;

  public CallbackMarker navigator;

  /**
   * Default constructor. It takes a {@link TextReaderUseCases} object.
   *
   * @param mUseCases a {@link TextReaderUseCases} object.
   */
  public OcrPresenter(final TextReaderUseCases mUseCases) {
    useCases = mUseCases;
  }

  /**
   * The navigator is stored here but not used by recognize.
   */
  public void setNavigator(final CallbackMarker navigator) {this.navigator = navigator;}
  /**
   * Runs OCR on the given bitmap.
   *
   * @param bitmapForOcr image data to recognize.
   * @param orientation image data orientation value.
   * @return recognition results returned by the OCR use case.
   */
  public @NonNull
  List<HashMap<String, String>> recognize(@NonNull Bitmap bitmapForOcr, int orientation) {
    // No scheduler is applied, unlike in the other presenters. Recognition runs on the caller's
    // thread, and the orientation is passed on unchanged.
    return useCases.getUseOcr().readOcrResult(bitmapForOcr, orientation);
  }
}
