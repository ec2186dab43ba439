// Stand-in for the rate-dialog builder of the app-rating library the code names under the shrunk
// package jp.co.a.a.a (no registry serves it): a dialog with a title, a message and two buttons.
// The first button added is the positive one, the second the negative one; each hands the dialog
// to its listener.
package jp.co.a.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class a_2 {

    /** Called with the dialog when its button is pressed. */
    public interface b_2 {
        void a(Dialog dialog);
    }

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveLabel;
    private b_2 positiveListener;
    private CharSequence negativeLabel;
    private b_2 negativeListener;

    public a_2(Context context) {
        this.context = context;
    }

    /** Sets the title. */
    public a_2 a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Sets the message. */
    public a_2 b(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Adds a button: the first call the positive one, the next the negative one. */
    public a_2 a(CharSequence label, b_2 listener) {
        if (positiveLabel == null) {
            positiveLabel = label;
            positiveListener = listener;
        } else {
            negativeLabel = label;
            negativeListener = listener;
        }
        return this;
    }

    /** Builds the dialog. */
    public Dialog a() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, new ButtonListener(positiveListener));
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, new ButtonListener(negativeListener));
        }
        return builder.create();
    }

    private static final class ButtonListener implements DialogInterface.OnClickListener {
        private final b_2 listener;

        ButtonListener(b_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.a((Dialog) dialog);
        }
    }
}
