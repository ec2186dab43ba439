/*
 * Drives a screen that takes a photo with the rear camera or picks one from the gallery, lets the
 * user crop it, and can cut a thumbnail strip from the cropped result. A camera capture arrives
 * through the ImageReader listener on the background thread. It is trimmed, rotated and written to
 * a temporary JPEG by saveTempBitmap, which closes the camera and passes the same bitmap to
 * showCropView; gallery images join this path from onActivityResult. Cropping runs through the
 * CropImageView and ends in cropCallback, which stores the page in App's lists and then either
 * opens the main screen or shows the thumbnail scroller, depending on pendingCrop and
 * isThumbPending. The integer viewState turns the orientation listener and the guide animations on
 * and off, and updateBottomNav swaps the bottom bars according to TransitionStep,
 * useFirstCropLayout and cropStep. onResume must start the background thread before the camera
 * opens, and onPause closes the camera before stopping that thread.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.toBitmap
import uk.co.senab.photoview.PhotoView
import com.google.android.gms.ads.AdView
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.common.constants.EventNames
import jp.co.torvora.letterclip.constants.AppConstants
import jp.co.torvora.letterclip.constants.AppConstants.CameraResolution.INSTANCE as CaptureSize
import jp.co.torvora.letterclip.constants.AppConstants.Timeouts.INSTANCE as Timeouts
import jp.co.torvora.letterclip.domain.camera.CameraController
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity
import jp.co.torvora.letterclip.ui.customView.CameraView
import jp.co.torvora.letterclip.ui.customView.ScrollViewWithListener
import jp.co.torvora.letterclip.ui.presenter.NavigationPresenter
import jp.co.torvora.letterclip.util.BackgroundThread
import jp.co.torvora.letterclip.util.ViewUtils
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.BitmapUtils
import jp.co.torvora.letterclip.util.common.BottomNavHelper
import jp.co.torvora.letterclip.util.common.TimeUtils
import jp.co.torvora.letterclip.util.common.PreferenceHelper
import timber.log.Timber
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * A simple [Fragment] subclass.
 * Use the [ClipPhotoFragment.newInstance] factory method to create an instance of this fragment.
 */
class ClipPhotoFragment : Fragment(), SensorEventListener, SurfaceSource {
  /**
   * newInstance only calls the no-argument constructor, so a new instance starts with every field
   * at its declared default, such as viewState CAMERA and cropStep 0.
   */
  companion object {
    fun newInstance() : ClipPhotoFragment {
      return ClipPhotoFragment()
    }
  }

  /**
   * The screen state is stored as a plain Int taken from value, so any comparison must use
   * ViewState.X.value rather than the enum constant.
   */
  enum class ViewState(val value: Int) {
    CAMERA(1),
    CLIP(2),
    THUMB(3),
    CAMERA_CLOSE(4)
  }

  /**
   * The setter passes the new value to updateOrientationListener before storing it, so every
   * assignment also turns the device orientation listener on (CAMERA) or off (CLIP, THUMB,
   * CAMERA_CLOSE).
   */
  var viewState     : Int = ViewState.CAMERA.value
    set(value) {
      updateOrientationListener(value)
      field = value
    }

  /**
   * Describes where the image shown in the crop view came from and what shape it has;
   * onActivityResult sets the gallery modes and showCropView uses them to position the crop view.
   */
  enum class PhotoMode(val value: Int) {
    PHOTO(1),
    GALLERY_PHOTO_NARROW_VERTICAL(2),
    GALLERY_PHOTO_NORMAL(3),
    GALLERY_PHOTO_HORIZONTAL(4)
  }
  /**
   * Every path through showCropView's UI block resets this to PHOTO, so a gallery mode lasts for
   * only one crop view.
   */
  var photoMode : Int     = PhotoMode.PHOTO.value

  /**
   * Selects which bottom bar updateBottomBarButtons resizes: the three crop bars (2, 22, 23) and
   * the thumbnail bar (3).
   */
  enum class CropStage(val value: Int) {
    CROP_VIEW1(1),
    CROP_VIEW2(2),
    CROP_VIEW3(3),
    THUMB_VIEW(4)
  }

  /**
   * Steps passed to updateBottomNav to choose which bottom bar is visible: the camera bar, a crop
   * bar, or the thumbnail bar.
   */
  enum class TransitionStep(val value: Int){
    RE_START_CAMERA_VIEW(1),
    CROP_VIEW_START(2),
    CROP_THUMB_VIEW_START(3)
  }

  lateinit var mClipPhotoViewModel: NavigationPresenter

  /**
   * Absolute path of the temporary JPEG written by saveTempBitmap; cropBitmapByRect decodes this
   * file again to crop at full resolution.
   */
  private var photoFilePath:String = ""

  /**
   * When cropStep reaches this value, updateBottomNav shows bar 23 instead of bar 2 or 22 in the
   * crop view.
   */
  private val maxCropStep = 4

  /**
   * Incremented by both "next photography" actions and never reset in this class; only an exact
   * match with maxCropStep changes the bottom bar.
   */
  private var cropStep: Int = 0
  /**
   * Starts true, so the first crop view uses bar 2; next_photography2 sets it false, so later crop
   * views use bar 22.
   */
  var useFirstCropLayout: Boolean = true
  private var selectedPageIndex: Int = 0
  private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
      selectedPageIndex = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
  }

  /**
   * Same string value as Context.CAMERA_SERVICE, which is used to obtain the CameraManager.
   */
  private val cameraServiceName = "camera"
  /**
   * Set by choosePreviewSize while findCameraId runs; configureTransform does nothing until it is
   * set, and getSize throws if it is still null.
   */
  private var previewSize: Size? = null
  /**
   * JPEG reader created in findCameraId at the chosen capture size; closeCamera closes it and sets
   * it to null, so getSurface fails until the camera is opened again.
   */
  private var imageReader: ImageReader? = null
  /**
   * Created in onActivityCreated, started in onResume and stopped in onPause; its handler receives
   * the camera callbacks and the image-available events.
   */
  private var backgroundThread: BackgroundThread? = null
  private var cameraController: CameraController? = null
  private var cropReady: Boolean = false
  /**
   * When true, a successful crop opens the main screen; cropCallback clears it on both success and
   * error.
   */
  private var pendingCrop: Boolean = false
  /**
   * When true and pendingCrop is false, a successful crop goes on to the thumbnail scroller; it is
   * cleared only on success.
   */
  var isThumbPending: Boolean = false
  /**
   * Set when a gallery image has been decoded, and cleared the next time startCameraView runs.
   */
  private var galleryImageSelected: Boolean = false
  /**
   * Request code for the gallery picker started by rotate_icon1; onActivityResult only acts on
   * results that carry this code and RESULT_OK.
   */
  val galleryRequestCode = 0
  private var photoUri: Uri? = null

  private val cameraPermissionRequestCode = 1

  /**
   * Last device rotation snapped to 0, 90, 180 or 270 by the orientation listener; it stops
   * changing while the listener is disabled outside the CAMERA state.
   */
  var deviceOrientation = 0
  /**
   * Rotation copied from deviceOrientation when an image is captured or saved; readBitmap uses it
   * to choose the turn, and trimBottom and showCropView check it for 0.
   */
  var rotationDegrees = 0
  /**
   * guideRotation holds the angle the guide icons were last turned to, and guideRotated records
   * that they are not upright; rotateGuideIcons uses both to turn the icons only on a change and
   * to animate them back from the right angle.
   */
  private var guideRotation    = 0
  private var guideRotated     = false
  /**
   * Scratch arrays for SensorManager.getRotationMatrix and getOrientation; the two sensor arrays
   * hold the latest reading from each sensor so either event can recompute the angles.
   */
  private var rotationMatrix   = FloatArray(9)
  private var accelerometerValues  = FloatArray(3)
  private var magnetometerValues   = FloatArray(3)
  private var orientationAngles    = FloatArray(3)
  private val radiansToDegrees = 180 / Math.PI // 「ラジアン」を「°」に変換するための定数
  /**
   * Pitch and roll in degrees, written only by onSensorChanged; the orientation listener reads
   * them to ignore rotation changes while the device lies nearly flat.
   */
  var pitch : Double = 0.0
    private set
  var roll  : Double = 0.0
    private set
  private var sensorManager: SensorManager? = null

  /**
   * Touch state for the thumbnail scroller: scrollingDown marks that the finger last moved down
   * the screen, and ignoreNextTouch makes handleThumbScrollTouch swallow the synthetic ACTION_UP
   * sent by scrollThumbTo.
   */
  private var scrollingDown = false
  private var ignoreNextTouch: Boolean = false
  /**
   * Largest scroll offset that still keeps the border frame over the image (pinch_view height
   * minus border height), set in setupThumbScrollView; scrollY is the offset captureThumbBitmap
   * cuts from.
   */
  private var thumbScrollLimit = 0
  private var scrollY = 0
  private var previousTouchY = 0
  private var scrollPosition = 0

  /**
   * Opens the camera once the preview texture exists and re-applies the preview transform when the
   * texture is resized. startCameraView and onResume install it only when the texture is not yet
   * available.
   */
  private val surfaceTextureListener = object: TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int)
              = openCamera(width, height)

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int)
              = configureTransform(width, height)

    // Returning true tells TextureView that the SurfaceTexture may be released now.
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
  }

  /**
   * Runs on the background thread for each captured JPEG. It sets viewState to CLIP, which
   * disables the orientation listener so the rotation is frozen, switches the overlays on the UI
   * thread, then decodes, trims, rotates and saves the image.
   */
  private val onImageAvailableListener = ImageReader.OnImageAvailableListener { imageReader ->
    rotationDegrees = deviceOrientation
    viewState = ViewState.CLIP.value
    activity!!.runOnUiThread {
      requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout).visibility = View.VISIBLE
      requireView().findViewById<FrameLayout>(R.id.clip_photo_guide_frame_layout).visibility = View.GONE
    }
    // saveTempBitmap is called here on the background thread, and it posts its view work to the UI
    // thread through showCropView.
    saveTempBitmap(readBitmap(imageReader))
  }

  /**
   * Called by the CropImageView when the temporary JPEG has loaded for cropping; both outcomes
   * show the crop view and pass false to App.setProcessing.
   */
  private val loadCallback = object: LoadCallback {
    override fun onSuccess() {
      requireView().findViewById<CropImageView>(R.id.crop_image_view).visibility = View.VISIBLE
      requireView().findViewById<View>(R.id.fill_background_margin_view).visibility = View.VISIBLE
      // Starts the crop frame at 95% of the image so it has room to be dragged outward.
      requireView().findViewById<CropImageView>(R.id.crop_image_view).setInitialFrameScale(0.95f)
      App.setProcessing(false)
    }

    override fun onError(e: Throwable) {
      requireView().findViewById<CropImageView>(R.id.crop_image_view).visibility = View.VISIBLE
      requireView().findViewById<View>(R.id.fill_background_margin_view).visibility = View.VISIBLE
      App.setProcessing(false)
    }
  }

  /**
   * Receives the crop started by startCrop. The cropped argument is not used; the page is cut
   * again from the full-size file by cropBitmapByRect, added to App's thumbnail and page lists,
   * and then routed by pendingCrop or isThumbPending.
   */
  private val cropCallback = object: CropCallback {
    override fun onSuccess(cropped: Bitmap) {
      val tempBitmap = cropBitmapByRect()
      requireView().findViewById<PhotoView>(R.id.pinch_view).setImageBitmap(tempBitmap)
      App.addThumbnailBitmap(tempBitmap)
      if (cropReady) {
        cropReady = false
      }
      App.addBitmap(tempBitmap)
      requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout).visibility = View.GONE
      // pendingCrop wins over isThumbPending; when neither is set (the next_photography1 path) the
      // page is only stored.
      if (pendingCrop) {
        mClipPhotoViewModel.openMainScreen()
        pendingCrop = false
      } else if (isThumbPending) {
        isThumbPending = false
        showThumb(tempBitmap)
      }
      requireView().findViewById<View>(R.id.fill_background_margin_view).visibility = View.GONE
    }

    // On failure only the progress overlay and pendingCrop are reset; isThumbPending stays set and
    // applies to the next successful crop.
    override fun onError(e: Throwable) {
      Timber.d("crop loadエラー: $e")
      requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout).visibility = View.GONE
      pendingCrop = false
    }
  }

  /**
   * Snaps the raw orientation to the nearest right angle and turns the guides to match; it runs
   * only while viewState is CAMERA because the viewState setter enables and disables it.
   */
  private var orientationListener: OrientationEventListener? =
    object : OrientationEventListener(App.instance, SensorManager.SENSOR_DELAY_NORMAL) {
      override fun onOrientationChanged(orientation: Int) {
        // 端末がほぼ水平に置かれている間は向きを更新しない
        if (-20 < pitch && pitch < 20 && -40 < roll && roll < 40) {
          return
        }
        // Rounds to the nearest multiple of 90: 100 gives 145/90 = 1, so 90; 330 gives 375/90 = 4,
        // so 360, which the next check turns into 0. An unknown orientation of -1 gives 44/90 = 0.
        deviceOrientation = (orientation + 45) / 90 * 90
        if (deviceOrientation == 360) {
          deviceOrientation = 0
        }
        rotateGuideIcons()
      }
    }

  /**
   * Handles the items of all five bottom bars. Each case changes view state or starts an
   * asynchronous crop, and the listener always returns true so the tapped item is shown as
   * selected.
   */
  private val bottomNavListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
    TimeUtils.sendEvent(item, EventNames.clipPhotoBottomNavigation)
    when (item.itemId) {
      R.id.action_camera, R.id.action_library -> {
      }
      R.id.action_back1 -> {
        startCameraView()
      }
      R.id.action_back2, R.id.action_back3, R.id.action_back4 -> {
        // Retake from the strip view drops the page and middle thumbnail its crop added.
        if (item.itemId == R.id.action_back2) {
          App.bitmapList.removeAt(App.bitmapCount - 1)
          App.thumbnailBitmapList.removeAt(App.thumbnailBitmapList.size - 1)
        }
        startCameraView()
        requireView().findViewById<FrameLayout>(R.id.clip_photo_guide_frame_layout).visibility = View.VISIBLE
      }
      // Crops inside a UI coroutine with pendingCrop set, so cropCallback opens the main screen
      // once the page has been stored.
      R.id.action_go_to_clip_edit1 -> {
        launch(UI) {
          requireView().findViewById<View>(R.id.fill_background_view).visibility = View.VISIBLE
          pendingCrop = true
          startCrop()
        }
      }
      // Takes the thumbnail from the current scroll position of the thumbnail view without another
      // crop, then opens the main screen at once.
      R.id.action_go_to_clip_edit2 -> {
        App.setThumbnailBitmap(captureThumbBitmap())
        mClipPhotoViewModel.openMainScreen()
      }
      R.id.action_go_to_clip_edit3 -> {
        requireView().findViewById<View>(R.id.fill_background_view).visibility = View.VISIBLE
        pendingCrop = true
        startCrop()
      }
      // With isThumbPending set, a successful crop continues to showThumb with the cropped page.
      R.id.action_go_to_create_thumb -> {
        isThumbPending = true
        startCrop()
      }
      // The crop is started and the camera restarted straight away; the crop still completes
      // through cropCallback, which only stores the page because neither flag is set.
      R.id.action_go_to_next_photography1 -> {
        cropStep += 1
        startCrop()
        startCameraView()
        requireView().findViewById<FrameLayout>(R.id.clip_photo_guide_frame_layout).visibility = View.VISIBLE
      }
      // Stores the thumbnail, moves later crop views to bar 22 and returns to the camera.
      R.id.action_go_to_next_photography2 -> {
        useFirstCropLayout = false
        cropStep += 1
        App.setThumbnailBitmap(captureThumbBitmap())
        startCameraView()
        requireView().findViewById<FrameLayout>(R.id.clip_photo_guide_frame_layout).visibility = View.VISIBLE
      }
    }
    // Returning true marks the tapped item as selected in the bar.
    true
  }

  /**
   * One touch listener serves all three guide icons. The view is matched by equality against each
   * looked-up icon, the icon is highlighted on ACTION_DOWN, its action runs on ACTION_UP, and
   * every event is consumed because the listener always returns true.
   */
  private val rotateIconTouchListener = View.OnTouchListener { view, motionEvent ->
    when (view) {
      requireView().findViewById<ImageView>(R.id.rotate_icon1) -> {
        when (motionEvent.action) {
          MotionEvent.ACTION_DOWN ->
            requireView().findViewById<ImageView>(R.id.rotate_icon1).isSelected = true
          MotionEvent.ACTION_UP -> {
            // Disables the icon for two seconds so that repeated taps do not open the picker more
            // than once.
            TimeUtils.disableViewTemporarily(view, 2000L)
            requireView().findViewById<ImageView>(R.id.rotate_icon1).isSelected = false
            TimeUtils.sendEvent(requireView().findViewById<ImageView>(R.id.rotate_icon1), EventNames.clipPhotoGallery)
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // Opens any image picker; the chosen image is handled in onActivityResult under
            // galleryRequestCode.
            startActivityForResult(intent, galleryRequestCode)
          }
        }
      }
      requireView().findViewById<ImageView>(R.id.rotate_icon2) -> {
        when (motionEvent.action) {
          MotionEvent.ACTION_DOWN ->
            requireView().findViewById<ImageView>(R.id.rotate_icon2).isSelected = true
          MotionEvent.ACTION_UP -> {
            TimeUtils.disableViewTemporarily(view, 2000L)
            requireView().findViewById<ImageView>(R.id.rotate_icon2).isSelected = false
            TimeUtils.sendEvent(requireView().findViewById<ImageView>(R.id.rotate_icon2), EventNames.clipPhotoShutter)
            try {
              // The captured frame arrives later through onImageAvailableListener; any exception
              // from starting the capture is only printed.
              cameraController!!.takePicture()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
      }
      requireView().findViewById<ImageView>(R.id.rotate_icon3) -> {
        when (motionEvent.action) {
          MotionEvent.ACTION_DOWN ->
            requireView().findViewById<ImageView>(R.id.rotate_icon3).isSelected = true
          MotionEvent.ACTION_UP -> {
            requireView().findViewById<ImageView>(R.id.rotate_icon3).isSelected = false
            TimeUtils.sendEvent(requireView().findViewById<ImageView>(R.id.rotate_icon3), EventNames.clipPhotoHelp)
            // The explanation dialog and its background are in the activity's layout, not in this
            // fragment's view.
            activity!!.findViewById<LinearLayout>(R.id.clip_photo_explanation_dialog).visibility = View.VISIBLE
            activity!!.findViewById<FrameLayout>(R.id.clip_photo_explanation_dialog_background).visibility = View.VISIBLE
          }
        }
      }
    }
    true
  }

  /**
   * Without CAMERA permission it asks for it and returns. Otherwise findCameraId picks the camera
   * and builds the preview size and reader, the controller lock is taken, and the open is
   * requested with the controller's state callback on the background handler.
   */
  private fun openCamera(width: Int, height: Int) {
    if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      requestCameraPermission()
      return
    }
    try {
      val cameraId = findCameraId(width, height)
      val manager = activity!!.getSystemService(cameraServiceName) as CameraManager
      // A RuntimeException for a failed lock is not caught by the handlers below, so it reaches
      // the caller.
      if (!cameraController!!.tryLock()) {
        throw RuntimeException("Time out waiting to lock camera opening.")
      }
      // Opening is asynchronous; the result arrives at the controller's state callback on the
      // background thread.
      manager.openCamera(
          cameraId,
          cameraController!!.getStateCallback(),
          backgroundThread!!.getHandler()
                        )
    } catch (e: CameraAccessException) {
      showCameraErrorDialog()
      e.printStackTrace()
    } catch (e: InterruptedException) {
      showCameraErrorDialog()
      throw RuntimeException("Interrupted while trying to lock camera opening.", e)
    }
  }

  /**
   * Closes the controller first, then the reader, and clears the reader so that findCameraId
   * creates a new one on the next open.
   */
  private fun closeCamera() {
    cameraController!!.close()
    if (imageReader != null) {
      imageReader!!.close()
      imageReader = null
    }
  }

  /**
   * Maps the camera buffer onto the TextureView for the current display rotation. For 90 and 270
   * the buffer rectangle, with its sides swapped, is centred on the view, scaled to cover it and
   * rotated back. For 180 it is only rotated half a turn.
   */
  private fun configureTransform(viewWidth: Int, viewHeight: Int) {
    // Size changes that come before findCameraId has chosen a preview size are ignored.
    if (previewSize == null) return
    val rotation = activity!!.windowManager!!.defaultDisplay!!.rotation
    val matrix = Matrix()
    val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
    // Width and height are swapped because the camera's output sizes are in landscape orientation.
    val bufferRect = RectF(0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat())
    val cX = viewRect.centerX()
    val cY = viewRect.centerY()
    if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
      bufferRect.offset(cX - bufferRect.centerX(), cY - bufferRect.centerY())
      matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
      // The divisions are on Floats, so 1920 / 1080 gives about 1.78.
      val scale = Math.max(
          viewHeight.toFloat() / previewSize!!.height,
          viewWidth.toFloat() / previewSize!!.width)
      matrix.postScale(scale, scale, cX, cY)
      // ROTATION_90 has value 1, giving 90 × (1 − 2) = −90 degrees; ROTATION_270 has value 3,
      // giving +90 degrees.
      matrix.postRotate((90 * (rotation - 2)).toFloat(), cX, cY)
    } else if (Surface.ROTATION_180 == rotation) {
      matrix.postRotate(180f, cX, cY)
    }
    requireView().findViewById<CameraView>(R.id.camera_view).setTransform(matrix)
    requireView().findViewById<CameraView>(R.id.camera_view).requestLayout()
  }

  private fun initSensorManager() {
    sensorManager = activity!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  }

  /**
   * Returns the first camera that is not front-facing and has a stream configuration map. As a
   * side effect it sets previewSize, applies the transform and creates the JPEG ImageReader that
   * delivers captures on the background handler. It returns null if no camera qualifies or a
   * NullPointerException is raised.
   */
  private fun findCameraId(width: Int, height: Int): String? {
    val manager = activity!!.getSystemService(cameraServiceName) as CameraManager
    try {
      for (cameraId in manager.cameraIdList) {
        val characteristics = manager.getCameraCharacteristics(cameraId)

        // フロントカメラは使用しない
        val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
          continue
        }

        // A camera without a configuration map is skipped, not treated as an error.
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: continue

        // The JPEG capture size also serves as the aspect ratio that preview sizes must match.
        val largest = chooseBestSize(map.getOutputSizes(ImageFormat.JPEG))
        choosePreviewSize(map.getOutputSizes(SurfaceTexture::class.java), width, height, largest)
        configureTransform(width, height)
        // The reader holds up to two images; its listener runs on the background handler, so
        // readBitmap runs off the UI thread.
        imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2)
        imageReader!!.setOnImageAvailableListener(onImageAvailableListener, backgroundThread!!.getHandler())
        return cameraId
      }
    } catch (e: CameraAccessException) {
      e.printStackTrace()
    } catch (ne: NullPointerException){
      Timber.d("Camera Error:not support Camera2API")
    }

    return null
  }

  private fun showCameraErrorDialog() {
    android.support.v7.app.AlertDialog.Builder(activity!!)
        .setTitle(resources.getString(R.string.camera_open_error_dialog_title))
        .setMessage(resources.getString(R.string.camera_open_error_dialog_message))
        .setPositiveButton("OK", null)
        .show()
  }

  /**
   * Copies the JPEG bytes from the first plane of the newest image, decodes them, trims the result
   * to the preview area and rotates it by the orientation saved in rotationDegrees.
   */
  private fun readBitmap(reader: ImageReader): Bitmap {
    val image = reader.acquireLatestImage()
    val plane = image.planes[0]
    val buffer = plane.buffer
    val data = ByteArray(buffer.remaining())
    buffer.get(data)
    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
    // The trim is done before the rotation, so trimToPreview works on the frame as the sensor
    // delivered it.
    return rotateBitmap(trimToPreview(bitmap), rotationDegrees.toFloat())
  }

  /**
   * Returns the provided size that equals the capture target size.
   * If there is none, returns the first provided size smaller than the target in both dimensions.
   * @param outputSizes
   * @return best size
   */
  private fun chooseBestSize(
      outputSizes: Array<Size>): Size {
    // target1 is compared with heights and target2 with widths. With no exact match, the size must
    // be strictly smaller in both dimensions, and the first such size in the given order is used.
    val target1: Int = CaptureSize.photoHeight
    val target2: Int = CaptureSize.photoWidth
    val exactSizeFound: Boolean = outputSizes.any ({
      (target1 == it.height ) and (target2 == it.width)
    })
    val bigEnough = ArrayList<Size>()
    if (exactSizeFound) {
      for (option in outputSizes) {
        if ( (target1 == option.height ) and (target2 == option.width)) {
            bigEnough.add(option)
        }
      }
    } else {
      for (option in outputSizes) {
        if ((target1 > option.height ) and (target2 > option.width) ) {
          bigEnough.add(option)
        }
      }
    }
    // If no size qualifies, the list is empty and this index throws IndexOutOfBoundsException.
    return bigEnough[0]
  }

  /**
   * Chooses the preview size with the aspect ratio of [aspectRatio] that covers the view,
   * stores it in previewSize and fits `camera_view` to it.
   * @param choices
   * @param textureViewWidth
   * @param textureViewHeight
   * @param aspectRatio
   */
  private fun choosePreviewSize(
      choices: Array<Size>,textureViewWidth: Int,textureViewHeight: Int,aspectRatio: Size) {
    // Keeps the sizes whose ratio equals the capture size (integer arithmetic) and that cover the
    // view with their sides swapped. An exact match with the capture size wins, otherwise the
    // smallest by area; the view's aspect ratio is then set to match.
    val bigEnough = ArrayList<Size>()
    val w = aspectRatio.width
    val h = aspectRatio.height
    // Example: capture 4000×3000 and option 1440×1080 give 1440 × 3000 / 4000 = 1080, a match;
    // with a 1080-wide, 1440-tall view, 1440 ≥ 1440 and 1080 ≥ 1080, so it is kept.
    for (option in choices) {
      if (option.height == option.width * h / w &&
          option.width >= textureViewHeight && option.height >= textureViewWidth) {
        bigEnough.add(option)
      }
    }

    // Every pass sets the smallest-area size and only an exact match stops the loop, so the result
    // is an exact match if one exists, otherwise the smallest candidate.
    if (bigEnough.size > 0) {
      for (option in bigEnough) {
        if (option.width == aspectRatio.width && option.height == aspectRatio.height) {
          previewSize = Size(option.width, option.height)
          break
        }
        previewSize = Collections.min(bigEnough, AreaComparator())
      }
    } else {
      Timber.d("Couldn't find any suitable preview size")
      // With no candidate, the first size in the camera's own order is used without any ratio
      // check.
      previewSize = choices[0]
    }

    // In portrait the sides are passed swapped so that the view keeps the sensor ratio on its
    // rotated axes.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      requireView().findViewById<CameraView>(R.id.camera_view).setAspectRatio(previewSize!!.width, previewSize!!.height)
    } else {
      requireView().findViewById<CameraView>(R.id.camera_view).setAspectRatio(previewSize!!.height, previewSize!!.width)
    }
  }

  /**
   * Orders sizes by pixel count, taking the sign of the difference in Long. Example: 1920×1080
   * (2,073,600) against 1440×1080 (1,555,200) returns 1.
   */
  class AreaComparator : Comparator<Size> {

    override fun compare(lhs: Size, rhs: Size): Int {
      // We cast here to ensure the multiplications won't overflow
      return java.lang.Long.signum(
          lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height
      )
    }

  }

  /**
   * Chooses the turn from the device orientation given: 0 turns the bitmap 90 degrees, 90 turns it
   * 180, and 270 turns it 0. Any other value, such as 180, leaves the matrix as identity. A new
   * filtered bitmap is always created.
   */
  private fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Float): Bitmap {
    val matrix = Matrix()
    if (rotationDegrees == 0f) {
      matrix.postRotate(90f)
    } else if (rotationDegrees == 90f) {
      matrix.postRotate(180f)
    } else if (rotationDegrees == 270f) {
      matrix.postRotate(0f)
    }
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.width,
        bitmap.height,
        matrix, true
    )
  }

  /**
   * 撮影画像をプレビューに表示されている範囲に切り出す
   * @param bitmap
   * @return 切り出し済みのBitmap
   */
  private fun trimToPreview(bitmap: Bitmap): Bitmap {
    // When margin1 is not negative the crop height is getScreenWidth(), so the region runs from
    // margin1 down to the bitmap's bottom edge. For example, a 1920×1440 frame with crop width
    // 1080 and bottom 1600 keeps columns 0–1600 and rows 360–1440. A frame shorter than the crop
    // width is returned whole.
    val margin1 = bitmap.height - App.getScreenWidth()
    // Visible preview height: the fragment frame minus the bottom navigation bar. computeCropSize
    // limits it by the bitmap width and uses it as the crop width.
    val bottom = requireView().findViewById<FrameLayout>(R.id.fragment_clip_photo_frame_layout).height -
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).height
    val size: Pair<Int,Int> = computeCropSize(Triple(bottom, App.getScreenWidth(), bitmap))

    val width: Int = size.first
    val height: Int = size.second

    if (margin1 >= 0) {
      return Bitmap.createBitmap(bitmap,0,margin1,width,height)
    }
    return bitmap
  }

  /**
   * Limits the first value to the bitmap width and the second to its height. Example: (1600, 1080)
   * for a 1920×1440 bitmap gives (1600, 1080); (2000, 1500) gives (1920, 1440).
   */
  private fun computeCropSize(g: Triple<Int, Int, Bitmap>): Pair<Int, Int> {
    val x = g.first
    val b: Int = g.second
    val maxX = g.third.width
    val maxY = g.third.height

    val _x = if (x > maxX) maxX else x

    val _y = if (b > maxY) maxY else b

    return Pair(_x, _y)
  }

  /**
   * 広告とボトムナビゲーションに隠れるプレビュー下部を画像から取り除く
   */
  private fun trimBottom(bitmap: Bitmap): Bitmap {
    // Only an unrotated image is trimmed; onActivityResult sets rotationDegrees to 0 before
    // calling, so gallery images are trimmed here.
    if (rotationDegrees != 0) {
      return bitmap
    }
    val adHidden = PreferenceHelper.getBooleanPref(App.instance, AppConstants.PreferenceKeys.INSTANCE.purchaseKey)
    val availableHeight: Int
    // The ad height is subtracted when AdHelper.resetAdShown() returns true or the boolean stored
    // under purchaseKey is false; otherwise the whole frame height counts as available.
    if (AdHelper.resetAdShown() || !adHidden) {
      availableHeight = requireView().findViewById<FrameLayout>(R.id.fragment_clip_photo_frame_layout).height -
          requireView().findViewById<AdView>(R.id.ad_clip_photo_view).height
    } else {
      availableHeight = requireView().findViewById<FrameLayout>(R.id.fragment_clip_photo_frame_layout).height
    }
    // The part of the camera view covered by the bottom bar is the bar height minus the free space
    // below the camera view. Example: frame 1800, ad 150, camera 1440, bar 300: 300 − (1650 −
    // 1440) = 90 px.
    val hiddenHeight = requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).height -
        (availableHeight - requireView().findViewById<CameraView>(R.id.camera_view).height)
    val hidden: Float = if (hiddenHeight < 0) 0f else hiddenHeight.toFloat()
    val hiddenRate = hidden / requireView().findViewById<CameraView>(R.id.camera_view).height
    val percent = 100f
    // The covered share is removed from the bottom of the bitmap: with 90/1440 = 6.25% covered, a
    // 1920-pixel-high bitmap keeps 19.2 × 93.75 = 1800 rows.
    val trimmedHeight = bitmap.height / percent * (percent - hiddenRate * percent)
    val trimmedBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, trimmedHeight.toInt())
    return trimmedBmp
  }

  /**
   * Moves the crop image vertically by the given amount, with no horizontal shift; showCropView
   * uses it to centre images vertically.
   */
  private fun applyCropRotation(height: Float) {
    ViewUtils.setImageTranslation(requireView().findViewById<CropImageView>(R.id.crop_image_view),0f,height)
  }

  /**
   * Moves the crop image horizontally by the given amount, with no vertical shift; showCropView
   * uses it to centre narrow portrait images.
   */
  private fun applyCropTranslation(width: Float) {
    ViewUtils.setImageTranslation(requireView().findViewById<CropImageView>(R.id.crop_image_view),width,0f)
  }

  /**
   * Turns a view around its centre from fromAngle to angle over the given time.
   */
  private fun animateRotation(
      angle: Float,
      icon: View,
      fromAngle: Float = 0f,
      time: Long = AppConstants.DelayValues.INSTANCE.pauseDelay
  ) {
    // Ignored outside the camera screen, so icons do not turn while cropping or on the thumbnail
    // view.
    if ( viewState != ViewState.CAMERA.value ) return
    val rotationAnimation = RotateAnimation(
        fromAngle,
        angle,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    rotationAnimation.duration = time
    // fillAfter keeps the final angle after the animation ends; the view's own rotation is never
    // changed.
    rotationAnimation.fillAfter = true
    icon.startAnimation(rotationAnimation)
  }

  /**
   * If a rationale is needed, a dialog asks again on OK and finishes the activity on cancel;
   * otherwise the permission is requested at once. The answer arrives in
   * onRequestPermissionsResult.
   */
  private fun requestCameraPermission() {
    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
      android.support.v7.app.AlertDialog.Builder(context!!)
          .setMessage("Request Permission")
          .setPositiveButton(android.R.string.ok) { dialog, which ->
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode
            )
          }
          .setNegativeButton(android.R.string.cancel) { dialog, which -> activity!!.finish() }
          .show()
      return
    }
    requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
  }

  /**
   * Returns the screen to live capture: it resets flags and the bottom bar, opens the camera or
   * waits for its texture, and hides the crop and thumbnail layers. Any IllegalStateException, for
   * example from requireView with no view, finishes the activity.
   */
  fun startCameraView() {
    try {
      // Setting CAMERA enables the orientation listener again through the viewState setter.
      viewState = ViewState.CAMERA.value
      requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout).visibility =
          View.VISIBLE
      // The delayed task looks the view up with view?, so it does nothing if the fragment's view
      // is gone by then.
      Handler().postDelayed(
          {
            val progressLayout = view?.findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout)
            if (progressLayout != null) {
              progressLayout.visibility = View.GONE
            }
          },
          Timeouts.shortDelay
      )
      activity!!.findViewById<ImageButton>(R.id.light_toggle_button).isClickable = true
      activity!!.findViewById<ImageButton>(R.id.light_toggle_button).isSelected =
          ClipPhotoActivity.isLightOn()
      if (!galleryImageSelected) {
        Handler().postDelayed({ }, Timeouts.longDelay)
      }
      // The flag lasts only until the camera view returns.
      galleryImageSelected = false
      updateBottomNav(TransitionStep.RE_START_CAMERA_VIEW.value)

      val view = requireView()
      // If the texture already exists the listener would not fire again, so the camera must be
      // opened directly here.
      if (view.findViewById<CameraView>(R.id.camera_view).isAvailable) {
        openCamera(
            view.findViewById<CameraView>(R.id.camera_view).width,
            view.findViewById<CameraView>(R.id.camera_view).height
        )
      } else {
        view.findViewById<CameraView>(R.id.camera_view).surfaceTextureListener =
            surfaceTextureListener
      }
      view.findViewById<CameraView>(R.id.camera_view).visibility = View.VISIBLE
      view.findViewById<CropImageView>(R.id.crop_image_view).visibility = View.GONE
      view.findViewById<View>(R.id.fill_background_margin_view).visibility = View.GONE
      view.findViewById<FrameLayout>(R.id.thumb_create_frame_layout).visibility = View.GONE
    } catch (j: IllegalStateException) {
      j.printStackTrace()
      activity?.finish()
    }
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

  /**
   * Builds the objects onResume needs (sensor manager, background thread, controller link) and
   * connects every bottom bar and guide icon to its listener. The thread is only created here;
   * onResume starts it.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initSensorManager()
    backgroundThread = BackgroundThread()
    // CameraController is used here as a single shared object, and this fragment is registered as
    // its surface source.
    cameraController = CameraController
    cameraController!!.setSurfaceSource(this)
    CameraController.setSurfaceSource(this)
    requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo)
        .setOnNavigationItemSelectedListener(bottomNavListener)
    requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo2)
        .setOnNavigationItemSelectedListener(bottomNavListener)
    requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo3)
        .setOnNavigationItemSelectedListener(bottomNavListener)
    requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo22)
        .setOnNavigationItemSelectedListener(bottomNavListener)
    requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo23)
        .setOnNavigationItemSelectedListener(bottomNavListener)
    requireView().findViewById<ImageView>(R.id.rotate_icon1)
        .setOnTouchListener(rotateIconTouchListener)
    requireView().findViewById<ImageView>(R.id.rotate_icon2)
        .setOnTouchListener(rotateIconTouchListener)
    requireView().findViewById<ImageView>(R.id.rotate_icon3)
        .setOnTouchListener(rotateIconTouchListener)
    // The banner is requested here; trimBottom later reads its height for gallery images.
    AdHelper.showBannerAd(requireView().findViewById<AdView>(R.id.ad_clip_photo_view))
    requireView().findViewById<CameraView>(R.id.camera_view).setOnTouchListener(CameraTouchListener())
    // 処理中はプログレス表示の下の画面へタッチを通さない
    requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout)
        .setOnTouchListener { _, _ -> true }
  }

  /**
   * Reads the picked image twice, once for its EXIF rotation and once to decode it upright,
   * because the first stream is used up by the EXIF read. The shape then decides photoMode and
   * whether trimBottom runs before saveTempBitmap.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
      rotationDegrees = 0
      cropReady = true
      var inputStream1: java.io.InputStream? = null
      var inputStream2: java.io.InputStream? = null
      try {
        // Two streams are opened from the same Uri; finally closes both.
        inputStream1 = activity?.contentResolver?.openInputStream(data?.data)
        inputStream2 = activity?.contentResolver?.openInputStream(data?.data)
        val rotation = BitmapUtils.getExifRotation(inputStream1!!)
        val bitmap = BitmapUtils.rotateBitmap(inputStream2!!, rotation)
        galleryImageSelected = true

        // 切取画面の背景の灰色領域を描画
        requireView().findViewById<View>(R.id.fill_background_margin_view).visibility =
            View.VISIBLE

        // Example with a 1080-pixel screen: 4000×3000 is HORIZONTAL, 1000×2000 is NARROW_VERTICAL
        // and saved without trimming, and 3000×4000 is NORMAL.
        if (bitmap.width >= bitmap.height) {
          photoMode = PhotoMode.GALLERY_PHOTO_HORIZONTAL.value
        } else {
          if (App.getScreenWidth() >= bitmap.width) {
            photoMode = PhotoMode.GALLERY_PHOTO_NARROW_VERTICAL.value
            // A narrow portrait image is saved whole, and showCropView then scales it to the frame
            // height and centres it.
            saveTempBitmap(bitmap)
            return
          } else {
            photoMode = PhotoMode.GALLERY_PHOTO_NORMAL.value
          }
        }
        // Landscape and wide portrait images lose the part hidden under the bottom bar before they
        // are saved.
        saveTempBitmap(trimBottom(bitmap))
      } catch (e: Exception) {
      } finally {
        // Exceptions from close are swallowed so that the second stream is still closed.
        try { inputStream1?.close() } catch (e: IOException) { }
        try { inputStream2?.close() } catch (e: IOException) { }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,        container: ViewGroup?,        savedInstanceState: Bundle?
                           ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_clip_photo, container, false)
  }

  /**
   * Stops camera work in the order it depends on: camera and reader first, then the thread whose
   * handler they use. The CAMERA_CLOSE state then turns off the orientation listener and the
   * sensors are unregistered.
   */
  override fun onPause() {
    closeCamera()

    backgroundThread!!.stop()

    viewState = ViewState.CAMERA_CLOSE.value
    sensorManager!!.unregisterListener(this)
    Log.e("", "camera_view.height : " + requireView().findViewById<CameraView>(R.id.camera_view).height)
    Log.e("", "camera_view.width  : " + requireView().findViewById<CameraView>(R.id.camera_view).width )
    super.onPause()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    // Only a denial is handled: a result that is not exactly one PERMISSION_GRANTED shows a dialog
    // whose OK finishes the activity.
    if (requestCode == cameraPermissionRequestCode) {
      if (grantResults.size != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        android.support.v7.app.AlertDialog.Builder(context!!)
            .setMessage("Need Camera Permission")
            .setPositiveButton(android.R.string.ok) { dialogInterface, which ->
              activity!!.finish()
            }
            .show()
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * Finishes the activity if the presenter was never set or its onStart throws, starts the
   * background thread, opens the camera or waits for the texture, and registers both sensors.
   */
  override fun onResume() {
    super.onResume()
    try {
      // finish() does not return from this method, so onStart still runs and an uninitialized
      // presenter is caught below.
      if (!hasViewModel()){
        activity!!.finish()
      }
      mClipPhotoViewModel.onStart()
    } catch (j: UninitializedPropertyAccessException) {
      activity!!.finish()
    } catch (r: RuntimeException) {
      activity!!.finish()
    }
    // The thread must run before openCamera, because findCameraId and openCamera pass its handler.
    backgroundThread!!.start()

    val view = requireView()
    if (view.findViewById<CameraView>(R.id.camera_view).isAvailable) {
      openCamera(
          view.findViewById<CameraView>(R.id.camera_view).width,
          view.findViewById<CameraView>(R.id.camera_view).height
      )
    } else {
      view.findViewById<CameraView>(R.id.camera_view).surfaceTextureListener =
          surfaceTextureListener
    }
    viewState = ViewState.CAMERA.value
    // SENSOR_DELAY_GAME gives frequent updates so that pitch and roll follow the device closely.
    sensorManager!!.registerListener(
        this,
        sensorManager!!.getDefaultSensor(
            Sensor.TYPE_ACCELEROMETER
        ),
        SensorManager.SENSOR_DELAY_GAME
    )
    sensorManager!!.registerListener(
        this,
        sensorManager!!.getDefaultSensor(
            Sensor.TYPE_MAGNETIC_FIELD
        ),
        SensorManager.SENSOR_DELAY_GAME
    )
  }

  /**
   * Keeps the latest reading from each sensor and recomputes pitch and roll in degrees from both
   * after every event.
   */
  override fun onSensorChanged(event: SensorEvent) {
    when (event.sensor.type) {
      // The values are cloned because a SensorEvent's array can be reused by the framework for
      // later events.
      Sensor.TYPE_ACCELEROMETER -> accelerometerValues = event.values.clone()
      Sensor.TYPE_MAGNETIC_FIELD -> magnetometerValues = event.values.clone()
      else -> {
      }
    }
    SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)
    SensorManager.getOrientation(rotationMatrix, orientationAngles)
    // getOrientation returns azimuth, pitch and roll in radians at indices 0, 1 and 2; 0.5 rad
    // becomes about 28.6 degrees.
    this.pitch = orientationAngles[1] * radiansToDegrees
    this.roll = orientationAngles[2] * radiansToDegrees
  }

  /**
   * These four overrides give CameraController the preview texture, the JPEG reader surface, the
   * chosen preview size and the background handler. Each uses !!, so it throws if called before
   * onResume and findCameraId have set these values.
   */
  override fun getSurfaceTexture(): SurfaceTexture
    = requireView().findViewById<CameraView>(R.id.camera_view).surfaceTexture

  override fun getSurface(): Surface
    = imageReader?.surface!!

  override fun getSize(): Size
    = previewSize!!

  override fun getHandler(): Handler
    = backgroundThread?.getHandler()!!

  /**
   * Passes each ACTION_DOWN to CameraController.onTouch and returns false so that the touch is not
   * consumed.
   */
  inner class CameraTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
      if (event.action == MotionEvent.ACTION_DOWN) {
        CameraController.onTouch()
      }
      return false
    }
  }

  /**
   * Lets onResume check the lateinit presenter without triggering
   * UninitializedPropertyAccessException.
   */
  private fun hasViewModel() : Boolean {
    return ::mClipPhotoViewModel.isInitialized
  }

  /**
   * Shows the guide image for 0, 90 or 270 and hides the other two; any other orientation, such as
   * 180, leaves them unchanged.
   */
  private fun updateGuides(orientation: Int) {
    if (orientation == 0) {
      requireView().findViewById<ImageView>(R.id.photo_guide_0).visibility = android.view.View.VISIBLE
      requireView().findViewById<ImageView>(R.id.photo_guide_90).visibility = android.view.View.GONE
      requireView().findViewById<ImageView>(R.id.photo_guide_270).visibility = android.view.View.GONE
    } else if (orientation == 90) {
      requireView().findViewById<ImageView>(R.id.photo_guide_0).visibility = android.view.View.GONE
      requireView().findViewById<ImageView>(R.id.photo_guide_270).visibility = android.view.View.GONE
      updateGuideLayoutParams()
      requireView().findViewById<ImageView>(R.id.photo_guide_90).visibility = android.view.View.VISIBLE
    } else if (orientation == 270) {
      requireView().findViewById<ImageView>(R.id.photo_guide_0).visibility = android.view.View.GONE
      requireView().findViewById<ImageView>(R.id.photo_guide_90).visibility = android.view.View.GONE
      requireView().findViewById<ImageView>(R.id.photo_guide_270).visibility = android.view.View.VISIBLE
    }
  }

  /**
   * Pins the 90-degree guide to the bottom, just above the camera bottom bar, using fresh
   * full-width layout params each time.
   */
  private fun updateGuideLayoutParams() {
    val params = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT)
    params.bottomMargin = requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).height
    params.gravity = Gravity.BOTTOM
    requireView().findViewById<ImageView>(R.id.photo_guide_90).layoutParams = params
  }

  /**
   * CAMERA enables the listener and the other three states disable it; any other value changes
   * nothing.
   */
  private fun updateOrientationListener(viewState: Int) {
    if (viewState == ViewState.CAMERA.value) {
      orientationListener!!.enable()
    } else if (viewState == ViewState.CLIP.value || viewState == ViewState.THUMB.value || viewState == ViewState.CAMERA_CLOSE.value) {
      orientationListener!!.disable()
    }
  }

  /**
   * Shows the bottom bar for a transition. The camera step shows bar 1 and the guides, the crop
   * step shows bar 2 or 22 and then 23 once cropStep equals maxCropStep, and the thumbnail step
   * shows bar 3.
   */
  private fun updateBottomNav(state: Int) {
    if (state == TransitionStep.RE_START_CAMERA_VIEW.value) {
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).visibility = android.view.View.VISIBLE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo2).visibility = android.view.View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo3).visibility = android.view.View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo22).visibility = android.view.View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo23).visibility = android.view.View.GONE
      requireView().findViewById<FrameLayout>(R.id.clip_photo_guide_frame_layout).visibility = android.view.View.VISIBLE
      updateGuides(0)
    } else if (state == TransitionStep.CROP_VIEW_START.value) {
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).visibility = android.view.View.GONE
      if (useFirstCropLayout) {
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo2).visibility = android.view.View.VISIBLE
        updateBottomBarButtons(CropStage.CROP_VIEW1.value)
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo22).visibility = android.view.View.GONE
      } else {
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo2).visibility = android.view.View.GONE
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo22).visibility = android.view.View.VISIBLE
        updateBottomBarButtons(CropStage.CROP_VIEW2.value)
      }
      // Any other cropStep keeps bar 2 or 22; at exactly 4 both are hidden and bar 23 replaces
      // them.
      if (cropStep != maxCropStep) return
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo2).visibility = View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo22).visibility = View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo23).visibility = View.VISIBLE
      updateBottomBarButtons(CropStage.CROP_VIEW3.value)
    } else if (state == TransitionStep.CROP_THUMB_VIEW_START.value) {
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).visibility = android.view.View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo2).visibility = android.view.View.GONE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo3).visibility = android.view.View.VISIBLE
      requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo22).visibility = android.view.View.GONE
      updateBottomBarButtons(CropStage.THUMB_VIEW.value)
    }
  }

  private fun updateBottomBarButtons(step: Int) {
    // ボタンの幅を画面幅の1/5（状態表示は2/5）に調整
    val splitWidth = App.getScreenWidth() / 5
    // Integer division: a 1080-pixel screen gives 216 px per button and 432 px for the status
    // image; on 1082 px the extra 2 px stay unused.
    val bottomNav: BottomNavigationView
    if (step == CropStage.CROP_VIEW1.value) {
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo2_left_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo2_state_clip).getLayoutParams().width = splitWidth * 2
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo2_center_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo2_right_btn).getLayoutParams().width = splitWidth
      bottomNav = requireView().findViewById(R.id.bottom_navigation_clip_photo2)
    } else if (step == CropStage.CROP_VIEW2.value) {
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo22_left_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo22_state_clip).getLayoutParams().width = splitWidth * 2
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo22_center_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo22_right_btn).getLayoutParams().width = splitWidth
      bottomNav = requireView().findViewById(R.id.bottom_navigation_clip_photo22)
    } else if (step == CropStage.CROP_VIEW3.value) {
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo23_left_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo23_state_clip).getLayoutParams().width = splitWidth * 2
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo23_center_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo23_right_btn).getLayoutParams().width = splitWidth
      bottomNav = requireView().findViewById(R.id.bottom_navigation_clip_photo23)
    } else if (step == CropStage.THUMB_VIEW.value) {
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo3_left_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo3_state_thumb).getLayoutParams().width = splitWidth * 2
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo3_center_btn).getLayoutParams().width = splitWidth
      requireView().findViewById<ImageView>(R.id.bottom_navigation_clip_photo3_right_btn).getLayoutParams().width = splitWidth
      bottomNav = requireView().findViewById(R.id.bottom_navigation_clip_photo3)
    } else {
      return
    }
    // Only a known step reaches this line, so shift mode is turned off only on the bar that was
    // just resized.
    BottomNavHelper.disableShiftMode(bottomNav)
  }

  /**
   * Sets THUMB first, which disables the orientation listener, then builds the scroll layout on
   * the UI thread because cropCallback may not run there.
   */
  private fun showThumb(bitmap: Bitmap) {
    viewState = ViewState.THUMB.value
    activity!!.runOnUiThread {
      setupThumbScrollLayout(bitmap)
      setupThumbScrollView()
    }
  }

  /**
   * Scales the cropped page to the screen width in pinch_view, hides the camera and crop layers,
   * shows the thumbnail bar and sets the border frame's height.
   */
  private fun setupThumbScrollLayout(sourceBitmap: Bitmap) {
    val sw = sourceBitmap.width.toFloat()
    val sh = sourceBitmap.height.toFloat()
    // Example: an 800×2000 page on a 1080-pixel screen gives scale 1.35 and a 1080×2700 view.
    val scale = App.getScreenWidth() / sw
    requireView().findViewById<PhotoView>(R.id.pinch_view).layoutParams =
        LinearLayout.LayoutParams((sw * scale).toInt(), (scale * sh).toInt())
    requireView().findViewById<CameraView>(R.id.camera_view).visibility = View.GONE
    requireView().findViewById<CropImageView>(R.id.crop_image_view).visibility = View.GONE
    requireView().findViewById<View>(R.id.fill_background_margin_view).visibility = View.VISIBLE
    requireView().findViewById<FrameLayout>(R.id.thumb_create_frame_layout).visibility = View.VISIBLE
    updateBottomNav(TransitionStep.CROP_THUMB_VIEW_START.value)
    val borderView = requireView().findViewById<View>(R.id.thumb_frame_border_view)
    val borderViewLp = borderView.layoutParams
    // On a 1080-pixel screen: 1080 / 100 × 13 × 1.5853659 ≈ 222.6, stored as 222 px.
    val height = (App.getScreenWidth().toFloat() / 100 * 13 * 1.5853659f).toInt()
    borderViewLp.height = height
    requireView().findViewById<View>(R.id.thumb_frame_border_view).requestLayout()
  }

  /**
   * Called for every scroll change. Once the offset reaches thumbScrollLimit, it stops the fling,
   * schedules a return to the limit and sends a synthetic ACTION_UP so that the current drag ends.
   */
  private fun scrollThumbTo(tempPosition: Int) {
    scrollPosition = tempPosition
    if (thumbScrollLimit <= scrollPosition) {
      // A zero-length smooth scroll stops any fling that is still running.
      requireView().findViewById<ScrollViewWithListener>(R.id.thumb_create_scroll_view).smoothScrollBy(0, 0)
      scrollThumbDelayed(scrollPosition, thumbScrollLimit)
      // イベントループが直ちに呼び出されるように、ダミーのイベントを作成する
      ignoreNextTouch = true
      val downTime = SystemClock.uptimeMillis()
      val ev = MotionEvent.obtain(downTime,
          downTime,
          MotionEvent.ACTION_UP,
          0.0f,
          0.0f,
          0)

      // The event is marked by ignoreNextTouch, so handleThumbScrollTouch consumes it without
      // changing any scroll state.
      requireView().findViewById<ScrollViewWithListener>(R.id.thumb_create_scroll_view).dispatchTouchEvent(ev)
    }
  }

  /**
   * Waits 200 ms so that pinch_view and the border have been measured with their new layout
   * params, then records the scroll limit and attaches the scroll and touch handlers.
   */
  private fun setupThumbScrollView() {
    Handler().postDelayed({
      // Example: a 2700-pixel image and a 222-pixel border give a limit of 2478.
      val t = requireView().findViewById<PhotoView>(R.id.pinch_view).height -
          requireView().findViewById<View>(R.id.thumb_frame_border_view).height

      thumbScrollLimit = t

      requireView().findViewById<ScrollViewWithListener>(R.id.thumb_create_scroll_view).setOnScrollListener(object: ScrollViewWithListener.ScrollListener {
        override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
          scrollThumbTo(t)
        }
      })
      requireView().findViewById<ScrollViewWithListener>(R.id.thumb_create_scroll_view).setOnTouchListener(object: View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
          return handleThumbScrollTouch(v, event)
        }
      })
    }, 200L)
  }

  /**
   * Turns the guide and the icons to landscape only when they are upright (guideRotated false),
   * and turns them back only from a rotated position when the device returns to 0. Going straight
   * from 90 to 270, or reaching 180, does nothing.
   */
  private fun rotateGuideIcons() {
    if (deviceOrientation == 90 && !guideRotated) {
      updateGuides(deviceOrientation)
      val linear_layout = requireView().findViewById<LinearLayout>(R.id.photo_guide_explanation_linear_layout)

      animateRotation(-90f, linear_layout)
      animateRotation(-90f, requireView().findViewById<ImageView>(R.id.rotate_icon1))
      animateRotation(-90f, requireView().findViewById<ImageView>(R.id.rotate_icon2))
      animateRotation(-90f, requireView().findViewById<ImageView>(R.id.rotate_icon3))
      guideRotation = 90

      (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.btn_add)
    } else if (deviceOrientation == 270 && !guideRotated) {
      updateGuides(deviceOrientation)
      animateRotation(
          90f,
          requireView().findViewById<LinearLayout>(R.id.photo_guide_explanation_linear_layout)
      )
      animateRotation(90f, requireView().findViewById<ImageView>(R.id.rotate_icon1))
      animateRotation(90f, requireView().findViewById<ImageView>(R.id.rotate_icon2))
      animateRotation(90f, requireView().findViewById<ImageView>(R.id.rotate_icon3))
      guideRotation = 270
    } else {
      // The return animation starts from the stored angle: −90 for 90 and +90 for 270, so the
      // icons turn back from where they stopped.
      if (deviceOrientation == 0 && guideRotated) {
        updateGuides(deviceOrientation)
        val angle: Float? = when (guideRotation) {
          0 -> 0f
          90 -> -90f
          270 -> 90f
          else -> null
        }
        if (angle != null) {
          animateRotation(0f, requireView().findViewById<LinearLayout>(R.id.photo_guide_explanation_linear_layout), angle)
          animateRotation(0f, requireView().findViewById<ImageView>(R.id.rotate_icon1), angle)
          animateRotation(0f, requireView().findViewById<ImageView>(R.id.rotate_icon2), angle)
          animateRotation(0f, requireView().findViewById<ImageView>(R.id.rotate_icon3), angle)
        }
        guideRotation = 0
        guideRotated = false
      }
      return
    }
    // Reached only after the 90 or 270 branch, so the next call ignores landscape until the device
    // returns to 0.
    guideRotated = true
  }

  /**
   * Writes the bitmap as a JPEG at quality 100 to filesDir/tmp, named by a timestamp, then closes
   * the camera, disables the light button and opens the crop view. The crop view is opened even
   * when writing failed.
   */
  private fun saveTempBitmap(bitmap: Bitmap) {
    // showCropView reads the rotation set here, which comes from the orientation at the time of
    // saving.
    rotationDegrees = deviceOrientation
    val timeStamp = TimeUtils.formatTimestamp()

    val path = activity!!.filesDir.path
    val fileName = timeStamp+".jpg"
    // The tmp folder is created when missing; photoUri points at this file for both loading and
    // cropping.
    photoFilePath = path+"/tmp/"+ fileName

    val filePath: File = File(path,"tmp")

    if (!filePath.exists()) filePath.mkdir()
    photoUri = Uri.fromFile(File(photoFilePath))

    try {
      val output = FileOutputStream(photoFilePath)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
      output.close()

      Timber.d("クリップ処理に使用する撮影画像の保存完了")
    }
    catch (e: FileNotFoundException){
      Timber.d("クリップ処理に使用する撮影画像の保存失敗(FileNotFoundException)")
      e.printStackTrace()
    }catch (e: IOException){
      Timber.d("クリップ処理に使用する撮影画像の保存失敗(IOException)")
      e.printStackTrace()
    }
    // The camera is closed once per saved image, and startCameraView opens it again later.
    closeCamera()
    val lighton = activity!!.findViewById<ImageButton>(R.id.light_toggle_button)
    lighton.isClickable = false
    showCropView(bitmap)
  }

  /**
   * Sizes the crop view so the image fills the display width, or for narrow portrait gallery
   * images the frame height above the bar. The image is then loaded asynchronously, the crop bar
   * shown, and the view shifted by the photo mode and rotation.
   */
  private fun showCropView(bitmap: Bitmap) {
    val metrics = DisplayMetrics()
    activity!!.windowManager.defaultDisplay.getMetrics(metrics)
    var scale = metrics.widthPixels.toDouble() / bitmap.width // 端末ディスプレイのX軸座標とビットマップの表示されるX軸座標の差を埋める
    // Example: frame 1800, bar 200 and a 1000×2000 image give scale 0.8 and an 800×1600 view.
    if (photoMode == PhotoMode.GALLERY_PHOTO_NARROW_VERTICAL.value) {
      scale =
          (requireView().findViewById<FrameLayout>(R.id.fragment_clip_photo_frame_layout).height.toDouble() -
              requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).height) /
              bitmap.height
    }
    val width = (bitmap.width * scale).toInt()
    val height = (scale * bitmap.height).toInt()
    activity!!.runOnUiThread {
      requireView().findViewById<CropImageView>(R.id.crop_image_view).layoutParams =
          FrameLayout.LayoutParams(width, height)
      // The crop frame cannot be made smaller than half the view height.
      requireView().findViewById<CropImageView>(R.id.crop_image_view).setMinFrameSizeInPx(height / 2)
      CameraController.setLightEnabled(false)
      activity!!.findViewById<ImageButton>(R.id.light_toggle_button).isSelected = false
      requireView().findViewById<CropImageView>(R.id.crop_image_view).load(photoUri).execute(loadCallback)
      updateBottomNav(TransitionStep.CROP_VIEW_START.value)
      requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout).visibility =
          View.GONE
      ViewUtils.setImageTranslation(requireView().findViewById<CropImageView>(R.id.crop_image_view), 0f, 0f)
      // A narrow image is centred horizontally, (1080 − 800) / 2 = 140 px in the example above;
      // NORMAL is left at the top. HORIZONTAL, and camera photos taken with a rotation other than
      // 0, fall through to vertical centring.
      if (rotationDegrees == 0 || photoMode != PhotoMode.PHOTO.value) {
        if (photoMode == PhotoMode.GALLERY_PHOTO_NARROW_VERTICAL.value) {
          val offset = ((App.getScreenWidth() - width) / 2).toFloat()
          applyCropTranslation(offset)
          photoMode = PhotoMode.PHOTO.value
          return@runOnUiThread
        }
        if (photoMode != PhotoMode.GALLERY_PHOTO_HORIZONTAL.value) {
          photoMode = PhotoMode.PHOTO.value
          return@runOnUiThread
        }
      }
      // Example: a 1080×729 view with a 200-pixel bar moves down by (729 − 200) / 2 = 264 px,
      // using integer division.
      val top = ((height - requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_clip_photo).height) / 2).toFloat()
      applyCropRotation(top)
      photoMode = PhotoMode.PHOTO.value
    }
  }

  /**
   * Shows the progress overlay and crops the loaded Uri; the result and all further steps are
   * handled in cropCallback.
   */
  private fun startCrop() {
    requireView().findViewById<FrameLayout>(R.id.clip_photo_progress_bar_frame_layout).visibility = View.VISIBLE
    requireView().findViewById<CropImageView>(R.id.crop_image_view).crop(photoUri).execute(cropCallback)
  }

  /**
   * Maps the crop rectangle from the CropImageView's bitmap to the saved file, so the page is cut
   * at file resolution. Example: view bitmap 1000×750 and file 2000×1500 give ratio 2, so the
   * rectangle (100, 50, 600, 450) becomes x 200, y 100, 1000×800.
   */
  private fun cropBitmapByRect(): Bitmap {
    val croppedBitmap = requireView().findViewById<CropImageView>(R.id.crop_image_view).imageBitmap
    val croppedWidth = croppedBitmap.width.toFloat()
    val croppedHeight = croppedBitmap.height.toFloat()

    val beforeCroppingBitmap = BitmapFactory.decodeFile(photoFilePath)
    val bitmapWidth = beforeCroppingBitmap.width.toFloat()
    val bitmapHeight = beforeCroppingBitmap.height.toFloat()

    // The two ratios are kept separate, so a difference in aspect ratio between the bitmap and the
    // file is still mapped on each axis.
    val widthRatio = bitmapWidth / croppedWidth
    val heightRatio = bitmapHeight / croppedHeight
    val actualCropRect = requireView().findViewById<CropImageView>(R.id.crop_image_view).actualCropRect
    val top = actualCropRect.top * heightRatio
    val bottom = actualCropRect.bottom * heightRatio
    val left = actualCropRect.left * widthRatio
    val right = actualCropRect.right * widthRatio
    return Bitmap.createBitmap(
      beforeCroppingBitmap,
      left.toInt(),
      top.toInt(),
      (right - left).toInt(),
      (bottom - top).toInt(),
      Matrix(),
      true
    )
  }

  /**
   * サムネイル枠に表示されている範囲を画像から切り出す
   */
  private fun captureThumbBitmap(): Bitmap {
    // Draws pinch_view into a bitmap and cuts a full-width strip under the border frame at the
    // last recorded scrollY. The strip is shifted up so it ends at the bottom edge, and never
    // starts above row 0.
    val pinchView = requireView().findViewById<PhotoView>(R.id.pinch_view)
    val imageBitmap = pinchView.toBitmap()

    val borderView = requireView().findViewById<View>(R.id.thumb_frame_border_view)
    // toBitmap draws at the view's own size, so this height equals the border height and the ratio
    // is 1 in practice.
    val heightOfFrameBorderView = imageBitmap.height.toFloat() * borderView.height / pinchView.height
    val ratio = heightOfFrameBorderView / borderView.height
    var startY = scrollY * ratio
    // Example: image 2700, frame 222 and scrollY 2600 give 2822 > 2700, so startY moves up by 122
    // to 2478.
    if (imageBitmap.height <= startY + heightOfFrameBorderView) {
      startY -= startY + heightOfFrameBorderView - imageBitmap.height
    }
    val thumbBitmap = Bitmap.createBitmap(
        imageBitmap,
        0,
        (if (0 > startY) 0f else startY).toInt(),
        imageBitmap.width,
        heightOfFrameBorderView.toInt()
    )
    return thumbBitmap
  }

  /**
   * The first argument is the scroll position and the second the limit; after mediumDelay the view
   * scrolls back to the limit only if the position is still at or past it.
   */
  private fun scrollThumbDelayed(scrollPadX: Int,yValue: Int) {
    val handler = Handler()

    handler.postDelayed(
    {
      if (yValue > scrollPadX) return@postDelayed
      requireView().findViewById<ScrollViewWithListener>(R.id.thumb_create_scroll_view).smoothScrollTo(0, yValue)

    }, Timeouts.mediumDelay)
  }

  /**
   * Returns false to let the ScrollView scroll normally and true to block it. It records scrollY
   * for captureThumbBitmap, allows any scroll up to the limit and blocks further upward drags
   * beyond it.
   */
  private fun handleThumbScrollTouch(v: View, event: MotionEvent): Boolean {
    if (ignoreNextTouch) {
      ignoreNextTouch = false
      return true
    }
    scrollY = v.scrollY
    val currentTouchY: Int
    if (event.action == MotionEvent.ACTION_MOVE) {
      currentTouchY = event.y.toInt()
      // A rising y means the finger moves down the screen, which scrolls the content back toward
      // the top.
      if (previousTouchY < currentTouchY) {
        scrollingDown = true
      }
      previousTouchY = currentTouchY
    }
    // Up to the limit every touch is passed on, so free scrolling is allowed there.
    if (thumbScrollLimit >= v.scrollY) {
      return false
    }
    // Beyond the limit one downward move is allowed through and the flag is reset, so each further
    // move must be seen as downward again.
    if (scrollingDown) {
      scrollingDown = false
      return false
    }
    return true
  }
}
