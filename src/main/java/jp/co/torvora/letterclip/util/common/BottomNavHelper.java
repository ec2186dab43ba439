/*
 * Turns off the shifting look of BottomNavigationView through the design library's public setters,
 * so every item keeps its label and its width when selected.
 */
package jp.co.torvora.letterclip.util.common;

import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;

/**
 * BottomNavigationView の項目が選択で伸び縮みしないようにする。
 */
public final class BottomNavHelper {

    private BottomNavHelper() {
    }

    // シフトモードを無効にして、全項目を同じ幅でラベル付きのまま表示する
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
