/*
 * Wraps one HandlerThread and its Handler so camera callbacks run off the main thread; start must
 * come before getHandler is used, and stop ends the thread and clears both.
 */
package jp.co.torvora.letterclip.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * カメラのコールバックを受けるバックグラウンドスレッド。start で起動し、stop で終了する。
 */
public final class BackgroundThread {

    private HandlerThread thread;
    private Handler handler;

    public void start() {
        thread = new HandlerThread("CameraBackground");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Calling stop before start or a second time does nothing.
     */
    public void stop() {
        if (thread == null) {
            return;
        }
        // quitSafely lets messages already due run before the looper ends; join then waits for the
        // thread itself to end.
        thread.quitSafely();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        thread = null;
        handler = null;
    }

    // start から stop までの間だけ null でない
    public Handler getHandler() {
        return handler;
    }
}
