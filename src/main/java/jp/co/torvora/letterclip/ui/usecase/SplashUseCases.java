/*
 * Wraps one non-null Initializer in an immutable holder whose equals, hashCode and toString are
 * all derived from that single collaborator.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.seed.Initializer;
import kotlin.jvm.internal.Intrinsics;

public final class SplashUseCases {
    private final Initializer saveInitAppData;
    public SplashUseCases(Initializer saveInitAppData) {
        // Null is refused before the field is set, so the final field is never null afterwards;
        // the failure message carries the string given here.
        Intrinsics.checkParameterIsNotNull(saveInitAppData, "saveInitAppData");
        this.saveInitAppData = saveInitAppData;
    }

    public final Initializer getSaveInitAppData() {
        return this.saveInitAppData;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SplashUseCases) {
                SplashUseCases splashUseCases = (SplashUseCases) o;
                if (Intrinsics.areEqual(this.saveInitAppData, splashUseCases.saveInitAppData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Initializer initializer = this.saveInitAppData;
        // Because the constructor rejects null, this reduces to the Initializer's own hash, and
        // the 0 branch is never reached through the constructor.
        return initializer != null ? initializer.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SplashUseCases(saveInitAppData=" + this.saveInitAppData + ")";
    }
}
