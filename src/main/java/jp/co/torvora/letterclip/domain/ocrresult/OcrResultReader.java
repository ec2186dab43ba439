package jp.co.torvora.letterclip.domain.ocrresult;

import android.graphics.Bitmap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import jp.co.torvora.letterclip.domain.ocr.OcrRecognizerContract;

public final class OcrResultReader {
    private final OcrRecognizerContract ocrManager;

    public OcrResultReader(OcrRecognizerContract ocrJniManager) {
        super();
        Intrinsics.checkParameterIsNotNull(ocrJniManager, "ocrJniManager");
        this.ocrManager = ocrJniManager;
    }

    /**
     * Mode 2 never reaches the recognizer, so no recognition work is done for it and its result
     * comes from CollectionsKt.emptyList(). Every other mode value is passed through to the recognizer unchanged.
     */
    public final List<HashMap<String, String>>
    readOcrResult(Bitmap bitmapForOcr, int docMode) {
        Intrinsics.checkParameterIsNotNull(bitmapForOcr, "bitmapForOcr");
        List<HashMap<String, String>> ret;

        // モード2ではOCR処理を行わず空の結果を返す
        if (docMode != 2) {
            List<HashMap<String, String>> ocrResult = (List<HashMap<String, String>>) this.ocrManager
                    .recognize(bitmapForOcr, docMode);
            ret = ocrResult;
        } else {
            ret = CollectionsKt.emptyList();
        }

        return ret;
    }
}
