/*
 * Wraps one non-null OcrResultReader in an immutable holder. Equals, hashCode and toString all
 * derive from that single field, so two holders match exactly when their readers are equal.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;
import kotlin.jvm.internal.Intrinsics;

public final class TextReaderUseCases {
    private final OcrResultReader useOcr;
    public TextReaderUseCases(OcrResultReader useOcr) {
        // Null is refused here, so the final field never needs null handling later.
        Intrinsics.checkParameterIsNotNull(useOcr, "useOcr");
        this.useOcr = useOcr;
    }

    public final OcrResultReader getUseOcr() {
        return this.useOcr;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TextReaderUseCases) {
                TextReaderUseCases textReaderUseCases = (TextReaderUseCases) o;
                if (Intrinsics.areEqual(this.useOcr, textReaderUseCases.useOcr)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        OcrResultReader ocrResultReader = this.useOcr;
        // Reduces to the reader's own hashCode, which stays consistent with equals because equals
        // compares only this field.
        return ocrResultReader != null ? ocrResultReader.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TextReaderUseCases(useOcr=" + this.useOcr + ")";
    }
}
