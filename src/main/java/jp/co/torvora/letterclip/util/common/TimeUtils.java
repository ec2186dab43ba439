/*
 * Small UI timing helpers: a millisecond timestamp string, temporary disabling of a menu item or
 * view, and logging of a named event. The disable methods turn the target off at once and post a
 * Runnable that turns it back on after the given number of milliseconds. The Handler binds to the
 * calling thread's Looper, so these methods must run on a thread that has one, such as the main
 * thread.
 */
package jp.co.torvora.letterclip.util.common;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import timber.log.Timber;

public final class TimeUtils {

    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    // ミリ秒までの時刻文字列を返す
    public static String formatTimestamp() {
        Calendar calendar = Calendar.getInstance();
        // The pattern yields 17 digits, from the year down to milliseconds, in the default time
        // zone, so the strings sort in time order.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return simpleDateFormat.format(calendar.getTime());
    }

    // メニューが連打されないように時間を区切らせる
    public void disableMenuItemTemporarily(MenuItem item, long duration) {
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

    // ボタンが連打されないように時間を区切らせる
    public static void disableViewTemporarily(View v, long duration) {
        v.setEnabled(false);
        new Handler().postDelayed(new ViewEnabler(v), duration);
    }

    static final class ViewEnabler implements Runnable {
        final View view;

        ViewEnabler(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setEnabled(true);
        }
    }

    /**
     * Sends an analytics event for the tapped view or menu item. No analytics library is served,
     * so, as a plain stand-in, the event goes to the app's logger (Timber) instead.
     */
    public static void sendEvent(Object source, String name) {
        Timber.d("event %s: %s", name, source);
    }
}
