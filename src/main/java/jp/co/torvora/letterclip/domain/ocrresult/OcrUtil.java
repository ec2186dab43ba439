/*
 * Declares a final class that holds no fields or methods.
 */
package jp.co.torvora.letterclip.domain.ocrresult;

public final class OcrUtil {
}
