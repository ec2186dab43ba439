/*
 * Drives the photo screen (ClipPhotoActivity) under Robolectric: picking gallery pictures through
 * the crop and thumbnail-strip steps into ClipEdit, the camera preview up to a shutter capture,
 * and the limit of five pages. A Timber tree, planted before and uprooted after each test,
 * collects log messages so that sent() can check which screen events were logged. The static
 * helpers tap, bar, galleryPicture and pickFromGallery settle the main thread after each step.
 * Being package-visible, they can also be called from other tests in the package.
 */
package jp.co.torvora.letterclip;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.media.ExifInterface;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jp.co.torvora.letterclip.common.constants.EventNames;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: the camera screen, its camera path up to the capture request and its gallery path through the crop to ClipEdit. */
@RunWith(RobolectricTestRunner.class)
public class CapturePagesTest {

    /** What reaches the app's logger, where the camera screen's events go. */
    private final List<String> logged = new ArrayList<>();
    private final Timber.Tree log = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Keeps only the message; priority, tag and throwable are dropped, since sent() looks
            // at the text alone.
            logged.add(message);
        }
    };

    @Before
    public void start() {
        // Starts the app and grants the camera permission before each test opens the screen.
        ClipEditingTest.startApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Timber.plant(log);
    }

    @After
    public void stopLog() {
        // Timber's planted trees are static, so without uprooting, one test's tree would go on
        // collecting the next test's messages.
        Timber.uproot(log);
    }

    private boolean sent(String event) {
        // The trailing colon keeps one event name from matching another that begins with it.
        return logged.stream().anyMatch(message -> message.startsWith("event " + event + ":"));
    }

    /** A user's tap: down, then up. */
    static void tap(View view) {
        // Both events carry time 0; settling afterwards lets work posted by the tap run before the
        // caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ClipEditingTest.settle();
    }

    /** Taps an item of a bottom bar, which must be showing. */
    static void bar(Activity activity, int barId, int itemId) {
        BottomNavigationView bar = activity.findViewById(barId);
        // Checks the bar is showing first, since setSelectedItemId would still fire on a hidden
        // bar, which a user could not tap.
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setSelectedItemId(itemId);
        ClipEditingTest.settle();
    }

    /** A JPEG stored 240x160 whose EXIF says "turn 90°", so the page is 160x240. */
    static Uri galleryPicture() throws Exception {
        // nanoTime keeps each call's file distinct, so repeated picks never overwrite an earlier
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + System.nanoTime() + ".jpg");
        // Written with the JVM's ImageIO, not Android's Bitmap, so the raw stored size is 240x160;
        // only the EXIF tag makes it portrait, and the page-shape assert relies on the app
        // honouring it.
        ImageIO.write(new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return Uri.fromFile(file);
    }

    /** The gallery icon, the picker's answer and the crop view that shows the picture. */
    static void pickFromGallery(Activity activity) throws Exception {
        // Lets pending screen setup run before the gallery icon is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(activity.findViewById(R.id.rotate_icon1));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must ask for any image through GET_CONTENT; the test then answers it with the
        // file URI, as a gallery would.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        ClipEditingTest.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_image_view).getVisibility());
    }

    @Test
    public void galleryPagesAreCroppedAndOpenClipEdit() throws Exception {
        Activity camera = Robolectric.buildActivity(ClipPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClipPhotoActivity.class)).setup().get();

        pickFromGallery(camera);
        // Confirms the crop and moves to the thumbnail-strip step.
        bar(camera, R.id.bottom_navigation_clip_photo2, R.id.action_go_to_create_thumb);
        // Retake from the strip view: the rejected page is not kept
        bar(camera, R.id.bottom_navigation_clip_photo3, R.id.action_back2);
        pickFromGallery(camera);
        bar(camera, R.id.bottom_navigation_clip_photo2, R.id.action_go_to_create_thumb);
        // From the strip the user may go back to the camera for another page.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.thumb_create_frame_layout).getVisibility());
        bar(camera, R.id.bottom_navigation_clip_photo3, R.id.action_go_to_next_photography2);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_view).getVisibility());

        pickFromGallery(camera);
        // From the second page on, a different bar appears, which leads straight to ClipEdit.
        bar(camera, R.id.bottom_navigation_clip_photo22, R.id.action_go_to_clip_edit1);

        Intent edit = AppStartTest.nextScreen();
        assertEquals(ClipEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AppStartTest.CODES.getLabel25(), edit.getStringExtra("caller"));
        // The photo screen finishes itself after handing over to ClipEdit.
        assertTrue(camera.isFinishing());
        // Two pages remain, from the first and third picks; the retaken page was dropped along
        // with its thumbnail.
        assertEquals(2, App.Companion.getBitmapList().size());
        assertEquals(2, App.Companion.getThumbnailBitmaps().size());
        Bitmap page = App.Companion.getBitmapList().get(0);
        // A portrait page shows that the EXIF rotation was applied to the 240x160 picture.
        assertTrue(page.getWidth() + "x" + page.getHeight(), page.getHeight() > page.getWidth());
        Bitmap strip = App.Companion.getThumbnailBitmap();
        assertTrue(strip.getWidth() + "x" + strip.getHeight(), strip.getWidth() > strip.getHeight());

        assertTrue(sent(EventNames.clipPhotoGallery) && sent(EventNames.clipPhotoBottomNavigation));

        Activity clipEdit = Robolectric.buildActivity(ClipEditActivity.class, edit).setup().get();
        android.support.v4.view.ViewPager pager = clipEdit.findViewById(R.id.edit_view_pager);
        // ClipEdit reads the pages handed over in App's statics and shows both, with the page
        // indicator.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, clipEdit.findViewById(R.id.edit_page_indicator).getVisibility());
    }

    @Test
    public void cameraPreviewFocusTorchHelpAndShutterReachTheCaptureRequest() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // One back-facing camera with a JPEG output and one more size, enough for the screen to
        // choose sizes and open a session.
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(2592, 1944)) // HAL_PIXEL_FORMAT_BLOB, the JPEG stream
                .addOutputSize(new Size(1440, 1080)).build());
        shadowOf(manager).addCamera("0", characteristics);
        // Resets the static sound counts so only this test's shutter is counted.
        ShadowMediaActionSound.reset();
        org.robolectric.android.controller.ActivityController<ClipPhotoActivity> screen = Robolectric.buildActivity(ClipPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClipPhotoActivity.class)).setup();
        ClipPhotoActivity camera = screen.get();

        // The window hands the preview its texture.
        TextureView preview = camera.findViewById(R.id.camera_view);
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        // Calling the listener directly starts camera setup, as a real surface becoming ready at
        // 320x400 would.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 400);
        // captureSession is static (read with a null instance), and becomes non-null once the
        // preview session is configured; renaming it breaks this test.
        java.lang.reflect.Field session = jp.co.torvora.letterclip.domain.camera.CameraController.class.getDeclaredField("captureSession");
        session.setAccessible(true);
        AppStartTest.waitFor(() -> {
            try {
                return session.get(null) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // A touch on the preview triggers focus; this step only checks that it does not throw.
        tap(preview);
        camera.findViewById(R.id.light_toggle_button).performClick();
        // The torch state is static on the activity, so it must be reset on pause, which the last
        // step checks.
        assertTrue(ClipPhotoActivity.isLightOn());
        assertTrue(camera.findViewById(R.id.light_toggle_button).isSelected());
        tap(camera.findViewById(R.id.rotate_icon3));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.clip_photo_explanation_dialog).getVisibility());
        camera.findViewById(R.id.clip_photo_explanation_close).performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.clip_photo_explanation_dialog).getVisibility());
        // The shutter icon must play exactly one shutter sound and log the shutter event.
        tap(camera.findViewById(R.id.rotate_icon2));
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        assertTrue(sent(EventNames.clipPhotoHelp) && sent(EventNames.clipPhotoShutter));

        screen.pause();
        assertFalse(ClipPhotoActivity.isLightOn());
    }

    @Test
    public void theFifthPageOffersOnlyTheWayToClipEdit() throws Exception {
        Activity camera = Robolectric.buildActivity(ClipPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClipPhotoActivity.class)).setup().get();
        pickFromGallery(camera);
        bar(camera, R.id.bottom_navigation_clip_photo2, R.id.action_go_to_create_thumb);
        bar(camera, R.id.bottom_navigation_clip_photo3, R.id.action_go_to_next_photography2);
        // Pages two to four each go back to the camera through the bar shown from the second page
        // on.
        for (int page = 2; page <= 4; page++) {
            pickFromGallery(camera);
            bar(camera, R.id.bottom_navigation_clip_photo22, R.id.action_go_to_next_photography1);
        }
        pickFromGallery(camera);
        // At the fifth page that bar is hidden, so the only way left is ClipEdit through the last
        // bar.
        assertEquals(View.GONE, camera.findViewById(R.id.bottom_navigation_clip_photo22).getVisibility());
        bar(camera, R.id.bottom_navigation_clip_photo23, R.id.action_go_to_clip_edit3);
        assertEquals(ClipEditActivity.class.getName(), AppStartTest.nextScreen().getComponent().getClassName());
        assertEquals(5, App.Companion.getBitmapList().size());
        assertEquals(5, App.Companion.getThumbnailBitmaps().size());
    }
}
