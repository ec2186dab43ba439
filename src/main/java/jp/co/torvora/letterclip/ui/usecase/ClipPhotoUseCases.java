/*
 * Wraps the single OcrUtil used by ClipPhoto in an immutable holder whose equality, hash and text
 * form all follow that one object.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.ocrresult.OcrUtil;

/**
 * ClipPhoto 用の UseCase の Set の入れ物
 */
public final class ClipPhotoUseCases {
    private final OcrUtil useCamera;

    public ClipPhotoUseCases(OcrUtil useCamera) {
        // Throws at construction if useCamera is null, so the final field is always set.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(useCamera, "useCamera");
        this.useCamera = useCamera;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClipPhotoUseCases) {
                ClipPhotoUseCases that = (ClipPhotoUseCases)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.useCamera, that.useCamera)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // With one field, the hash is just that field's hash, or 0 for null, consistent with
        // areEqual in equals.
        return this.useCamera != null ? this.useCamera.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ClipPhotoUseCases(useCamera=" + this.useCamera + ")";
    }
}
