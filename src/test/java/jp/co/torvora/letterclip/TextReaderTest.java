/*
 * Drives ClipEdit and the text reader end to end under Robolectric with native graphics, so the
 * reader sees text that was really drawn onto a bitmap. Each test builds a page with page() and
 * opens ClipEdit on it with clipEdit(). It then opens the reader with openReader(), which also
 * pauses and stops ClipEdit. Next it drags a frame with select(), reads with read() and answers
 * the dialog with ok(). Last, back() checks that the reader finished and brings ClipEdit back so
 * its fields can be asserted. The helpers must run in that order, since each one works on the
 * activity or dialog state the one before it left.
 */
package jp.co.torvora.letterclip;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.TextReaderActivity;

import static jp.co.torvora.letterclip.AppStartTest.launch;
import static jp.co.torvora.letterclip.AppStartTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading text from a page into a clip's title, memo or date: ClipEdit's reader buttons open
 * TextReader on the page shown; a region is selected and read (OcrRecognizer over the native
 * engine's stand-in, stubs/native); the confirmed text lands in ClipEdit's field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextReaderTest {
    static final AppConstants.Codes CODES = AppConstants.Codes.INSTANCE;

    /** A white page with each line printed large in black, 90 px apart from baseline 400 down. */
    static Bitmap page(String... lines) {
        // A page of 1000 by 1300 pixels. Glyphs of text size 56 reach about 56 px above their
        // baseline, so line i spans roughly y 340+90i to 415+90i.
        Bitmap page = Bitmap.createBitmap(1000, 1300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 400 + 90 * i, paint);
        }
        return page;
    }

    /** Opens ClipEdit on a new clip of this one page, as the camera screen does. */
    static ActivityController<ClipEditActivity> clipEdit(Bitmap page) {
        // After launch() from AppStartTest, this blocks until the ICON table reports ten rows, so
        // ClipEdit opens on a database in that state.
        launch();
        AppStartTest.waitFor(() -> AppStartTest.column("SELECT id FROM ICON").size() == 10);
        // The app's statics outlive a test.
        App.Companion.clearPageBitmaps();
        App.Companion.setHasResult(false);
        // The page reaches ClipEdit only through App's static list; the intent below carries
        // nothing but the caller extra.
        App.Companion.addBitmap(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipEditActivity.class)
                .putExtra(AppConstants.ClipIntentKeys.INSTANCE.getCaller(), CODES.getLabel25());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // buttons can be clicked at once.
        return Robolectric.buildActivity(ClipEditActivity.class, intent).setup();
    }

    /** Taps one of ClipEdit's reader buttons and opens the reader as ClipEdit starts it. */
    static TextReaderActivity openReader(ActivityController<ClipEditActivity> edit, int button) {
        // Under Robolectric the click only records the started intent. That same intent is then
        // used unchanged to build the reader, so the reader gets exactly the extras ClipEdit put
        // in.
        edit.get().findViewById(button).performClick();
        Intent reader = nextScreen();
        assertEquals(TextReaderActivity.class.getName(), reader.getComponent().getClassName());
        // ClipEdit is paused and stopped as a covered activity would be. back() later restarts and
        // resumes it, so each openReader must be followed by back before ClipEdit is used again.
        edit.pause().stop();
        TextReaderActivity activity = Robolectric.buildActivity(TextReaderActivity.class, reader).setup().get();
        activity.findViewById(R.id.text_reader_explanation_close).performClick();
        // Idling runs whatever the close click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Comes back to ClipEdit once the reader has finished. */
    static void back(ActivityController<ClipEditActivity> edit, TextReaderActivity reader) {
        // Idling first lets the reader act on the OK, back or home that came before. isFinishing
        // then shows the reader ended itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());
        // The field asserts after this call rely on ClipEdit having taken the reader's text by the
        // end of resume(); this helper delivers no activity result.
        edit.restart().resume();
    }

    /** Drags a frame over the shown page from (left, top) to (right, bottom), in page pixels. */
    static void select(TextReaderActivity activity, float left, float top, float right, float bottom) {
        ImageView view = activity.findViewById(R.id.text_reader_image_view);
        float[] points = {left, top, right, bottom};
        // A copy is mapped because getImageMatrix returns the view's own matrix. Padding is added
        // on top because the image matrix places the picture inside the padding. For example, a
        // scale of 0.5 with 10 px left padding turns page x 20 into view x 20 and page x 980 into
        // view x 500.
        Matrix toView = new Matrix(view.getImageMatrix());
        toView.postTranslate(view.getPaddingLeft(), view.getPaddingTop());
        toView.mapPoints(points);
        // All three events share one downTime, so they form a single gesture: down at the first
        // corner, a move to the midpoint, and up at the far corner, 50 ms apart.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (points[0] + points[2]) / 2, (points[1] + points[3]) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }

    /** Taps "read", waits for the dialog the reader shows when it is done, and returns its message. */
    static String read(TextReaderActivity activity) {
        // The dialog already showing is remembered, so the wait ends only on a new dialog and not
        // on one answered earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(activity).clickMenuItem(R.id.btn_text_reader_result_save);
        // The result dialog comes after the click has returned, so the helper polls until the new
        // dialog is showing instead of idling once.
        AppStartTest.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // android.R.id.message is the message view of a framework alert dialog, so the read text
        // and the error text are fetched the same way.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers OK to the dialog showing. */
    static void ok() {
        // android.R.id.button1 is the positive button of a framework alert dialog; the idle lets
        // the reader act on the answer.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reads the selected region, sees the text in the confirmation and answers OK. */
    static void readAndConfirm(TextReaderActivity activity, String expected) {
        assertEquals(expected, read(activity));
        ok();
    }

    static String text(ActivityController<ClipEditActivity> edit, int id) {
        return ((TextView) edit.get().findViewById(id)).getText().toString();
    }

    @Test
    public void aPrintedLineReadFromTheSelectedRegionLandsInTheTitle() {
        ActivityController<ClipEditActivity> edit = clipEdit(page("遠足のお知らせ"));
        TextReaderActivity reader = openReader(edit, R.id.text_reader_title_button);

        // The frame from y 320 to 430 encloses the single line at baseline 400 across almost the
        // full 1000 px width.
        select(reader, 20, 320, 980, 430);
        readAndConfirm(reader, "遠足のお知らせ");

        back(edit, reader);
        assertEquals("遠足のお知らせ", text(edit, R.id.clip_edit_title_content));
    }

    @Test
    public void theDateReaderPutsTheDateItFindsIntoTheDate() {
        ActivityController<ClipEditActivity> edit = clipEdit(page("REPLY BY 5925"));
        TextReaderActivity reader = openReader(edit, R.id.text_reader_date_button);

        select(reader, 20, 320, 980, 430);
        // Only the date from the line is expected, both in the dialog and in the field; the words
        // before it are dropped.
        readAndConfirm(reader, "5925");

        back(edit, reader);
        assertEquals("5925", text(edit, R.id.clip_edit_date_selection));
    }

    @Test
    public void theTitleKeepsFiftyCharactersAndTheMemoGrowsToAtMost1024() {
        ActivityController<ClipEditActivity> edit = clipEdit(page("FIELD DAY ON MONDAY", "BRING LUNCH AND WATER", "MEET AT THE SCHOOL GATE"));
        // The three lines read in order with no separator: 19 + 21 + 23 = 63 characters.
        String all = "FIELD DAY ON MONDAYBRING LUNCH AND WATERMEET AT THE SCHOOL GATE";

        TextReaderActivity reader = openReader(edit, R.id.text_reader_title_button);
        // The frame from y 320 to 600 reaches past the third baseline at 580, so all three lines
        // are inside it.
        select(reader, 20, 320, 980, 600);
        // For the title, the dialog already shows the text cut to its first 50 characters.
        readAndConfirm(reader, all.substring(0, 50));
        back(edit, reader);
        assertEquals(all.substring(0, 50), text(edit, R.id.clip_edit_title_content));

        StringBuilder memo = new StringBuilder();
        // Five-character pieces are added until the length reaches 1000: 200 of them, exactly 1000
        // characters.
        while (memo.length() < 1000) {
            memo.append("memo ");
        }
        ((EditText) edit.get().findViewById(R.id.clip_edit_memo_content)).setText(memo);
        reader = openReader(edit, R.id.text_reader_memo_button);
        select(reader, 20, 320, 980, 600);
        // For the memo, the dialog shows all 63 characters; the cut happens only when the text is
        // added to the memo.
        readAndConfirm(reader, all);
        back(edit, reader);
        // The 1000 + 63 + 1 = 1064 characters are cut to 1024, which keeps the first 24 read
        // characters. The toast reports that the memo limit was passed.
        assertEquals((memo + all + "\n").substring(0, 1024), text(edit, R.id.clip_edit_memo_content));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.activity_clip_edit_exceeded_character_limit_for_memo),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyRegionReadsNothingAndLeavingByBackOrHomeKeepsTheTitleAndMemo() {
        ActivityController<ClipEditActivity> edit = clipEdit(page("FIELD DAY"));
        ((EditText) edit.get().findViewById(R.id.clip_edit_title_content)).setText("遠足");
        ((EditText) edit.get().findViewById(R.id.clip_edit_memo_content)).setText("弁当");
        String error = RuntimeEnvironment.getApplication().getString(R.string.text_reader_error_dialog_message);

        // Reading before any frame is dragged gives the error dialog.
        TextReaderActivity reader = openReader(edit, R.id.text_reader_title_button);
        assertEquals(error, read(reader));
        ok();
        // The frame from y 700 to 1200 lies below the only line (baseline 400), so it holds only
        // white page and also reads as an error.
        select(reader, 20, 700, 980, 1200);
        assertEquals(error, read(reader));
        ok();
        // After OK on the error, the reader stays open, so it can still be left by back.
        assertFalse(reader.isFinishing());
        reader.onBackPressed();
        back(edit, reader);
        assertEquals("遠足", text(edit, R.id.clip_edit_title_content));
        assertEquals("弁当", text(edit, R.id.clip_edit_memo_content));

        reader = openReader(edit, R.id.text_reader_memo_button);
        // The action bar's home item also leaves the reader, and both fields are again unchanged.
        shadowOf(reader).clickMenuItem(android.R.id.home);
        back(edit, reader);
        assertEquals("遠足", text(edit, R.id.clip_edit_title_content));
        assertEquals("弁当", text(edit, R.id.clip_edit_memo_content));
    }
}
