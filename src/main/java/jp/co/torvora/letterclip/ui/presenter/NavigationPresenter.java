/*
 * Presenter that forwards a request to return to the main screen to its MainNavigator.
 */
package jp.co.torvora.letterclip.ui.presenter;

import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.usecase.ClipPhotoUseCases;

public final class NavigationPresenter {

    // 画面遷移
    public Contracts.MainNavigator navigator;

    private final ClipPhotoUseCases useCases;

    public NavigationPresenter(ClipPhotoUseCases mUseCases) {
        this.useCases = mUseCases;
    }

    public void onStart() {
    }

    public final void setNavigator(Contracts.MainNavigator navigator) {
        this.navigator = navigator;
    }

    ////
    // メイン画面へ戻る
    public final void openMainScreen() {
        // setNavigator must be called first, because the navigator is used here without a null
        // check.
        this.navigator.openMain();
    }

}
