/*
 * Prepares images for sharing. Each source path is decoded at a quarter of its size, written as a
 * JPEG into the cache's images directory and exposed through FileProvider as a content URI.
 * createShareIntent puts the collected URIs into an ACTION_SEND_MULTIPLE intent with an image MIME
 * type and read permission for the receiver.
 */
package jp.co.torvora.letterclip.util.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.App;

public final class ShareIntentBuilder {

    public static final ShareIntentBuilder INSTANCE = new ShareIntentBuilder();

    private ShareIntentBuilder() {
    }

    private static ArrayList<Uri> createImageUris(List<String> imgFilePathList) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        File directory = new File(App.Companion.getInstance().getCacheDir(), "images");
        // mkdirs creates the images directory under the cache on first use. Later calls find it
        // already there.
        if (!directory.exists()) { directory.mkdirs(); }
        int index = 0;
        for (String imgFilePath : imgFilePathList) {
            FileOutputStream os = null;
            try {
                // The index keeps names apart when several files in one call share the same
                // timestamp.
                File tempFile = new File(directory, "temp_" + DateUtil.INSTANCE.currentTimestamp() + "_" + index + ".jpg");
                os = new FileOutputStream(tempFile.getAbsolutePath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000
                // photo is written as 1000x750.
                options.inSampleSize = 4;
                BitmapFactory.decodeFile(imgFilePath, options)
                        .compress(Bitmap.CompressFormat.JPEG, 100, os);

                // 一時ファイルをFileProviderのURIに変換。
                // URIは[packagename].fileproviderを頭につけたものになる
                imageUris.add(FileProvider.getUriForFile(App.Companion.getInstance(),
                        "jp.co.torvora.letterclip.fileprovider", tempFile));
            } catch (Exception e) {
                // A path that fails is logged and skipped, including one decodeFile cannot read
                // and returns null for. The loop goes on, so the URI list can be shorter than the
                // input.
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try { os.close(); } catch (Exception ignored) { }
                }
            }
            index++;
        }
        return imageUris;
    }

    /*一時ファイルを生成して共有画像を一度一時ファイルに保存し、それのURIをとる*/
    public static Intent createShareIntent(List<String> imgFilePathList) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, createImageUris(imgFilePathList));
        intent.setType("image/*");
        // setFlags replaces any existing flags with the read grant, which lets the receiving app
        // open the content URIs.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

}
