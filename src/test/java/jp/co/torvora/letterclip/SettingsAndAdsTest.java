/*
 * Covers the screens around the editor: the first-run tutorial and its permission requests, the
 * settings list and the help and text pages it opens, the remove-ads purchase, banner and
 * interstitial ads, and the rate prompt. Purchases run against IInAppBillingService.Stub, whose
 * paid answer is switched with setAnswersPaid after bindBilling registers a binder for the billing
 * bind Intent. App's launch and ad counters and the billing answer are static, so resetStaticState
 * puts them back after each test. Results are read from shared preferences, started Intents, view
 * visibility, toasts and the log lines the app writes.
 */
package jp.co.torvora.letterclip;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.HowToUseActivity;
import jp.co.torvora.letterclip.ui.activity.InAppPurchaseActivity;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.SettingActivity;
import jp.co.torvora.letterclip.ui.activity.TextDisplayActivity;
import jp.co.torvora.letterclip.ui.activity.TopActivity;
import jp.co.torvora.letterclip.ui.activity.TutorialActivity;
import jp.co.torvora.letterclip.util.common.AdHelper;
import jp.co.torvora.letterclip.util.common.PreferenceHelper;

import static jp.co.torvora.letterclip.AppStartTest.launch;
import static jp.co.torvora.letterclip.AppStartTest.nextScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tutorial, the settings rows and help pages, the remove-ads purchase, the ads and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAdsTest {
    /**
     * Preference key under which a purchase is recorded, read through AppConstants so that it
     * matches the app's own key.
     */
    private static final String PURCHASED = AppConstants.PreferenceKeys.INSTANCE.getPurchaseKey();
    /**
     * Preference key that marks the app as already rated.
     */
    private static final String RATED = "PREF_KEY_APP_ALREADY_RATE";
    /**
     * Log message written when an interstitial is asked for before one has loaded; its presence
     * shows the app tried to show one.
     */
    private static final String NOT_LOADED = "The interstitial wasn't loaded yet.";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The billing stand-in and App's counters are static: later tests start from the defaults. */
    @After
    public void resetStaticState() {
        IInAppBillingService.Stub.setAnswersPaid(false);
        App.Companion.setLaunchCount(0);
        App.Companion.setAdCount(0);
    }

    private static void idle() {
        // Unlike ClipEditingTest.settle, this runs only work already due on the main looper and
        // does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lays the list out tall enough for every row and clicks row i as a user's tap does. */
    private static void tapRow(RecyclerView list, int i) {
        // An exact layout 20000 pixels tall gives every row room, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    private Intent nextStarted() {
        // Each call takes the next started Intent off the queue, or gives null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static int checkedDot(RadioGroup indicator) {
        // Gives the position of the checked dot among the group's children, to compare with the
        // pager's current page.
        return indicator.indexOfChild(indicator.findViewById(indicator.getCheckedRadioButtonId()));
    }

    private void bindBilling() {
        // Registers a plain Binder as the service behind the billing bind Intent, so the app's
        // bindService call connects in the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "billing"), new Binder());
    }

    private Intent topAfterSave() {
        // The Top Intent as a save from ClipEdit sends it, with the clip-edit flag set to true;
        // the rate and interstitial tests open Top with it.
        return new Intent(app, TopActivity.class).putExtra(AppConstants.ClipIntentKeys.INSTANCE.getClipEdit(), true);
    }

    private static boolean logged(String message) {
        // Looks for a log message equal to message, in full, among everything ShadowLog captured.
        return ShadowLog.getLogs().stream().anyMatch(log -> message.equals(log.msg));
    }

    // J2 ------------------------------------------------------------------------------------

    @Test
    public void tutorialAsksPermissionsPagesOnWithTheIndicatorAndFinishOpensTop() {
        // launch returns the first screen's Intent, which on a first run is the tutorial.
        Intent tutorialIntent = launch();
        TutorialActivity tutorial = open(TutorialActivity.class, tutorialIntent);
        ShadowActivity.PermissionsRequest asked = shadowOf(tutorial).getLastRequestedPermission();
        // Only the low 16 bits are compared, so bits the support library may add above the request
        // code do not matter; camera and storage are asked for in one request with code 1.
        assertEquals(1, asked.requestCode & 0xffff);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        RadioGroup indicator = tutorial.findViewById(R.id.page_indicator);
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        // The indicator has one dot per tutorial page.
        assertEquals(pager.getAdapter().getCount(), indicator.getChildCount());
        // Three Next taps move through pages 1 to 3, and the checked dot follows each time.
        for (int page = 1; page <= 3; page++) {
            tutorial.findViewById(R.id.next_button_wrapper).performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, checkedDot(indicator));
        }
        // On the last page Skip and Next are hidden and Finish is shown.
        assertEquals(View.GONE, tutorial.findViewById(R.id.skip_and_next_button_wrapper).getVisibility());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.finish_button_wrapper).getVisibility());

        tutorial.findViewById(R.id.finish_button_wrapper).performClick();
        // Finish records the tutorial as done, opens Top in a new task that clears the stack, and
        // finishes the tutorial.
        assertTrue(PreferenceHelper.getBooleanPref(app, "KEY_DONE_TUTORIAL"));
        Intent top = nextScreen();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, top.getFlags());
        assertTrue(tutorial.isFinishing());
        // With the flag set, a further launch goes straight to Top.
        assertEquals(TopActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tutorialRationaleOkAsksAgainAndCancelAsksNothing() {
        // When a rationale is due for the camera, the tutorial shows the explanation dialog before
        // requesting anything.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Each pass opens a fresh tutorial: OK must request with code 1, and Cancel must request
        // nothing.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            TutorialActivity tutorial = open(TutorialActivity.class, new Intent(app, TutorialActivity.class));
            assertNull(shadowOf(tutorial).getLastRequestedPermission());
            android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.permission_camera_rationale),
                    ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
            rationale.getButton(button).performClick();
            idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(tutorial).getLastRequestedPermission();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(1, asked.requestCode & 0xffff);
            } else {
                assertNull(asked);
            }
        }
    }

    // J16 -----------------------------------------------------------------------------------

    @Test
    public void settingsRowsOpenTheirScreensWithTheCodesTheyRead() {
        launch();
        TopActivity top = open(TopActivity.class, new Intent(app, TopActivity.class));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A press followed by a release is dispatched to go_to_setting as a tap.
            top.findViewById(R.id.go_to_setting).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        }
        SettingActivity setting = open(SettingActivity.class, nextStarted());
        RecyclerView rows = setting.findViewById(R.id.setting_recycler);
        // Seven rows are tapped in order, and the Intent each one starts is kept by row index.
        Intent[] opened = new Intent[7];
        for (int i = 0; i < 7; i++) {
            tapRow(rows, i);
            opened[i] = nextStarted();
        }

        for (int row : new int[] {0, 4}) {
            TextDisplayActivity display = open(TextDisplayActivity.class, opened[row]);
            WebView web = display.findViewById(R.id.text_display_web_view);
            // Rows 0 and 4 load an info page and a Q&A page in the WebView, which is shown while
            // the scroll view is hidden.
            assertEquals("http://www.letters.example/app/" + (row == 0 ? "info" : "qa") + ".html", shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(View.GONE, display.findViewById(R.id.text_display_scroll_view).getVisibility());
        }
        // Rows 5 and 6 show the privacy and license texts with matching toolbar titles; each
        // triple is the row, the text resource and the title resource.
        int[][] texts = {{5, R.string.contents_privacy, R.string.activity_text_display_privacy_toolbar_title},
                {6, R.string.contents_license, R.string.activity_text_display_license_toolbar_title}};
        for (int[] text : texts) {
            TextDisplayActivity display = open(TextDisplayActivity.class, opened[text[0]]);
            assertEquals(app.getText(text[1]).toString(), ((TextView) display.findViewById(R.id.explanation_text)).getText().toString());
            assertEquals(app.getString(text[2]), ((TextView) display.findViewById(R.id.toolbar_title)).getText().toString());
        }
        // Rows 1 and 2 both open SelectTagOrCategoryActivity, each with its own toolbar title.
        int[][] editors = {{1, R.string.activity_select_tag_or_category_toolbar_title4}, {2, R.string.activity_select_tag_or_category_toolbar_title5}};
        for (int[] editor : editors) {
            SelectTagOrCategoryActivity select = open(SelectTagOrCategoryActivity.class, opened[editor[0]]);
            assertEquals(app.getString(editor[1]), ((TextView) select.findViewById(R.id.toolbar_title)).getText().toString());
        }
        // Row 3 opens the how-to-use screen.
        assertEquals(HowToUseActivity.class.getName(), opened[3].getComponent().getClassName());
    }

    @Test
    public void howToUseShowsATopicsPagesWithTheIndicatorAndBackReturnsToTheList() {
        HowToUseActivity help = open(HowToUseActivity.class, new Intent(app, HowToUseActivity.class));
        RecyclerView topics = help.findViewById(R.id.how_to_use_recycler_view);
        // There are ten topics, and the first one opens three pages.
        assertEquals(10, topics.getAdapter().getItemCount());
        tapRow(topics, 0);
        View pages = help.findViewById(R.id.how_to_use_pager_frame_layout);
        RadioGroup indicator = help.findViewById(R.id.how_to_use_page_indicator);
        ViewPager pager = help.findViewById(R.id.how_to_use_view_pager);
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertEquals(View.GONE, topics.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        // Paging in code moves the checked dot as well.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, checkedDot(indicator));

        // The first back closes the pages and shows the topic list again; only the second back
        // finishes the screen.
        help.onBackPressed();
        assertEquals(View.GONE, pages.getVisibility());
        assertEquals(View.VISIBLE, topics.getVisibility());
        assertFalse(help.isFinishing());
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    // J17 -----------------------------------------------------------------------------------

    @Test
    public void purchaseAnsweredUnpaidLeavesTheBannerRowAndTheAds() {
        launch();
        bindBilling();
        SettingActivity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        RecyclerView rows = setting.findViewById(R.id.setting_recycler);
        // While unpaid the list has eight rows, the eighth being the purchase row.
        assertEquals(8, rows.getAdapter().getItemCount());
        // With an unpaid answer, tapping the purchase row logs the cancellation, records nothing,
        // starts nothing and keeps the banner.
        tapRow(rows, 7);
        assertTrue(logged("購入がキャンセルされた"));
        assertFalse(PreferenceHelper.getBooleanPref(app, PURCHASED));
        assertFalse(setting.isFinishing());
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ad_setting_view).getVisibility());

        // Clears the captured logs so that only the purchase screen's own cancellation line is
        // checked.
        ShadowLog.reset();
        InAppPurchaseActivity purchase = open(InAppPurchaseActivity.class, new Intent(app, InAppPurchaseActivity.class));
        purchase.findViewById(R.id.purchase_button).performClick();
        idle();
        assertTrue(logged("購入がキャンセルされた"));
        assertFalse(PreferenceHelper.getBooleanPref(app, PURCHASED));
        assertFalse(purchase.isFinishing());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.ad_in_app_purchase_view).getVisibility());
    }

    @Test
    public void purchaseAnsweredPaidIsRecordedAndTheBannerRowAndAdsGo() {
        launch();
        bindBilling();
        // From here on the billing stub answers as paid.
        IInAppBillingService.Stub.setAnswersPaid(true);
        SettingActivity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        tapRow(setting.findViewById(R.id.setting_recycler), 7);
        // Once paid, the purchase is stored, a toast says it is already purchased, and settings
        // restarts itself.
        assertTrue(PreferenceHelper.getBooleanPref(app, PURCHASED));
        assertEquals(app.getString(R.string.toast_already_purchased), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        SettingActivity reopened = open(SettingActivity.class, nextStarted());
        // The restarted list drops the purchase row, leaving seven, and hides the banner.
        assertEquals(7, ((RecyclerView) reopened.findViewById(R.id.setting_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, reopened.findViewById(R.id.ad_setting_view).getVisibility());

        // The flag is cleared so the purchase screen starts unpaid and makes its own purchase.
        PreferenceHelper.setBooleanPref(app, PURCHASED, false);
        InAppPurchaseActivity purchase = open(InAppPurchaseActivity.class, new Intent(app, InAppPurchaseActivity.class));
        purchase.findViewById(R.id.purchase_button).performClick();
        idle();
        assertTrue(PreferenceHelper.getBooleanPref(app, PURCHASED));
        // The purchase screen finishes and opens Top, whose banner is hidden.
        assertTrue(purchase.isFinishing());
        Intent topIntent = nextStarted();
        assertEquals(TopActivity.class.getName(), topIntent.getComponent().getClassName());
        TopActivity top = open(TopActivity.class, topIntent);
        assertEquals(View.GONE, top.findViewById(R.id.ad_top_view).getVisibility());
    }

    // J18 -----------------------------------------------------------------------------------

    @Test
    public void rateDialogComesOnEverySeventhReturnToTopUntilRatedAndItsPositiveButtonOpensTheStore() {
        launch();
        // Opening Top after a save raises the launch count by one, from 3 to 4, and no prompt
        // comes.
        App.Companion.setLaunchCount(3);
        open(TopActivity.class, topAfterSave());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, App.Companion.getLaunchCount());

        App.Companion.setLaunchCount(7);
        // With the count at 7 the prompt shows; its positive button records the rated flag, closes
        // the dialog and opens the store page for this package.
        open(TopActivity.class, topAfterSave());
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceHelper.getBooleanPref(app, RATED));
        assertFalse(rate.isShowing());
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        App.Companion.setLaunchCount(14);
        // reset clears the earlier dialog, so getLatestDialog would only return one shown now;
        // once rated, a count of 14 brings no prompt.
        ShadowDialog.reset();
        open(TopActivity.class, topAfterSave());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialsFollowTheirCountersAndStopOncePurchased() {
        launch();
        // A count of 5 makes Top try an interstitial within four seconds of looper time; none has
        // loaded in the test, so the attempt shows up as the log line.
        App.Companion.setLaunchCount(5);
        open(TopActivity.class, topAfterSave());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(logged(NOT_LOADED));
        // A count of 7 brings no interstitial attempt.
        App.Companion.setLaunchCount(7);
        ShadowLog.reset();
        open(TopActivity.class, topAfterSave());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(logged(NOT_LOADED));

        App.Companion.setAdCount(4);
        // countAndShowAd raises the ad counter by one, from 4 to 5.
        ClipEditActivity.Companion.countAndShowAd();
        assertEquals(5, App.Companion.getAdCount());
        // shouldShowRateDialog(0) is true while unpaid and false once the purchase flag is set.
        assertTrue(AdHelper.shouldShowRateDialog(0));

        PreferenceHelper.setBooleanPref(app, PURCHASED, true);
        assertFalse(AdHelper.shouldShowRateDialog(0));
        // Once purchased, the count that brought an interstitial attempt before brings none, and
        // Top's banner is hidden.
        App.Companion.setLaunchCount(5);
        ShadowLog.reset();
        TopActivity top = open(TopActivity.class, topAfterSave());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(logged(NOT_LOADED));
        assertEquals(View.GONE, top.findViewById(R.id.ad_top_view).getVisibility());
    }
}
