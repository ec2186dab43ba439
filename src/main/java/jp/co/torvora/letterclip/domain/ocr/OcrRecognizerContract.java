package jp.co.torvora.letterclip.domain.ocr;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

/**
 * What OcrResultReader needs from the recognizer; OcrRecognizer fills it.
 */
public interface OcrRecognizerContract {

    List<HashMap<String, String>> recognize(Bitmap bitmapForOcr, int rotation);

}
