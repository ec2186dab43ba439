/*
 * Drives the clip editor through Robolectric the way its callers reach it: from the camera screen
 * with two freshly drawn pages, or from the preview of a clip written straight into the database.
 * Before each test, startApp restarts the app and empties the page bitmaps and tag lists App keeps
 * in static fields, so pages or tags set by one test do not carry into the next. Helpers click the
 * real views and dialogs and advance the main looper with settle so that posted work lands.
 * Results are read back with SQL through AppStartTest.column. Saving, editing, sharing, the tag
 * chooser, tag limits, field length caps and the discard prompt are each checked against rows,
 * files and started Intents.
 */
package jp.co.torvora.letterclip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.Calendar;
import java.util.List;
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPreviewActivity;
import jp.co.torvora.letterclip.ui.activity.TopActivity;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;

import static jp.co.torvora.letterclip.AppStartTest.column;
import static jp.co.torvora.letterclip.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6, J8, J9, J11: saving, editing, sharing a clip and choosing its tags, from ClipEdit's callers. */
@RunWith(RobolectricTestRunner.class)
public class ClipEditingTest {

    /** Starts the app (the first run seeds folders, icons and a tag) and empties the state the screens share. */
    static void startApp() {
        // Launching and then waiting until ten ICON rows exist makes sure the first-run seeding
        // has finished before any test reads or inserts rows.
        AppStartTest.launch();
        waitFor(() -> column("SELECT id FROM ICON").size() == 10);
        // App holds the page and thumbnail bitmaps and the chosen tag ids and names in static
        // fields, so they are reset here; otherwise pages added by newClip in one test would still
        // be counted in the next.
        App.Companion.clearPageBitmaps();
        App.Companion.clearThumbnailBitmapList();
        App.Companion.clearThumbnailBitmap();
        App.Companion.setTagIds(new ArrayList<>());
        App.Companion.setTagNames(new ArrayList<>());
    }

    @Before
    public void start() {
        startApp();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs main-looper work posted up to 600 ms ahead, so dialogs and fragments opened by a click
     * or a screen start are in place before the next step.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Opens the app's database file "db" read-write for this one statement and closes it
     * afterwards; values bind to the ? placeholders in order.
     */
    static void sql(String statement, Object... values) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(statement, values);
        }
    }

    /** What the camera screen leaves behind for two pages, then ClipEdit as the camera screen opens it. */
    static ClipEditActivity newClip() {
        // Two 120x180 pages, red then blue, go into both the page list and the thumbnail list, so
        // ClipEdit shows two pages and saving writes photoOrder 1 and 2; the separate 120x30
        // bitmap is the clip's thumbnail.
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            Bitmap page = Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888);
            page.eraseColor(color);
            App.Companion.addBitmap(page);
            App.Companion.addThumbnailBitmap(page);
        }
        App.Companion.setThumbnailBitmap(Bitmap.createBitmap(120, 30, Bitmap.Config.ARGB_8888));
        return open(ClipEditActivity.class, new Intent(app(), ClipEditActivity.class).putExtra("caller", AppStartTest.CODES.getLabel25()));
    }

    static <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create and resume, and settle
        // then lets posted work finish before the caller touches views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Searches depth first, checking the root before its children, and returns the first view of
     * the given type that passes match, or null when none does; for example, find(decorView,
     * EditText.class, e -> true) returns the first EditText in the tree.
     */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the id is not a TextView; EditText fields pass because EditText
     * extends TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Fails the test at once when no dialog has been shown, instead of handing a null to the
     * caller's cast.
     */
    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** The "+" beside the tags: a name in the dialog, then OK. */
    static void addTagInline(ClipEditActivity clipEdit, String name) {
        settle();
        // Advances looper time by two more seconds so that delayed posts run before the "+" is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        clipEdit.findViewById(R.id.clip_edit_add_tag_button).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Only the first EditText in the dialog's window is filled in; OK then hands the name to
        // the app, which in the tests below either adds the tag or answers with an error dialog.
        find(dialog.getWindow().getDecorView(), EditText.class, e -> true).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The folder label opens the folder list; the user picks one and confirms. */
    static void chooseFolder(ClipEditActivity clipEdit, String name) {
        clipEdit.findViewById(R.id.clip_edit_category_selection).performClick();
        // The list dialog can appear after posted work, so waitFor polls until the latest dialog
        // is a showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) latestDialog();
        ListView list = dialog.getListView();
        // Each adapter item's toString is collected, so the folder can be picked by name rather
        // than by position.
        java.util.List<String> folders = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            folders.add(list.getItemAtPosition(i).toString());
        }
        // The folder list ClipEdit offers must not contain the 全ての画像 entry; indexOf gives -1 when
        // it is absent.
        assertEquals(-1, folders.indexOf("全ての画像"));
        int position = folders.indexOf(name);
        // performItemClick needs a row view, so the adapter builds one for that position; the id
        // argument simply repeats the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * month is zero-based, as in DatePickerDialog: pickDate(clipEdit, 2026, 9, 4) is 4 October,
     * and the label reads 2026.10.04.
     */
    static void pickDate(ClipEditActivity clipEdit, int year, int month, int day) {
        clipEdit.findViewById(R.id.clip_edit_date_selection).performClick();
        settle();
        // ClipEdit shows the picker as a DialogFragment tagged "datePicker"; updateDate followed
        // by OK goes through the same callback a user's choice would.
        DialogFragment picker = (DialogFragment) clipEdit.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The save icon; the app goes back to Top when the rows and files are written. */
    static Intent save(ClipEditActivity clipEdit) {
        // Returns the Intent for Top so a test can open it; the asserts check that Top is the
        // target, that the clip_edit extra is true and that ClipEdit is finishing.
        shadowOf(clipEdit).clickMenuItem(R.id.go_to_top_from_clip_edit);
        Intent top = AppStartTest.nextScreen();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        assertTrue(top.getBooleanExtra("clip_edit", false));
        assertTrue(clipEdit.isFinishing());
        return top;
    }

    /** The tag label opens the tag choice for a result; the choice opens with the Intent ClipEdit sends. */
    static Intent openTagChoice(ClipEditActivity clipEdit) {
        // After two seconds of looper time the label starts the chooser for a result;
        // getNextStartedActivityForResult returns that request, which is used both to open the
        // chooser and to route its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        clipEdit.findViewById(R.id.clip_edit_tag_selection).performClick();
        Intent request = shadowOf(clipEdit).getNextStartedActivityForResult().intent;
        assertEquals(AppStartTest.CODES.getLabel17(), request.getStringExtra("caller"));
        return request;
    }

    static SelectTagOrCategoryActivity tagChoice(Intent request) {
        SelectTagOrCategoryActivity select = open(SelectTagOrCategoryActivity.class, request);
        RecyclerView rows = select.findViewById(R.id.select_tag_or_category_recycler_view);
        // Waits until every TAG row is an attached child, because tagBox only looks through
        // attached children; with the seeded tag plus two from addTags, for example, it waits for
        // three.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == column("SELECT id FROM TAG").size());
        return select;
    }

    /**
     * Returns the check box of the row whose text equals name exactly; an unknown name fails the
     * test with that name as the message.
     */
    static CheckBox tagBox(Activity select, String name) {
        RecyclerView rows = select.findViewById(R.id.select_tag_or_category_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (find(row, TextView.class, t -> t.getText().toString().equals(name)) != null) {
                return row.findViewById(R.id.select_tag_or_category_item_check_box);
            }
        }
        throw new AssertionError(name);
    }

    static void confirmTags(ClipEditActivity clipEdit, Intent request, SelectTagOrCategoryActivity select) {
        select.findViewById(R.id.tag_select_mode_confirm).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass a finished activity's result on by itself, so the result code
        // and data the chooser set are handed to ClipEdit here.
        shadowOf(clipEdit).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle();
    }

    /**
     * True only while the latest dialog is showing and holds a TextView whose text equals text
     * exactly; used to check the limit and error messages.
     */
    static boolean showing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && find(dialog.getWindow().getDecorView(), TextView.class, t -> t.getText().toString().equals(text)) != null;
    }

    static void addTags(String... names) {
        for (String name : names) {
            // Each tag gets iconId 1 and empty created and updated values; the new ids follow on
            // from the seeded tag.
            sql("INSERT INTO TAG(name, iconId, created, updated) VALUES (?, ?, ?, ?)", name, 1, "", "");
        }
    }

    @Test
    public void newClipIsSavedWithFolderTagDateAndMemoAndShowsOnTop() {
        // Adds a folder named 学校 for chooseFolder to pick.
        sql("INSERT INTO CATEGORY(name, iconId, created, updated) VALUES (?, ?, ?, ?)", "学校", 1, "", "");
        ClipEditActivity clipEdit = newClip();
        // A new clip starts in the 未分類 folder and dated today, in DateUtil's dotted form.
        assertEquals("未分類", text(clipEdit, R.id.clip_edit_category_selection));
        assertEquals(jp.co.torvora.letterclip.util.common.DateUtil.todayDotted(), text(clipEdit, R.id.clip_edit_date_selection));

        type(clipEdit, R.id.clip_edit_title_content, "運動会");
        type(clipEdit, R.id.clip_edit_memo_content, "水筒と帽子");
        chooseFolder(clipEdit, "学校");
        assertEquals("学校", text(clipEdit, R.id.clip_edit_category_selection));
        pickDate(clipEdit, 2026, 9, 4);
        assertEquals("2026.10.04", text(clipEdit, R.id.clip_edit_date_selection));
        addTagInline(clipEdit, "行事");
        // The label is polled until it shows the new tag, since it may change only after posted
        // work.
        waitFor(() -> text(clipEdit, R.id.clip_edit_tag_selection).equals("行事"));
        Intent top = save(clipEdit);

        // After saving, the rows are read back: the title, then the memo, date and folder name
        // joined from CATEGORY, then the single tag link.
        assertEquals(Arrays.asList("運動会"), column("SELECT title FROM NEWSLETTER"));
        assertEquals(Arrays.asList("水筒と帽子|2026.10.04|学校"),
                column("SELECT memo || '|' || date || '|' || CATEGORY.name FROM NEWSLETTER JOIN CATEGORY ON CATEGORY.id = categoryId"));
        assertEquals(Arrays.asList("行事"), column("SELECT TAG.name FROM NEWSLETTER_TAG JOIN TAG ON TAG.id = tagId"));
        // Pages keep their order as photoOrder 1 and 2.
        assertEquals(Arrays.asList("1", "2"), column("SELECT photoOrder FROM PHOTO ORDER BY photoOrder"));
        // Every path stored in any of the three file columns must name a non-empty file.
        for (String file : column("SELECT url FROM PHOTO UNION SELECT thumbMiddleUrl FROM PHOTO UNION SELECT thumbUrl FROM PHOTO")) {
            assertTrue(file, new File(file).length() > 0);
        }
        // UNION drops duplicates, so 5 counts distinct files across url, thumbMiddleUrl and
        // thumbUrl of both rows, not six cells.
        assertEquals(5, column("SELECT url FROM PHOTO UNION SELECT thumbMiddleUrl FROM PHOTO UNION SELECT thumbUrl FROM PHOTO").size());
        // Saving empties App's page list.
        assertEquals(0, App.Companion.getBitmapList().size());

        Activity topScreen = open(TopActivity.class, top);
        // Top, opened with the Intent save returned, must sooner or later show the title somewhere
        // in its window.
        waitFor(() -> find(topScreen.getWindow().getDecorView(), TextView.class, t -> t.getText().toString().equals("運動会")) != null);
    }

    @Test
    public void editFromPreviewUpdatesFieldsAndTagsWithoutACopy() throws Exception {
        // Two blank JPEGs are written as the saved pages into filesDir/pic, which must already
        // exist or FileOutputStream throws.
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(app().getFilesDir(), "pic/saved" + i + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pages.add(file.getPath());
        }
        // The clip is inserted directly with categoryId 2 and a dotted date; as the only row it
        // gets id 1, which the PHOTO rows, the tag link and the preview data all use.
        sql("INSERT INTO NEWSLETTER(title, memo, categoryId, date, created, updated) VALUES (?, ?, ?, ?, ?, ?)",
                "遠足", "弁当", 2, "2026.12.16", "", "");
        for (int i = 0; i < 2; i++) {
            sql("INSERT INTO PHOTO(newsletterId, url, thumbMiddleUrl, thumbUrl, photoOrder, created, updated) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    1, pages.get(i), pages.get(i), pages.get(0), i + 1, "", "");
        }
        // Links clip 1 to tag 1, the tag seeded on first run, whose name is read next for the
        // expectations.
        sql("INSERT INTO NEWSLETTER_TAG(newsletterId, tagId, created, updated) VALUES (?, ?, ?, ?)", 1, 1, "", "");
        String firstTag = column("SELECT name FROM TAG").get(0);

        ClipPreviewActivity preview = open(ClipPreviewActivity.class, new Intent(app(), ClipPreviewActivity.class)
                .putExtra("serialized_data", new SerializedLetterClipData(1, "2026.12.16", "遠足")));
        waitFor(() -> text(preview, R.id.clip_preview_title_content).equals("遠足"));
        shadowOf(preview).clickMenuItem(R.id.go_to_clip_edit_from_clip_preview);
        ClipEditActivity clipEdit = open(ClipEditActivity.class, AppStartTest.nextScreen());
        // ClipEdit opened from the preview must show the stored title, memo and date, 未分類 as the
        // folder for categoryId 2, and the seeded tag in the tag label.
        assertEquals(Arrays.asList("遠足", "弁当", "2026.12.16", "未分類", firstTag), Arrays.asList(
                text(clipEdit, R.id.clip_edit_title_content), text(clipEdit, R.id.clip_edit_memo_content),
                text(clipEdit, R.id.clip_edit_date_selection), text(clipEdit, R.id.clip_edit_category_selection),
                text(clipEdit, R.id.clip_edit_tag_selection)));
        // Both stored pages are loaded into the pager.
        assertEquals(2, ((ViewPager) clipEdit.findViewById(R.id.edit_view_pager)).getAdapter().getCount());

        type(clipEdit, R.id.clip_edit_title_content, "遠足（雨天）");
        type(clipEdit, R.id.clip_edit_memo_content, "弁当と雨具");
        addTagInline(clipEdit, "持ち物");
        // Tag names in the label are joined with a comma and a space, the existing tag first.
        waitFor(() -> text(clipEdit, R.id.clip_edit_tag_selection).equals(firstTag + ", 持ち物"));
        save(clipEdit);

        // There is still one NEWSLETTER row with id 1: the edit updates the clip in place and
        // keeps its date.
        assertEquals(Arrays.asList("1|遠足（雨天）|弁当と雨具|2026.12.16"), column("SELECT id || '|' || title || '|' || memo || '|' || date FROM NEWSLETTER"));
        assertEquals(Arrays.asList(firstTag, "持ち物"), column("SELECT TAG.name FROM NEWSLETTER_TAG JOIN TAG ON TAG.id = tagId WHERE newsletterId = 1 ORDER BY TAG.id"));
        // The page urls are unchanged, so saving an edit keeps the existing files.
        assertEquals(pages, column("SELECT url FROM PHOTO WHERE newsletterId = 1 ORDER BY photoOrder"));
    }

    @Test
    public void shareSendsThePagesAsFileProviderUrisAndTheCalendarGetsTitleMemoAndDate() {
        ClipEditActivity clipEdit = newClip();
        type(clipEdit, R.id.clip_edit_title_content, "保護者会");
        type(clipEdit, R.id.clip_edit_memo_content, "体育館");
        // Month 0 is January, so the picked date is 15 January 2027.
        pickDate(clipEdit, 2027, 0, 15);

        shadowOf(clipEdit).clickMenuItem(R.id.share_letter_clip);
        settle();
        // The share menu shows a list: item 0 sends the pages, and item 1, used below, adds a
        // calendar event.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        // The read-grant flag must be set so that receiving apps can open the content URIs.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals("jp.co.torvora.letterclip.fileprovider", uri.getAuthority());
            // Each URI's path, resolved under the cache directory, must name a non-empty file, so
            // the pages are written there before the share.
            assertTrue(uri.toString(), new File(app().getCacheDir(), uri.getPath()).length() > 0);
        }

        shadowOf(clipEdit).clickMenuItem(R.id.share_letter_clip);
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("保護者会", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("体育館", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
        // The event is all-day, and its begin time, read in the default time zone, must fall on
        // the picked date.
        assertTrue(calendar.getBooleanExtra(CalendarContract.Events.ALL_DAY, false));
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // Calendar.MONTH is zero-based too, so 0 matches the January picked above.
        assertEquals(Arrays.asList(2027, 0, 15), Arrays.asList(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void chosenTagsComeBackToClipEditAndComeTickedNextTime() {
        // Together with the seeded tag these make three tags, ids 1, 2 and 3.
        addTags("行事", "持ち物");
        ClipEditActivity clipEdit = newClip();
        Intent request = openTagChoice(clipEdit);
        SelectTagOrCategoryActivity select = tagChoice(request);
        tagBox(select, "行事").performClick();
        tagBox(select, "持ち物").performClick();
        confirmTags(clipEdit, request, select);
        assertEquals("行事, 持ち物", text(clipEdit, R.id.clip_edit_tag_selection));
        // ClipEdit's fragment now holds ids 2 and 3 for the two ticked tags.
        assertEquals(Arrays.asList(2, 3), clipEdit.clipEditFragment.getTagIds());

        // The chooser opened a second time comes back with the two tags ticked and the seeded tag
        // unticked.
        SelectTagOrCategoryActivity again = tagChoice(openTagChoice(clipEdit));
        assertTrue(tagBox(again, "行事").isChecked());
        assertTrue(tagBox(again, "持ち物").isChecked());
        assertTrue(!tagBox(again, column("SELECT name FROM TAG WHERE id = 1").get(0)).isChecked());
    }

    @Test
    public void aSixthTagIsRefusedInTheChoiceAndInline() {
        // With the seeded tag this makes six, one more than a clip may hold.
        addTags("a", "b", "c", "d", "e");
        ClipEditActivity clipEdit = newClip();
        Intent request = openTagChoice(clipEdit);
        SelectTagOrCategoryActivity select = tagChoice(request);
        // Ticking in id order makes e, the last one added, the sixth tick and the one refused.
        for (String name : column("SELECT name FROM TAG ORDER BY id")) {
            tagBox(select, name).performClick();
        }
        assertTrue(showing(select.getString(R.string.tag_selection_limit_sentence)));
        assertTrue(!tagBox(select, "e").isChecked());
        confirmTags(clipEdit, request, select);
        // Only the five accepted ticks reach ClipEdit.
        assertEquals(5, clipEdit.clipEditFragment.getTagIds().size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With five tags already chosen, the "+" shows the same limit message, and no TAG row is
        // added.
        clipEdit.findViewById(R.id.clip_edit_add_tag_button).performClick();
        assertTrue(showing(clipEdit.getString(R.string.tag_selection_limit_sentence)));
        assertEquals(6, column("SELECT id FROM TAG").size());
    }

    @Test
    public void aNewTagIsRefusedWhenItsNameIsTakenOrAHundredTagsExist() {
        ClipEditActivity clipEdit = newClip();
        // Reusing the seeded tag's name brings up the duplicate-name dialog and adds no row.
        addTagInline(clipEdit, column("SELECT name FROM TAG").get(0));
        waitFor(() -> showing(clipEdit.getString(R.string.duplicate_tag_name_error_dialog_message)));
        assertEquals(1, column("SELECT id FROM TAG").size());

        // t2 through t100 add 99 tags, which with the seeded one makes 100.
        for (int i = 2; i <= 100; i++) {
            addTags("t" + i);
        }
        addTagInline(clipEdit, "新しい");
        // The hundred-tag message is matched here by its literal text.
        waitFor(() -> showing("タグの登録数は100までです"));
        assertEquals(100, column("SELECT id FROM TAG").size());
        // Neither refused tag was attached to the clip.
        assertEquals(0, clipEdit.clipEditFragment.getTagIds().size());
    }

    @Test
    public void theTitleIsCutAtAHundredTheMemoAt1024AndAnEmptyTitleStillSaves() {
        ClipEditActivity clipEdit = newClip();
        // new String(new char[120]) is 120 NUL characters, replaced to give 120 x's; the field
        // keeps only the first 100.
        type(clipEdit, R.id.clip_edit_title_content, new String(new char[120]).replace('\0', 'x'));
        assertEquals(100, text(clipEdit, R.id.clip_edit_title_content).length());
        type(clipEdit, R.id.clip_edit_title_content, "");
        // The memo gets 1100 m's, of which 1024 are saved.
        type(clipEdit, R.id.clip_edit_memo_content, new String(new char[1100]).replace('\0', 'm'));
        // with the thumbnail's folder gone its write fails, and both pages are still saved
        assertTrue(new File(app().getFilesDir(), "thumb").delete());
        save(clipEdit);
        // An empty title is stored as an empty string rather than refused.
        assertEquals(Arrays.asList(""), column("SELECT title FROM NEWSLETTER"));
        assertEquals(1024, column("SELECT memo FROM NEWSLETTER").get(0).length());
        assertEquals(Arrays.asList("1", "2"), column("SELECT photoOrder FROM PHOTO ORDER BY photoOrder"));
    }

    @Test
    public void theDiscardPromptKeepsTheClipOrGoesBackToTheCameraWithoutItsPages() {
        ClipEditActivity clipEdit = newClip();
        // Back asks before throwing the pages away.
        clipEdit.onBackPressed();
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(clipEdit.getString(R.string.activity_clip_edit_back_alert), shadowOf(prompt).getMessage().toString());
        // The negative button keeps the editor open and both pages in App's list.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(!clipEdit.isFinishing());
        assertEquals(2, App.Companion.getBitmapList().size());

        clipEdit.onBackPressed();
        // The positive button finishes ClipEdit, goes to the camera screen and empties both the
        // page list and the thumbnail list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(clipEdit.isFinishing());
        assertEquals(ClipPhotoActivity.class.getName(), AppStartTest.nextScreen().getComponent().getClassName());
        assertEquals(0, App.Companion.getBitmapList().size());
        assertEquals(0, App.Companion.getThumbnailBitmaps().size());
    }
}
