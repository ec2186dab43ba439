/*
 * Groups the interfaces that presenters and views talk through: navigator interfaces that screens
 * implement so presenters can move between screens or show progress and errors, listener
 * interfaces for clicks, results, finishing, tutorials and selection, and empty marker interfaces.
 * Each nested interface stands on its own. In the shown code, NavigationPresenter calls
 * MainNavigator.openMain and PhotoEditPresenter calls TagNavigator's methods.
 */
package jp.co.torvora.letterclip.ui.contract;

import java.util.List;

import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;
import org.jetbrains.annotations.NotNull;

/**
 * This class defines a contract between a presenter and a view.
 */
public interface Contracts {

    // 画面遷移
    interface MainNavigator {
        /** 画面を開く */
        void openMain();
    }

    /**
     * TagMarker and CallbackMarker declare no methods.
     */
    interface MarkerContract {
        void openClipEdit();
    }

    /*----------*
     * タグ絡み *
     *----------*/

    interface TagMarker {}

    // タグ選択画面への遷移と画面制御
    interface TagNavigator {

        /**
         * After a successful saveNote or updateNote, PhotoEditPresenter calls closeScreen and then
         * finishScreen, in that order.
         */
        void closeScreen();

        void finishScreen();

        void showProgress();

        void showErrorMessage(int errorResId);

        /**
         * PhotoEditPresenter.openTagSelection supplies a title from AppConstants and passes the id
         * and name lists it was given unchanged.
         */
        void navigateToTagSelect(String title,
                                 List<Integer> tagIdList,
                                 List<String> tagNameList);
    }

    interface CallbackMarker {}

    /*------------*
     * クリック系 *
     *------------*/

    interface ItemClickListener {
        /**
         * クリック時に呼ばれる
         *
         * @param item データ
         */
        void onItemClick(@NotNull SerializedLetterClipData item);
    }

    interface ResultListener {
        /**
         * 処理が成功したときに呼ばれる
         */
        void onSuccess();

        /**
         * 処理でエラーが起きたときに呼ばれる
         */
        void onError();
    }

    interface FinishListener {
        // 終了したときに呼ばれる
        void onFinish();
    }

    /*----------------*
     * スクリーン制御 *
     *----------------*/

    interface ScreenNavigator {
        void finishScreen();

        void showTitle(String title);

        void showLoading();

        void openNewTagEditor();
    }

    interface DoneListener {
        /**
         * 完了時
         */
        void finishTutorial();
    }

    interface SelectionListener {
        /**
         * クリップ選択時
         */
        void onItemSelected(@NotNull SerializedLetterClipData item);

        /**
         * 再表示
         */
        void onRefresh();

        /**
         * キャンセル時
         */
        void onCancel();
    }

}
