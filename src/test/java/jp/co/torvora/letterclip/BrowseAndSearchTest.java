/*
 * Drives the top list, delete mode, the clip preview and tag search under Robolectric, against a
 * database filled by the same NewsletterSaver that ClipEdit's presenter uses, which is reached by
 * reflection. Each test starts the app and waits for seeding to finish. Most tests then save three
 * clips, open a screen and lay out its RecyclerView by hand with rows(). They poll with waitFor
 * until the shown titles match, since loading runs off the main thread. App's static delete-mode,
 * selection and folder values are reset around every test. Every image the helpers write is
 * recorded in order in files, which the delete tests split to check which images were removed.
 */
package jp.co.torvora.letterclip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.domain.seed.NewsletterSaver;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPreviewActivity;
import jp.co.torvora.letterclip.ui.activity.TagSearchActivity;
import jp.co.torvora.letterclip.ui.activity.TopActivity;
import jp.co.torvora.letterclip.ui.presenter.PhotoEditPresenter;
import jp.co.torvora.letterclip.ui.usecase.ClipEditUseCases;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;

import static jp.co.torvora.letterclip.AppStartTest.column;
import static jp.co.torvora.letterclip.AppStartTest.nextScreen;
import static jp.co.torvora.letterclip.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 browse, J4 delete, J7 preview and J10 search, on clips saved through the app's own saver. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndSearchTest {
    private Context context;
    /**
     * Image paths in write order. Each saveClip adds the thumbnail, then a pic and a middle for
     * each page, so a two-page clip adds 1 + 2×2 = 5 paths.
     */
    private final List<String> files = new ArrayList<>();

    /** Top keeps its delete-mode flag, ticked ids and folder in App's statics, which outlive a test. */
    @Before
    @After
    public void clearTopState() {
        // Annotated both @Before and @After, so a test that fails in delete mode cannot leave the
        // next test starting with delete mode on or ids still ticked.
        App.Companion.setDeleteModeRequested(false);
        App.Companion.setSelectedTags(new ArrayList<>());
        App.Companion.setRowCount(1);
        App.Companion.setColumnCount(0);
    }

    @Before
    public void startApp() {
        context = RuntimeEnvironment.getApplication();
        AppStartTest.launch();
        // Ten ICON rows mark the end of seeding; saving earlier could race with the seeded folders
        // and tags that the clip and tag ids below rely on.
        waitFor(() -> column("SELECT id FROM ICON").size() == 10);
    }

    /** Writes the page, middle and thumbnail files and saves the clip as ClipEdit's presenter does. */
    private void saveClip(String title, String memo, int categoryId, String date, List<Integer> tagIds, int pages) throws Exception {
        // The activity is never launched; injecting it through the app component only gives it the
        // app's real dependency graph, so its view model holds the real use cases.
        ClipEditActivity edit = new ClipEditActivity();
        ((App) context).getAppComponent().inject(edit);
        // Reads the presenter's private useCases field by name; renaming that field makes every
        // test here fail with NoSuchFieldException before any screen opens.
        Field useCases = PhotoEditPresenter.class.getDeclaredField("useCases");
        useCases.setAccessible(true);
        NewsletterSaver saver = ((ClipEditUseCases) useCases.get(edit.getClipEditViewModel())).getSaveNewsletterInfo();
        // A template with %s for the subfolder and the title's hashCode as the file stem, e.g.
        // format(stamp, "pic") + "0.jpg" gives filesDir/pic/<hash>0.jpg. FileOutputStream does not
        // create folders, so thumb, pic and thumbmiddle must already exist under the files dir.
        String stamp = context.getFilesDir() + "/%s/" + title.hashCode();
        String thumb = writeImage(String.format(stamp, "thumb") + "_thumb.jpg");
        List<String> pics = new ArrayList<>();
        List<String> middles = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            pics.add(writeImage(String.format(stamp, "pic") + i + ".jpg"));
            middles.add(writeImage(String.format(stamp, "thumbmiddle") + i + "_thumb_middle.jpg"));
        }
        // Off the main thread, as the presenter's io scheduler runs it (Room refuses the main thread).
        io.reactivex.Completable.fromAction(() -> saver.saveNewsletter(tagIds, new NewsletterEntity(title, memo, categoryId, date, "", ""), thumb, pics, middles))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
    }

    private String writeImage(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A blank 40x60 bitmap written as a quality-90 JPEG; its content does not matter, only
            // that the file exists and decodes.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recorded only after the stream closes, so the list never holds a path whose write
        // failed.
        files.add(path);
        return path;
    }

    /** Three clips: two in a new folder "学校" (id 3); tags: the seeded "重要" (1) and a new "行事" (2). */
    private void saveThreeClips() throws Exception {
        // Writes the app's "db" file directly rather than through Room, because the test needs a
        // folder and a tag that no use case here creates.
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                context.getDatabasePath("db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            // Copies folder 2's icon so the new row has a valid iconId; the javadoc's id 3 holds
            // only if seeding left ids 1 and 2 taken.
            db.execSQL("INSERT INTO CATEGORY(name, iconId, created, updated) SELECT ?, iconId, '', '' FROM CATEGORY WHERE id = 2", new Object[] {"学校"});
            db.execSQL("INSERT INTO TAG(name, iconId, created, updated) SELECT ?, iconId, '', '' FROM TAG WHERE id = 1", new Object[] {"行事"});
        }
        saveClip("遠足", "弁当を持参", 3, "2026.10.01", Collections.singletonList(1), 2);
        // This memo contains the first clip's title, so a text search for that title also finds
        // this clip. The three clips have 2 + 1 + 3 = 6 pages and 5 + 3 + 7 = 15 files in all.
        saveClip("運動会", "雨天は遠足に変更", 2, "2026.10.15", Collections.emptyList(), 1);
        saveClip("参観日", "上履き", 3, "2026.11.20", Arrays.asList(1, 2), 3);
    }

    private static <T extends View> T view(android.app.Activity activity, int id) {
        T found = activity.findViewById(id);
        // Fails the test at the lookup, rather than with a NullPointerException further on.
        assertNotNull(found);
        return found;
    }

    /** Lays the list out and returns its rows, top first. */
    private static List<View> rows(RecyclerView list) {
        // A fixed 700x3000 layout makes the list bind and attach only the rows that fit, so rows()
        // returns the rows on screen, which may be fewer than the adapter's items.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Every row must hold a TextView with this id, or the cast or getText throws.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits until the list shows exactly these titles. */
    private static void waitForTitles(RecyclerView list, int titleId, String... titles) {
        // Relays the list out on each check; given no titles, it waits for a list with no rows at
        // all.
        waitFor(() -> list.getAdapter() != null && texts(list, titleId).equals(Arrays.asList(titles)));
    }

    private static void tap(View view) {
        // A raw down/up pair at (1,1) inside the view reaches OnTouchListeners, which performClick
        // skips.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static int idOf(String title) {
        // Takes the first match and throws if no clip has the title.
        return Integer.parseInt(column("SELECT id FROM NEWSLETTER WHERE title = ?", title).get(0));
    }

    private TopActivity openTop() {
        // visible() attaches the window, which the global-rect checks in assertShownWhole need.
        return Robolectric.buildActivity(TopActivity.class, new Intent(context, TopActivity.class)).setup().visible().get();
    }

    /**
     * Lays the window out as it shows and checks that each view is on screen whole, cut neither by
     * its parents nor by the screen, and that its text fits its height: what a user can read or tap.
     */
    private static void assertShownWhole(View root, int... ids) {
        root.requestLayout();
        // Idling the main looper runs the layout pass that requestLayout scheduled before any size
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int id : ids) {
            View view = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false when a view is fully clipped.
            assertTrue(name, view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown));
            // Compares the full size with the visible size: a 300x48 view losing 20 px at the
            // bottom shows 300x28 and fails.
            assertEquals(name, view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
            if (view instanceof TextView) {
                // The text's laid-out height must fit the view, which catches a line cut off at
                // the bottom.
                assertTrue(name, ((TextView) view).getLayout().getHeight() <= view.getHeight());
            }
        }
    }

    private static SerializedLetterClipData previewData(Intent intent) {
        assertEquals(ClipPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return (SerializedLetterClipData) intent.getSerializableExtra(AppConstants.ClipIntentKeys.INSTANCE.getSerializedData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topListsClipsFiltersByFolderSortsAndOpensThePreview() throws Exception {
        saveThreeClips();
        TopActivity top = openTop();
        RecyclerView list = view(top, R.id.top_recycler_main);
        // By default the list is newest first.
        waitForTitles(list, R.id.letter_clip_title, "参観日", "運動会", "遠足");
        assertEquals(Arrays.asList("2026.11.20", "2026.10.15", "2026.10.01"), texts(list, R.id.letter_clip_date));
        View first = rows(list).get(0);
        assertNotNull(((ImageView) first.findViewById(R.id.letter_clip_thumb)).getDrawable());
        // The first row's clip carries two tags, so its tag-icon strip has children; the second
        // row's clip has none.
        assertTrue(((ViewGroup) first.findViewById(R.id.letter_clip_item_image_Linear_layout)).getChildCount() > 0);
        assertEquals(0, ((ViewGroup) rows(list).get(1).findViewById(R.id.letter_clip_item_image_Linear_layout)).getChildCount());
        int icons = ((ViewGroup) first.findViewById(R.id.letter_clip_item_image_Linear_layout)).getChildCount();
        // Rebinding the same row must not append its icons again, so the count must stay the same
        // after a full refresh.
        list.getAdapter().notifyDataSetChanged();
        assertEquals(icons, ((ViewGroup) rows(list).get(0).findViewById(R.id.letter_clip_item_image_Linear_layout)).getChildCount());
        assertShownWhole(list.getChildAt(0), R.id.letter_clip_title, R.id.letter_clip_date, R.id.letter_clip_item_image_Linear_layout);

        RecyclerView folders = view(top, R.id.top_recycler_category);
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 3);
        // The third folder entry filters to folder 3, which holds two of the clips.
        rows(folders).get(2).performClick();
        waitForTitles(list, R.id.letter_clip_title, "参観日", "遠足");
        ImageView sort = view(top, R.id.sort_letterclip);
        assertEquals(View.VISIBLE, sort.getVisibility());
        // The sort icon reacts to touch, so it is tapped rather than clicked; it reverses the
        // order to oldest first.
        tap(sort);
        waitForTitles(list, R.id.letter_clip_title, "遠足", "参観日");
        // The first entry shows every clip again and keeps the oldest-first order.
        rows(folders).get(0).performClick();
        waitForTitles(list, R.id.letter_clip_title, "遠足", "運動会", "参観日");

        // A fresh TopActivity still lists oldest first, so the sort choice outlives the activity.
        RecyclerView again = view(openTop(), R.id.top_recycler_main);
        waitForTitles(again, R.id.letter_clip_title, "遠足", "運動会", "参観日");
        // Clearing the started activities makes nextScreen return the activity started by this
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rows(again).get(1).performClick();
        // The second row in oldest-first order is the middle clip; the preview gets its id, date
        // and title.
        assertEquals(new SerializedLetterClipData(idOf("運動会"), "2026.10.15", "運動会"), previewData(nextScreen()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deleteModeRemovesTheTickedClipsWithTheirRowsLinksAndFiles() throws Exception {
        saveThreeClips();
        TopActivity top = openTop();
        RecyclerView list = view(top, R.id.top_recycler_main);
        waitForTitles(list, R.id.letter_clip_title, "参観日", "運動会", "遠足");
        // The oldest clip was saved first, so its five files lead the list and the other ten
        // belong to the two clips to be deleted.
        List<String> keptFiles = files.subList(0, 5);
        List<String> goneFiles = files.subList(5, files.size());

        // A long press enters delete mode.
        rows(list).get(0).performLongClick();
        assertEquals(View.VISIBLE, view(top, R.id.top_delete_menu).getVisibility());
        // Waits for the rows to be rebound with their check boxes.
        waitFor(() -> !rows(list).isEmpty() && rows(list).get(0).findViewById(R.id.top_delete_check_box) != null);
        assertShownWhole(top.getWindow().getDecorView(), R.id.top_delete_menu_cancel, R.id.top_delete_menu_all_check,
                R.id.top_delete_menu_check_cancel, R.id.top_delete_menu_check_delete);
        assertShownWhole(list.getChildAt(0), R.id.letter_clip_title, R.id.letter_clip_date, R.id.top_delete_check_box, R.id.letter_clip_item_image_Linear_layout);
        view(top, R.id.top_delete_menu_all_check).performClick();
        // The ticked clip ids are kept in selectedTags; ticking all adds the three clips.
        waitFor(() -> App.Companion.getSelectedTags().size() == 3);
        view(top, R.id.top_delete_menu_check_cancel).performClick();
        waitFor(() -> App.Companion.getSelectedTags().isEmpty() && !rows(list).isEmpty());
        // Ticks the two newest clips.
        rows(list).get(0).findViewById(R.id.top_delete_check_box).performClick();
        rows(list).get(1).findViewById(R.id.top_delete_check_box).performClick();
        // After a rebind the tick still shows, so check state comes from the selection, not from
        // the recycled view.
        list.getAdapter().notifyDataSetChanged();
        assertTrue(((CheckBox) rows(list).get(0).findViewById(R.id.top_delete_check_box)).isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view(top, R.id.top_delete_menu_check_delete).performClick();
        // Deletion waits for the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After deleting, the app starts TopActivity anew instead of refreshing the list in place.
        Intent refreshed = nextScreen();
        assertEquals(TopActivity.class.getName(), refreshed.getComponent().getClassName());
        waitForTitles(view(Robolectric.buildActivity(TopActivity.class, refreshed).setup().get(), R.id.top_recycler_main), R.id.letter_clip_title, "遠足");
        assertEquals(Collections.singletonList("遠足"), column("SELECT title FROM NEWSLETTER"));
        String kept = column("SELECT id FROM NEWSLETTER").get(0);
        // The kept clip had two pages, so two PHOTO rows remain; the deleted clips' photo and tag
        // links must be gone as well.
        assertEquals(Arrays.asList(kept, kept), column("SELECT newsletterId FROM PHOTO"));
        assertEquals(Collections.singletonList(kept), column("SELECT newsletterId FROM NEWSLETTER_TAG"));
        for (String path : goneFiles) {
            assertFalse(path, new File(path).exists());
        }
        for (String path : keptFiles) {
            assertTrue(path, new File(path).exists());
        }
    }

    @Test
    public void previewShowsThePagesAndFieldsOfTheTappedClipAndTogglesTheMemo() throws Exception {
        saveThreeClips();
        RecyclerView list = view(openTop(), R.id.top_recycler_main);
        waitForTitles(list, R.id.letter_clip_title, "参観日", "運動会", "遠足");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The first row is the newest clip, with three pages and both tags.
        rows(list).get(0).performClick();
        ClipPreviewActivity preview = Robolectric.buildActivity(ClipPreviewActivity.class, nextScreen()).setup().get();
        TextView title = view(preview, R.id.clip_preview_title_content);
        waitFor(() -> "参観日".equals(title.getText().toString()));
        assertEquals("学校", ((TextView) view(preview, R.id.clip_preview_category_content)).getText().toString());
        // The tag line joins the clip's tag names with ", "; this clip has every tag, so it equals
        // all tag names in id order.
        assertEquals(String.join(", ", column("SELECT name FROM TAG ORDER BY id")), ((TextView) view(preview, R.id.clip_preview_tag_content)).getText().toString());
        assertEquals("2026.11.20", ((TextView) view(preview, R.id.clip_preview_date_content)).getText().toString());
        assertEquals("上履き", ((TextView) view(preview, R.id.clip_preview_memo_content)).getText().toString());
        ViewPager pager = view(preview, R.id.preview_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // ViewPager creates its page views only on layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 700, 900);
        assertTrue(pager.getChildAt(0) instanceof uk.co.senab.photoview.PhotoView);
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());

        View memo = view(preview, R.id.clip_preview_memo_dialog);
        ImageView memoButton = view(preview, R.id.display_memo_btn);
        tap(memoButton);
        assertEquals(View.VISIBLE, memo.getVisibility());
        tap(memoButton);
        assertEquals(View.GONE, memo.getVisibility());
        // With the memo open, back closes the memo and leaves the activity running; the second
        // assert checks that back did not finish it.
        tap(memoButton);
        preview.onBackPressed();
        assertEquals(View.GONE, memo.getVisibility());
        assertFalse(preview.isFinishing());
        tap(memoButton);
        assertEquals(View.VISIBLE, memo.getVisibility());

        // No clip has id 99, so the preview finds nothing to show and must finish itself.
        Intent deleted = new Intent(context, ClipPreviewActivity.class).putExtra(AppConstants.ClipIntentKeys.INSTANCE.getSerializedData(), new SerializedLetterClipData(99, "", ""));
        ClipPreviewActivity gone = Robolectric.buildActivity(ClipPreviewActivity.class, deleted).setup().get();
        waitFor(gone::isFinishing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tagSearchFindsByTextByTickedTagsAndBothSortsAndOpensThePreview() throws Exception {
        saveThreeClips();
        TagSearchActivity search = Robolectric.buildActivity(TagSearchActivity.class, new Intent(context, TagSearchActivity.class)).setup().visible().get();
        RecyclerView list = view(search, R.id.tag_search_recycler_main);
        // Search rows use a layout that also shows the folder, with their own view ids.
        int title = R.id.letter_clip_with_category_title;
        waitForTitles(list, title, "参観日", "運動会", "遠足");
        assertShownWhole(list.getChildAt(0), title, R.id.letter_clip_with_category_date, R.id.letter_clip_with_category_item_image_Linear_layout);
        assertEquals(Arrays.asList("2026.11.20", "2026.10.15", "2026.10.01"), texts(list, R.id.letter_clip_with_category_date));
        EditText box = view(search, R.id.tag_search_search_view);
        // Text matches the title or the memo: one clip by title, one by memo; the third drops out.
        box.setText("遠足");
        waitForTitles(list, title, "運動会", "遠足");
        RecyclerView tags = view(search, R.id.tag_search_recycler_tag);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        // The first tag is tag 1. Combined with the text, only the clip that has both the text and
        // the tag remains, so the filters apply together.
        rows(tags).get(0).findViewById(R.id.tag_check_box).performClick();
        waitForTitles(list, title, "遠足");
        // With the text cleared, tag 1 alone matches the two clips that carry it.
        box.setText("");
        waitForTitles(list, title, "参観日", "遠足");
        tap(view(search, R.id.sort_letterclip_tag_search));
        waitForTitles(list, title, "遠足", "参観日");

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // After the reverse sort the second row is the newest clip.
        rows(list).get(1).performClick();
        assertEquals(new SerializedLetterClipData(idOf("参観日"), "2026.11.20", "参観日"), previewData(nextScreen()));

        // Deletes a page thumbnail of the clip with one page, so a fresh search screen fails to
        // load its images and must report that failure in a toast.
        new File(column("SELECT thumbUrl FROM PHOTO WHERE newsletterId = ?", String.valueOf(idOf("運動会"))).get(0)).delete();
        Robolectric.buildActivity(TagSearchActivity.class, new Intent(context, TagSearchActivity.class)).setup();
        waitFor(() -> "おたよりの表示に失敗しました。バックグラウンドのこのアプリを消して再度起動してみてください。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoClipsBothListsAreEmptyAndASearchWithNoMatchEmptiesTheList() throws Exception {
        RecyclerView top = view(openTop(), R.id.top_recycler_main);
        // With no clips the list still gets an adapter, but binds no rows.
        waitFor(() -> top.getAdapter() != null);
        assertTrue(rows(top).isEmpty());
        TagSearchActivity search = Robolectric.buildActivity(TagSearchActivity.class, new Intent(context, TagSearchActivity.class)).setup().get();
        RecyclerView list = view(search, R.id.tag_search_recycler_main);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(rows(list).isEmpty());

        saveThreeClips();
        // A fresh screen, since the one above loaded before the clips existed.
        search = Robolectric.buildActivity(TagSearchActivity.class, new Intent(context, TagSearchActivity.class)).setup().get();
        RecyclerView found = view(search, R.id.tag_search_recycler_main);
        waitForTitles(found, R.id.letter_clip_with_category_title, "参観日", "運動会", "遠足");
        EditText box = view(search, R.id.tag_search_search_view);
        // No title or memo contains this text, so the list must empty.
        box.setText("修学旅行");
        waitForTitles(found, R.id.letter_clip_with_category_title);
        RecyclerView tags = view(search, R.id.tag_search_recycler_tag);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        // Tag 2 sits only on the newest clip, whose text lacks the search word, so text and tag
        // together still match nothing.
        rows(tags).get(1).findViewById(R.id.tag_check_box).performClick();
        box.setText("遠足");
        waitForTitles(found, R.id.letter_clip_with_category_title);
    }

    @Test
    public void cancelLeavesDeleteModeAndADeleteWithNothingTickedRemovesNothing() throws Exception {
        saveThreeClips();
        TopActivity top = openTop();
        RecyclerView list = view(top, R.id.top_recycler_main);
        waitForTitles(list, R.id.letter_clip_title, "参観日", "運動会", "遠足");
        ImageView deleteIcon = view(top, R.id.go_to_otayori_delete_mode);
        // The delete icon enters delete mode without a long press.
        deleteIcon.performClick();
        waitFor(() -> !rows(list).isEmpty() && rows(list).get(0).findViewById(R.id.top_delete_check_box) != null);
        view(top, R.id.top_delete_menu_cancel).performClick();
        // Cancel must rebind the rows without check boxes, hide the menu and re-enable the icon.
        waitFor(() -> !rows(list).isEmpty() && rows(list).get(0).findViewById(R.id.top_delete_check_box) == null);
        assertEquals(View.GONE, view(top, R.id.top_delete_menu).getVisibility());
        assertTrue(deleteIcon.isEnabled());

        deleteIcon.performClick();
        waitFor(() -> !rows(list).isEmpty() && rows(list).get(0).findViewById(R.id.top_delete_check_box) != null);
        // Sorting still works in delete mode, and the rebound rows keep their check boxes.
        tap(view(top, R.id.sort_letterclip));
        waitForTitles(list, R.id.letter_clip_title, "遠足", "運動会", "参観日");
        assertNotNull(rows(list).get(0).findViewById(R.id.top_delete_check_box));
        // The folder list is hidden while in delete mode.
        assertEquals(View.GONE, view(top, R.id.top_recycler_category).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With nothing ticked, confirming still restarts TopActivity but must remove no clip (3),
        // page (6) or file.
        view(top, R.id.top_delete_menu_check_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(TopActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(3, column("SELECT id FROM NEWSLETTER").size());
        assertEquals(6, column("SELECT id FROM PHOTO").size());
        for (String path : files) {
            assertTrue(path, new File(path).exists());
        }

        // with more clips than the list shows, select-all also ticks those not shown yet
        for (int i = 0; i < 9; i++) {
            // Twelve clips in all. The 3000 px layout may bind only some of them, so the next
            // delete checks that ticking all reaches unbound rows.
            saveClip("作品" + i, "", 2, "2026.12.01", Collections.emptyList(), 1);
        }
        top = openTop();
        RecyclerView full = view(top, R.id.top_recycler_main);
        waitFor(() -> full.getAdapter() != null && full.getAdapter().getItemCount() == 12);
        view(top, R.id.go_to_otayori_delete_mode).performClick();
        waitFor(() -> full.getChildCount() > 0 && full.getChildAt(0).findViewById(R.id.top_delete_check_box) != null);
        view(top, R.id.top_delete_menu_all_check).performClick();
        waitFor(() -> !App.Companion.getSelectedTags().isEmpty());
        view(top, R.id.top_delete_menu_check_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(TopActivity.class.getName(), nextScreen().getComponent().getClassName());
        // All twelve are gone, including rows that were never laid out.
        assertTrue(column("SELECT id FROM NEWSLETTER").isEmpty());
    }
}
