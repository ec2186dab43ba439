/*
 * Robolectric tests that start the app from its launcher intent and then open each activity with
 * the extras its callers send. The static helpers do the waiting: waitFor idles the main looper in
 * 50 ms steps until a condition holds, nextScreen uses it to catch the next started activity with
 * a component, launch clears earlier starts and builds SplashActivity, and column reads one column
 * from the app's SQLite file named db. The first test checks the first-run seed and the tutorial's
 * buttons; the second fills the database and App's bitmaps and checks that no screen finishes at
 * once.
 */
package jp.co.torvora.letterclip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPreviewActivity;
import jp.co.torvora.letterclip.ui.activity.EditNewTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.HowToUseActivity;
import jp.co.torvora.letterclip.ui.activity.IconAreaSelectionActivity;
import jp.co.torvora.letterclip.ui.activity.InAppPurchaseActivity;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.SettingActivity;
import jp.co.torvora.letterclip.ui.activity.SplashActivity;
import jp.co.torvora.letterclip.ui.activity.TagSearchActivity;
import jp.co.torvora.letterclip.ui.activity.TextDisplayActivity;
import jp.co.torvora.letterclip.ui.activity.TextReaderActivity;
import jp.co.torvora.letterclip.ui.activity.TopActivity;
import jp.co.torvora.letterclip.ui.activity.TutorialActivity;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from the launcher, and each screen opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Shortcut for the caller codes the screens receive as extras.
     */
    static final AppConstants.Codes CODES = AppConstants.Codes.INSTANCE;

    /**
     * Runs the main looper until the condition holds (up to a minute: the OCR engine's first start
     * is slow); the app's work runs on timers and Rx threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // 1200 rounds of 50 ms give the minute; the looper is idled before each check, so a
        // condition that holds after one idle passes without sleeping.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws AssertionError, so a caller never goes on after a timeout.
        fail("timed out");
    }

    /** Waits for the next screen the app starts (permission requests and the like pass by). */
    public static Intent nextScreen() {
        // The list carries the intent out of the lambda, which can capture only effectively final
        // locals.
        List<Intent> next = new ArrayList<>();
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // add returns true, so the wait ends at the first intent with a component; intents
            // without one are dropped, since getNextStartedActivity removes each intent it
            // returns.
            return started != null && started.getComponent() != null && next.add(started);
        });
        return next.get(0);
    }

    /** Starts the launcher activity as a device does and returns the screen it goes on to. */
    public static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Earlier starts are cleared so nextScreen sees only what this launch starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The package's launcher intent, as the device's launcher would send it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives the activity through create, start, postCreate, resume and visible.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return nextScreen();
    }

    static List<String> column(String sql, String... args) {
        // The app's database file; before the app creates it, no query is run and the list is
        // empty.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("db");
        List<String> values = new ArrayList<>();
        if (!file.exists()) {
            return values;
        }
        // Opened read-only, and both database and cursor are closed by try-with-resources after
        // each call.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } catch (android.database.sqlite.SQLiteException notYetCreated) {
            // A missing table while the app is still building its schema gives an empty list
            // instead of an error, so waitFor keeps polling; rows already read are dropped too.
            values.clear();
        }
        return values;
    }

    @Test
    public void firstRunSeedsOnceAndGoesThroughTheTutorialToTop() {
        Intent next = launch();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // The seed is still being written when launch returns, so the test waits for all ten icons
        // before checking folders and tags.
        waitFor(() -> column("SELECT thumbUrl FROM ICON").size() == 10);
        assertEquals(java.util.Arrays.asList("全ての画像", "未分類"), column("SELECT name FROM CATEGORY ORDER BY id"));
        assertEquals(1, column("SELECT name FROM TAG").size());
        // Each thumbUrl is a file path; File.length gives 0 for a missing file, so this checks
        // that every icon file exists and has content.
        for (String icon : column("SELECT thumbUrl FROM ICON")) {
            assertTrue(icon, new File(icon).length() > 0);
        }

        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        ViewPager pages = tutorial.findViewById(R.id.view_pager);
        // On the last page the finish button shows; back on page 0 it hides and the skip and next
        // buttons show instead.
        pages.setCurrentItem(AppConstants.PageCounts.INSTANCE.getLastIndex());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.finish_button_wrapper).getVisibility());
        pages.setCurrentItem(0);
        assertEquals(View.GONE, tutorial.findViewById(R.id.finish_button_wrapper).getVisibility());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.skip_and_next_button_wrapper).getVisibility());
        // Skip leads straight to TopActivity.
        tutorial.findViewById(R.id.skip_button_wrapper).performClick();
        assertEquals(TopActivity.class.getName(), nextScreen().getComponent().getClassName());

        // A second launch goes to TopActivity with the same counts as before: the tutorial and the
        // seeding happen only on the first run.
        assertEquals(TopActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(2, column("SELECT name FROM CATEGORY").size());
        assertEquals(10, column("SELECT id FROM ICON").size());
    }

    @Test
    public void eachScreenOpensWithTheIntentItsCallersSend() throws Exception {
        launch();
        // Waits for the seed so the inserts below find their tables.
        waitFor(() -> column("SELECT id FROM ICON").size() == 10);
        Context context = RuntimeEnvironment.getApplication();
        // One bitmap serves as App's added bitmap, source bitmap and selected image, so screens
        // that read these from App have an image.
        Bitmap page = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        App.Companion.addBitmap(page);
        App.Companion.setSourceBitmap(page);
        App.Companion.setSelectedImageBitmap(page);
        // The PNG gives the PHOTO row a real file for all three of its url columns.
        File photo = new File(context.getFilesDir(), "pic/page.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // The PHOTO row and the ClipPreviewActivity extra refer to this newsletter as id 1,
            // the first row of its empty table.
            db.execSQL("INSERT INTO NEWSLETTER(title, memo, categoryId, date, created, updated) VALUES (?, ?, ?, ?, ?, ?)",
                    new Object[] {"遠足", "弁当", 2, "2026.12.16", "", ""});
            db.execSQL("INSERT INTO PHOTO(newsletterId, url, thumbMiddleUrl, thumbUrl, photoOrder, created, updated) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {1, photo.getPath(), photo.getPath(), photo.getPath(), 1, "", ""});
        }
        // Gives the Play billing bind intent a component and a plain Binder, so a bindService with
        // that intent connects under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new android.content.ComponentName("com.android.vending", "billing"), new android.os.Binder());
        String caller = AppConstants.ClipIntentKeys.INSTANCE.getCaller();
        // Each intent carries the extras its screen reads in onCreate;
        // EditNewTagOrCategoryActivity, for one, requires caller.
        List<Intent> screens = java.util.Arrays.asList(
                new Intent(context, TutorialActivity.class),
                new Intent(context, TopActivity.class),
                new Intent(context, SettingActivity.class),
                new Intent(context, TagSearchActivity.class),
                new Intent(context, HowToUseActivity.class),
                new Intent(context, TextDisplayActivity.class).putExtra(caller, CODES.getLabel15()),
                new Intent(context, SelectTagOrCategoryActivity.class).putExtra(caller, CODES.getLabel17())
                        .putExtra("tagIdList", new ArrayList<Integer>()).putExtra("tagNameList", new ArrayList<String>()),
                new Intent(context, SelectTagOrCategoryActivity.class).putExtra(caller, CODES.getLabel19()),
                new Intent(context, SelectTagOrCategoryActivity.class).putExtra(caller, CODES.getLabel20()),
                new Intent(context, EditNewTagOrCategoryActivity.class).putExtra(caller, CODES.getLabel24()),
                new Intent(context, ClipPhotoActivity.class),
                new Intent(context, IconAreaSelectionActivity.class),
                new Intent(context, TextReaderActivity.class).putExtra(caller, CODES.getFirstIndex()),
                new Intent(context, ClipEditActivity.class).putExtra(caller, CODES.getLabel25()),
                new Intent(context, ClipPreviewActivity.class).putExtra(AppConstants.ClipIntentKeys.INSTANCE.getSerializedData(),
                        new SerializedLetterClipData(1, "2026.12.16", "t")),
                new Intent(context, InAppPurchaseActivity.class));
        for (Intent intent : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends AppCompatActivity> type = (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
            // Built through the full setup, then the looper is idled so work posted during startup
            // runs before the checks.
            AppCompatActivity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that finishes itself during startup fails here, with its class name in the
            // message.
            assertFalse(type.getSimpleName(), activity.isFinishing());
            // A screen with a container view must have put a fragment in it, as
            // EditNewTagOrCategoryActivity does in setupFragment.
            if (activity.findViewById(R.id.container) != null) {
                assertFalse(type.getSimpleName(), activity.getSupportFragmentManager().getFragments().isEmpty());
            }
        }
    }
}
