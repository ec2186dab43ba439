/*
 * Deletes each path in the given list as a file. It logs the delete result for paths that exist
 * and the path itself for missing ones. A failed delete is only logged, never thrown.
 */
package jp.co.torvora.letterclip.util.common;

import java.io.File;
import java.util.List;

import log.debug.Logger;

public final class FileDeleter {

    public static final FileDeleter INSTANCE = new FileDeleter();

    private FileDeleter() {
    }

    // 引数のパスに対応する画像ファイルを削除する
    public void deleteFiles(List<String> deleteUrlList) {
        for (String url : deleteUrlList) {
            File file = new File(url);
            if (file.exists()) {
                boolean res = file.delete();
                Logger.log("ファイル削除の結果です：" + res);
            } else {
                Logger.log("この画像ファイルは存在しません：" + url);
            }
        }
    }

}
