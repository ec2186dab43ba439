package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.ui.presenter.OcrPresenter;

/**
 * Writes the injected OcrPresenter into TextReaderActivity's mTextReaderViewModel field.
 */
public final class TextReaderActivityInjector {
    public static void injectOcrPresenter(TextReaderActivity instance, OcrPresenter ocrPresenter) {
        instance.mTextReaderViewModel = ocrPresenter;
    }
}
