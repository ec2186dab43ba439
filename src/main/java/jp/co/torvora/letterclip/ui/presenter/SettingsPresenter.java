/*
 * Holds a SettingUseCases instance and a TagMarker navigator for a settings screen; setting the
 * navigator is its only operation, and onDestroy does nothing.
 */
package jp.co.torvora.letterclip.ui.presenter;

import jp.co.torvora.letterclip.ui.contract.Contracts.TagMarker;
import jp.co.torvora.letterclip.ui.usecase.SettingUseCases;

public final class SettingsPresenter {

    public SettingsPresenter(final SettingUseCases mUseCases) {
        useCases = mUseCases;
    }

    private final SettingUseCases useCases;
    public TagMarker navigator;

    public final void setNavigator(final TagMarker markerContract) {
        this.navigator = markerContract;
    }

    public void onDestroy() {

    }
}
