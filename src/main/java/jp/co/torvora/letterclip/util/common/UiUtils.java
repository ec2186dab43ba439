/*
 * UI helpers for activities: briefly disabling a menu item against repeated taps, reading the
 * status bar height and swapping the fragment in a container. The menu helper disables the item at
 * once and posts a MenuItemEnabler on a Handler of the calling thread, which re-enables it after
 * duration milliseconds.
 */
package jp.co.torvora.letterclip.util.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.Window;

public final class UiUtils {

    public static final UiUtils INSTANCE = new UiUtils();

    private UiUtils() {
    }

    // メニュー表示が連打されないように時間を区切らせる
    public static void disableMenuItemTemporarily(MenuItem item, long duration) {
        item.setEnabled(false);
        new Handler().postDelayed(new MenuItemEnabler(item), duration);
    }

    static final class MenuItemEnabler implements Runnable {
        final MenuItem item;

        MenuItemEnabler(MenuItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            item.setEnabled(true);
        }
    }

    // 画面の表示領域の上端(ステータスバーの高さ)を取得する
    public int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        // Fills rect with the window's visible frame in screen coordinates. The method returns its
        // top edge.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        return rect.top;
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragments are in containerId before adding the new one. With no
        // back stack entry, Back does not restore them. commit schedules the change on the main
        // thread instead of running it immediately.
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commit();
    }

}
