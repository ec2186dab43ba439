/*
 * Drives the app's tag and folder screens under Robolectric as a user would, tapping rows,
 * dialogs, buttons and toolbar items, and checks the outcome straight in the app's SQLite
 * database. The static helpers build on one another: fromSettings launches the app, waits for the
 * ICON table to hold its ten rows and taps a Settings row; editList and editor turn the intent
 * that a tap started into a running activity; waitForList, iconGrid and nextMessage poll through
 * AppStartTest.waitFor until the UI has settled. When a test moves to a second screen, it pauses
 * and stops the first screen's controller before building the next activity, then restarts and
 * resumes it and waits for the list to show the change. sql writes rows underneath the screens to
 * set up links, duplicate names and the hundred-row limits.
 */
package jp.co.torvora.letterclip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.ui.activity.EditNewTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.IconAreaSelectionActivity;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.SettingActivity;
import jp.co.torvora.letterclip.ui.customView.CutMarkView;
import uk.co.senab.photoview.PhotoView;

import static jp.co.torvora.letterclip.AppStartTest.column;
import static jp.co.torvora.letterclip.AppStartTest.launch;
import static jp.co.torvora.letterclip.AppStartTest.nextScreen;
import static jp.co.torvora.letterclip.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12 tags and J13 folders edited from Settings (SelectTagOrCategoryActivity in its edit and delete
 * modes, EditNewTagOrCategoryActivity), J14 an icon cut from a picture; then their limits and
 * error paths. The screen is a phone's (360 x 780 dp), so the folder editor's icon grid has room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TagAndFolderTest {

    /**
     * Opens the database file named "db" read-write on each call, and try-with-resources closes
     * it, so each statement stands alone; args bind in order to the statement's ? placeholders.
     */
    static void sql(String statement, Object... args) {
        Context context = RuntimeEnvironment.getApplication();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(statement, args);
        }
    }

    /** Starts the app, opens Settings and taps its row; returns the screen that row starts. */
    static Intent fromSettings(int row) {
        // Settings is opened only once ICON holds ten rows, so the screens below always start from
        // the same set of icons.
        launch();
        waitFor(() -> column("SELECT id FROM ICON").size() == 10);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = setting.findViewById(R.id.setting_recycler);
        // A view holder exists only after the RecyclerView has laid out that position, so clicking
        // without this wait could hit null.
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return nextScreen();
    }

    /** Settings -> tag edit (row 1) or folder edit (row 2), the list screen started. */
    static ActivityController<SelectTagOrCategoryActivity> editList(int row) {
        // setup() drives the activity through create, start and resume, so its list is live on
        // return.
        return Robolectric.buildActivity(SelectTagOrCategoryActivity.class, fromSettings(row)).setup();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.select_tag_or_category_recycler_view);
    }

    /**
     * Waits until the list shows the add item and then these names, with check boxes (delete
     * mode) or without (edit mode).
     */
    static void waitForList(Activity activity, boolean checkBoxes, String... names) {
        RecyclerView list = list(activity);
        waitFor(() -> {
            // The expected count is names plus one because position 0 is the add item; for
            // example, one name means two adapter items.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != names.length + 1) {
                return false;
            }
            // Because && binds tighter than ||, every row, including the add item, is checked for
            // check-box visibility, but only rows from position 1 are compared with names[i - 1].
            for (int i = 0; i <= names.length; i++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row == null || (row.itemView.findViewById(R.id.select_tag_or_category_item_check_box).getVisibility() == View.VISIBLE) != checkBoxes
                        || i > 0 && !((TextView) row.itemView.findViewById(R.id.select_tag_or_category_item_title)).getText().toString().equals(names[i - 1])) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * This throws if the position is not laid out yet, so callers use it only after waitForList
     * has seen every row.
     */
    static View item(Activity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Ticks a row by clicking its check box, which waitForList has already confirmed to be visible
     * in delete mode.
     */
    static void tick(Activity activity, int position) {
        item(activity, position).findViewById(R.id.select_tag_or_category_item_check_box).performClick();
    }

    /** Presses delete on the list screen and OK in its confirm dialog. */
    static void deleteTicked(Activity activity, int deleteButton) {
        // The confirm dialog is the platform android.app.AlertDialog, unlike the support-library
        // AlertDialog that typeAndOk casts to.
        activity.findViewById(deleteButton).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth-first and returns the first view of the type in child order, or null; the
     * loop condition rechecks instanceof, so leaf views skip the loop.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the name into the tag dialog on screen and presses its OK. */
    static void typeAndOk(String name) {
        // The name field is found by type because it is looked up without an id; the text goes in
        // before OK, so the OK handler reads it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a message dialog on top of the given one and returns its text. */
    static String nextMessage(android.app.Dialog before) {
        // A dialog counts only if it differs from before and is showing; with null as before, any
        // showing dialog qualifies.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The folder editor opened by the list screen (after a tap on the add item or a folder). */
    static EditNewTagOrCategoryActivity editor(ActivityController<SelectTagOrCategoryActivity> list) {
        // The list goes to the background before the editor is built, as when one activity starts
        // another, and nextScreen supplies the intent the last tap started.
        list.pause().stop();
        return Robolectric.buildActivity(EditNewTagOrCategoryActivity.class, nextScreen()).setup().get();
    }

    static RecyclerView iconGrid(Activity editor, int count) {
        RecyclerView icons = editor.findViewById(R.id.edit_new_tag_or_category_recycler_view);
        // The grid counts as ready only when it has exactly count items and position 0 is laid
        // out; the counts used are 8 at first, 9 after one icon is cut and 101 at the icon limit.
        waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == count
                && icons.findViewHolderForAdapterPosition(0) != null);
        return icons;
    }

    /** Taps an icon of the grid shown by iconGrid (position 0 is the "create icon" item). */
    static void tapIcon(Activity editor, int position) {
        RecyclerView icons = editor.findViewById(R.id.edit_new_tag_or_category_recycler_view);
        // The click goes to the icon's inner layout, not the row itself; this is the same view
        // whose selected state is checked later.
        icons.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icon_img_linear_layout).performClick();
    }

    /** Types the folder name and presses save in the editor's toolbar. */
    static void saveFolder(Activity editor, String name) {
        ((EditText) editor.findViewById(R.id.category_or_tag_name_edit_text)).setText(name);
        // Save is the toolbar menu item with this id, clicked through the shadow as a user's tap
        // would be.
        shadowOf(editor).clickMenuItem(R.id.go_to_clip_edit_from_edit_new_tag_or_category);
    }

    // ---- one test a job ----

    @Test
    public void tagsAreAddedRenamedAndDeletedWithTheirLinks() {
        // Row 1 of Settings is tag editing, and with no tags of the user's own the list holds only
        // the add item.
        SelectTagOrCategoryActivity screen = editList(1).get();
        waitForList(screen, false);
        item(screen, 0).performClick();
        typeAndOk("遠足");
        waitForList(screen, false, "遠足");
        // id > 1 leaves out tag 1, which stays in TAG throughout, as the final check shows.
        assertEquals(Arrays.asList("遠足"), column("SELECT name FROM TAG WHERE id > 1"));

        // Tapping an existing tag opens a rename dialog; the list still holds one tag, so the row
        // is renamed rather than added.
        item(screen, 1).performClick();
        typeAndOk("運動会");
        waitForList(screen, false, "運動会");
        assertEquals(Arrays.asList("運動会"), column("SELECT name FROM TAG WHERE id > 1"));

        // Links newsletter 1 to the renamed tag 2 and to tag 1, so the delete can be seen removing
        // only the deleted tag's link.
        sql("INSERT INTO NEWSLETTER_TAG(newsletterId, tagId, created, updated) VALUES (1, 2, '', ''), (1, 1, '', '')");
        screen.findViewById(R.id.switch_tag_delete_mode).performClick();
        waitForList(screen, true, "運動会");
        tick(screen, 1);
        deleteTicked(screen, R.id.tag_edit_mode_delete);
        waitForList(screen, false);
        // Polled, because the delete may complete after the confirm click returns.
        waitFor(() -> column("SELECT tagId FROM NEWSLETTER_TAG").equals(Arrays.asList("1")));
        assertEquals(Arrays.asList("1"), column("SELECT id FROM TAG"));
        // In edit mode, back finishes the screen; compare the delete-mode back in the folder test.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void foldersAreAddedEditedAndDeletedTheirClipsMovingToUncategorized() {
        // Row 2 of Settings is folder editing.
        ActivityController<SelectTagOrCategoryActivity> controller = editList(2);
        SelectTagOrCategoryActivity screen = controller.get();
        // "All images" and "Uncategorized" are not listed: only the add item
        waitForList(screen, false);
        item(screen, 0).performClick();
        EditNewTagOrCategoryActivity editor = editor(controller);
        // Eight items means the create-icon item at position 0 plus seven icons.
        iconGrid(editor, 8);
        tapIcon(editor, 3);
        // An empty name adds no row (the next check sees only "学校")
        saveFolder(editor, "");
        saveFolder(editor, "学校");
        waitFor(editor::isFinishing);
        assertEquals(Arrays.asList("学校"), column("SELECT name FROM CATEGORY WHERE id > 2"));
        // The icon picked at position 3 is kept so the edit below can be shown to change it.
        String iconId = column("SELECT iconId FROM CATEGORY WHERE id > 2").get(0);
        // Back on the list, which must now show the saved folder.
        controller.restart().resume();
        waitForList(screen, false, "学校");

        item(screen, 1).performClick();
        editor = editor(controller);
        // Editing an existing folder opens the editor with its current name already filled in.
        assertEquals("学校", ((TextView) editor.findViewById(R.id.category_or_tag_name_edit_text)).getText().toString());
        iconGrid(editor, 8);
        tapIcon(editor, 4);
        saveFolder(editor, "塾");
        waitFor(editor::isFinishing);
        assertEquals(Arrays.asList("塾"), column("SELECT name FROM CATEGORY WHERE id > 2"));
        // Picking position 4 instead of 3 must give the folder a different iconId.
        assertNotEquals(iconId, column("SELECT iconId FROM CATEGORY WHERE id > 2").get(0));
        controller.restart().resume();
        waitForList(screen, false, "塾");

        // The new folder is id 3, the first after the built-ins, so this newsletter lives in it
        // until the delete.
        sql("INSERT INTO NEWSLETTER(title, memo, categoryId, date, created, updated) VALUES ('遠足', '', 3, '2026.12.16', '', '')");
        screen.findViewById(R.id.switch_category_delete_mode).performClick();
        waitForList(screen, true, "塾");
        // In delete mode, back only leaves delete mode: the check boxes go away and the screen
        // keeps running.
        screen.onBackPressed();
        waitForList(screen, false, "塾");
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.switch_category_delete_mode).performClick();
        waitForList(screen, true, "塾");
        tick(screen, 1);
        deleteTicked(screen, R.id.category_edit_mode_delete);
        waitForList(screen, false);
        // The deleted folder's newsletter is moved to folder 2, Uncategorized, not deleted.
        waitFor(() -> column("SELECT categoryId FROM NEWSLETTER").equals(Arrays.asList("2")));
        assertEquals(Arrays.asList("全ての画像", "未分類"), column("SELECT name FROM CATEGORY ORDER BY id"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIconCutFromAPictureIsSavedAndChosenForTheNewFolder() {
        // Waiting for ten icons fixes the next free ICON id at 11, which the checks below rely on.
        launch();
        waitFor(() -> column("SELECT id FROM ICON").size() == 10);
        Context context = RuntimeEnvironment.getApplication();
        // ClipEdit's "add folder"
        Intent intent = new Intent(context, EditNewTagOrCategoryActivity.class)
                .putExtra(AppConstants.ClipIntentKeys.INSTANCE.getCaller(), AppStartTest.CODES.getLabel24());
        ActivityController<EditNewTagOrCategoryActivity> controller = Robolectric.buildActivity(EditNewTagOrCategoryActivity.class, intent).setup();
        EditNewTagOrCategoryActivity editor = controller.get();
        iconGrid(editor, 8);
        // Position 0 is the create-icon item; tapping it must start a picker for a result.
        tapIcon(editor, 0);

        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An 800 x 1200 red JPEG is served by the shadow content resolver at this URI, standing in
        // for the picked picture.
        Bitmap picture = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // Pause and stop before the result and restart and resume after it, the order in which an
        // activity returns from a picker.
        controller.pause().stop();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        controller.restart().resume();

        // The picked picture makes the editor start the area-selection screen for a result.
        ShadowActivity.IntentForResult cut = shadowOf(editor).getNextStartedActivityForResult();
        controller.pause().stop();
        IconAreaSelectionActivity area = Robolectric.buildActivity(IconAreaSelectionActivity.class, cut.intent).setup().get();
        PhotoView preview = area.findViewById(R.id.user_created_icon_preview);
        // The preview holds the full-width 800-pixel bitmap, and the cut mark sits next to it as
        // its parent's second child.
        assertEquals(800, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertTrue(((ViewGroup) preview.getParent()).getChildAt(1) instanceof CutMarkView);
        shadowOf(area).clickMenuItem(R.id.go_to_edit_new_tag_or_category);
        waitFor(area::isFinishing);
        // the cut is the square of 80% of the screen width (360 px) round the cut mark's circle
        Bitmap icon = BitmapFactory.decodeFile(column("SELECT thumbUrl FROM ICON WHERE id = 11").get(0));
        assertTrue(icon.getWidth() == 288 && icon.getHeight() == 288);
        // The saved user icon gets applyTableFlg 0.
        assertEquals(Arrays.asList("0"), column("SELECT applyTableFlg FROM ICON WHERE id = 11"));

        // Hands the area screen's own result code and intent back to the editor, as the platform
        // would.
        shadowOf(editor).receiveResult(cut.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        controller.restart().resume();
        // The grid grows from 8 to 9 items, and the new icon at the last position, 8, is already
        // selected.
        RecyclerView icons = iconGrid(editor, 9);
        assertTrue(icons.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.icon_img_linear_layout).isSelected());
        saveFolder(editor, "習い事");
        waitFor(editor::isFinishing);
        // The new folder gets icon 11 and, as the first after the built-ins, id 3; both name and
        // id go back to the caller in the result.
        assertEquals(Arrays.asList("11"), column("SELECT iconId FROM CATEGORY WHERE name = '習い事'"));
        assertEquals("習い事", shadowOf(editor).getResultIntent().getStringExtra(AppConstants.ClipIntentKeys.INSTANCE.getCategoryName()));
        assertEquals(3, shadowOf(editor).getResultIntent().getIntExtra(AppConstants.ClipIntentKeys.INSTANCE.getCategoryId(), 0));
    }

    // ---- limits and error paths ----

    @Test
    public void aTagNameInUseIsRefusedOnAddAndRenameAndTheHundredthTagIsTheLast() {
        Intent tagEdit = fromSettings(1);
        // The rows go in after Settings but before the list is built, so the list reads them on
        // setup.
        sql("INSERT INTO TAG(name, iconId, created, updated) VALUES ('遠足', 10, '', ''), ('運動会', 10, '', '')");
        SelectTagOrCategoryActivity screen = Robolectric.buildActivity(SelectTagOrCategoryActivity.class, tagEdit).setup().get();
        waitForList(screen, false, "遠足", "運動会");
        item(screen, 0).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        typeAndOk("遠足");
        // Adding a name already in use shows the duplicate error, and no dialog opens before it.
        assertEquals(screen.getString(R.string.duplicate_tag_name_error_dialog_message), nextMessage(add));

        // Position 2 is the second tag; renaming it to the first tag's name is refused with the
        // same text.
        item(screen, 2).performClick();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        typeAndOk("遠足");
        assertEquals("タグ名が重複しています", nextMessage(rename));
        assertEquals(Arrays.asList("遠足", "運動会"), column("SELECT name FROM TAG WHERE id > 1 ORDER BY id"));

        // i runs from 3 to 99, so 97 more rows plus tag 1 and the two named tags make 100.
        for (int i = 3; i < 100; i++) {
            sql("INSERT INTO TAG(name, iconId, created, updated) VALUES (?, 10, '', '')", "t" + i);
        }
        item(screen, 0).performClick();
        android.app.Dialog full = ShadowDialog.getLatestDialog();
        typeAndOk("新しい");
        assertEquals("タグの登録数は100までです", nextMessage(full));
        // The refused add leaves TAG at exactly 100 rows.
        assertEquals(100, column("SELECT id FROM TAG").size());
    }

    @Test
    public void aFolderNameInUseIsRefusedUnlessItIsTheFoldersOwnAndTheHundredthFolderIsTheLast() {
        Intent folderEdit = fromSettings(2);
        // Folder 3 gets icon 3, so the later edit can be shown to change it.
        sql("INSERT INTO CATEGORY(name, iconId, created, updated) VALUES ('学校', 3, '', '')");
        ActivityController<SelectTagOrCategoryActivity> controller = Robolectric.buildActivity(SelectTagOrCategoryActivity.class, folderEdit).setup();
        SelectTagOrCategoryActivity screen = controller.get();
        waitForList(screen, false, "学校");
        item(screen, 0).performClick();
        EditNewTagOrCategoryActivity editor = editor(controller);
        iconGrid(editor, 8);
        // A new folder may not take a built-in folder's name; no dialog has been shown before,
        // hence null.
        saveFolder(editor, "未分類");
        assertEquals("フォルダ名が重複しています", nextMessage(null));
        // On the refusal, the editor stays open and CATEGORY keeps its three rows.
        assertTrue(!editor.isFinishing() && column("SELECT id FROM CATEGORY").size() == 3);

        controller.restart().resume();
        // Saving a folder under its own name is allowed, and picking position 5 changes its icon
        // away from 3.
        item(screen, 1).performClick();
        editor = editor(controller);
        iconGrid(editor, 8);
        tapIcon(editor, 5);
        saveFolder(editor, "学校");
        waitFor(editor::isFinishing);
        assertNotEquals("3", column("SELECT iconId FROM CATEGORY WHERE name = '学校'").get(0));

        // i runs from 4 to 100, so 97 more rows plus the three already there make 100.
        for (int i = 4; i <= 100; i++) {
            sql("INSERT INTO CATEGORY(name, iconId, created, updated) VALUES (?, 3, '', '')", "f" + i);
        }
        controller.restart().resume();
        item(screen, 0).performClick();
        editor = editor(controller);
        iconGrid(editor, 8);
        // The last dialog is captured before saving so that nextMessage waits for a newer one.
        android.app.Dialog duplicate = ShadowDialog.getLatestDialog();
        saveFolder(editor, "新しい");
        assertEquals("フォルダの登録数は100までです", nextMessage(duplicate));
        assertEquals(100, column("SELECT id FROM CATEGORY").size());
    }

    @Test
    public void noIconIsMadePastTheHundredth() {
        launch();
        waitFor(() -> column("SELECT id FROM ICON").size() == 10);
        // Reuses icon 2's file for the extra rows; 11 to 100 adds 90 rows, making 100.
        String file = column("SELECT thumbUrl FROM ICON WHERE id = 2").get(0);
        for (int i = 11; i <= 100; i++) {
            sql("INSERT INTO ICON(applyTableFlg, thumbUrl, created, updated) VALUES (0, ?, '', '')", file);
        }
        Context context = RuntimeEnvironment.getApplication();
        // The area screen is started with a bare intent, and the picture is put in App.Companion's
        // selected bitmap instead.
        App.Companion.setSelectedImageBitmap(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888));
        IconAreaSelectionActivity area = Robolectric.buildActivity(IconAreaSelectionActivity.class, new Intent(context, IconAreaSelectionActivity.class)).setup().get();
        shadowOf(area).clickMenuItem(R.id.go_to_edit_new_tag_or_category);
        // Saving a 101st icon shows the limit message; OK then finishes the screen and clears the
        // stored bitmap.
        assertEquals(area.getString(R.string.icon_record_over_error_dialog_message), nextMessage(null));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(area::isFinishing);
        assertNull(App.Companion.getSelectedImageBitmap());
        // No row was added.
        assertEquals(100, column("SELECT id FROM ICON").size());

        // the grid lists the user's and the folder icons (7 of the 10 seeded): 100 of them
        for (int i = 0; i < 3; i++) {
            // Three more rows make 103 ICON rows; the grid's 101 items are the create item plus
            // 100 icons.
            sql("INSERT INTO ICON(applyTableFlg, thumbUrl, created, updated) VALUES (0, ?, '', '')", file);
        }
        Intent intent = new Intent(context, EditNewTagOrCategoryActivity.class)
                .putExtra(AppConstants.ClipIntentKeys.INSTANCE.getCaller(), AppStartTest.CODES.getLabel28Alt());
        EditNewTagOrCategoryActivity editor = Robolectric.buildActivity(EditNewTagOrCategoryActivity.class, intent).setup().get();
        iconGrid(editor, 101);
        // Cleared so the later check sees only what the button itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // At the limit, the create-icon button shows the limit message and starts no picker.
        editor.findViewById(R.id.go_to_icon_area_selection).performClick();
        assertEquals("アイコンの登録数は100までです", nextMessage(null));
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void deletingWithNothingTickedRemovesNothingThoughEarlierTicksWereHeld() {
        Intent tagEdit = fromSettings(1);
        // Tag 1 and this tag, plus the two built-in folders and this folder, are what must all
        // survive.
        sql("INSERT INTO TAG(name, iconId, created, updated) VALUES ('遠足', 10, '', '')");
        sql("INSERT INTO CATEGORY(name, iconId, created, updated) VALUES ('学校', 3, '', '')");
        // a tag ticked in a delete mode that was cancelled
        SelectTagOrCategoryActivity tags = Robolectric.buildActivity(SelectTagOrCategoryActivity.class, tagEdit).setup().get();
        waitForList(tags, false, "遠足");
        tags.findViewById(R.id.switch_tag_delete_mode).performClick();
        waitForList(tags, true, "遠足");
        tick(tags, 1);
        // Cancel leaves delete mode with the tick still held; the delete below runs with nothing
        // ticked in the new delete mode.
        tags.findViewById(R.id.tag_edit_mode_cancel).performClick();
        waitForList(tags, false, "遠足");
        tags.findViewById(R.id.switch_tag_delete_mode).performClick();
        waitForList(tags, true, "遠足");
        deleteTicked(tags, R.id.tag_edit_mode_delete);
        waitForList(tags, false, "遠足");
        // Both tags remain: tag 1 and the inserted one.
        assertEquals(2, column("SELECT id FROM TAG").size());

        // a folder picked before (ClipEdit's folder choice)
        App.Companion.setSelectedIndexes(new ArrayList<>(Arrays.asList(3)));
        // A different caller value than the editor tests use opens the list as ClipEdit's folder
        // choice, and App.Companion's selected indexes hold 3.
        Intent folderEdit = new Intent(RuntimeEnvironment.getApplication(), SelectTagOrCategoryActivity.class)
                .putExtra(AppConstants.ClipIntentKeys.INSTANCE.getCaller(), AppStartTest.CODES.getLabel20());
        SelectTagOrCategoryActivity folders = Robolectric.buildActivity(SelectTagOrCategoryActivity.class, folderEdit).setup().get();
        waitForList(folders, false, "学校");
        folders.findViewById(R.id.switch_category_delete_mode).performClick();
        waitForList(folders, true, "学校");
        deleteTicked(folders, R.id.category_edit_mode_delete);
        waitForList(folders, false, "学校");
        // Deleting with nothing ticked keeps all three folders despite the earlier selection.
        assertEquals(3, column("SELECT id FROM CATEGORY").size());
    }
}
