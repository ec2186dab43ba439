/*
 * Plants Timber's debug tree; the tree count check keeps a second initialize call from adding
 * another tree and duplicating every log line.
 */
package jp.co.torvora.letterclip.util.common;

import timber.log.Timber;

/**
 * アプリ起動時の初期化。DIコンテナより前に App.onCreate から呼ばれる。
 */
public final class AppInitializer {

    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    // ログ出力を有効にする
    public void initialize() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
