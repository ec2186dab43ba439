/*
 * Shows toasts centered on screen and raised 200 pixels, since a negative y offset moves up from
 * the center. showToast takes a duration such as Toast.LENGTH_SHORT or LENGTH_LONG, and
 * showShortToast always uses short.
 */
package jp.co.torvora.letterclip.util.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

    public static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static void showToast(String message, int duration, Context context) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, -200);
        toast.show();
    }

    public static void showShortToast(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -200);
        toast.show();
    }

}
