/*
 * Holds the one GetNewslettersWithTags object ClipPreview uses, exposes it through a getter, and
 * derives equality, hash and text form from that object alone.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;

/**
 * ClipPreview 用の UseCase の Set の入れ物
 */
public final class ClipPreviewUseCases {
    private final GetNewslettersWithTags getNewsletterInfoById;

    public ClipPreviewUseCases(GetNewslettersWithTags getNewsletterInfoById) {
        // Rejects null at construction, and the field is final, so the getter never returns null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getNewsletterInfoById, "getNewsletterInfoById");
        this.getNewsletterInfoById = getNewsletterInfoById;
    }

    public final GetNewslettersWithTags getGetNewsletterInfoById() {
        return this.getNewsletterInfoById;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClipPreviewUseCases) {
                ClipPreviewUseCases that = (ClipPreviewUseCases)other;
                // areEqual counts two nulls as equal and otherwise calls equals on this holder's
                // field.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.getNewsletterInfoById, that.getNewsletterInfoById)) {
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
        // Single field, so the hash is that object's hash, or 0 when it is null.
        GetNewslettersWithTags useCase = this.getNewsletterInfoById;
        return useCase != null ? useCase.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ClipPreviewUseCases(getNewsletterInfoById=" + this.getNewsletterInfoById + ")";
    }
}
