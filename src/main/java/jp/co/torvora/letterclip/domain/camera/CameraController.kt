package jp.co.torvora.letterclip.domain.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaActionSound
import android.view.Surface
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import jp.co.torvora.letterclip.ui.clipphoto.SurfaceSource

/**
 * Camera2 access for the camera screen. ClipPhotoFragment finds the camera, makes the ImageReader
 * and opens the device with [getStateCallback]; from then on this object keeps the device, shows the
 * preview on the source's SurfaceTexture and sends still captures to the source's ImageReader
 * surface. Java callers reach it through [companion].
 */
object CameraController {

    @JvmField
    val companion: CameraController = this

    private val cameraOpenCloseLock = Semaphore(1)
    private var surfaceSource: SurfaceSource? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var lightEnabled = false
    private var shutterSound: MediaActionSound? = null

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice = camera
            createPreviewSession()
        }

        override fun onDisconnected(camera: CameraDevice) {
            cameraOpenCloseLock.release()
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            onDisconnected(camera)
        }
    }

    fun setSurfaceSource(source: SurfaceSource) {
        surfaceSource = source
    }

    /**
     * Taken before CameraManager.openCamera and given back when the device opens or fails.
     */
    fun tryLock(): Boolean = cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)

    fun getStateCallback(): CameraDevice.StateCallback = stateCallback

    fun close() {
        try {
            cameraOpenCloseLock.acquire()
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            previewRequestBuilder = null
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    /**
     * Starts the preview again on [source].
     */
    fun refresh(source: SurfaceSource) {
        surfaceSource = source
        captureSession?.close()
        captureSession = null
        createPreviewSession()
    }

    /**
     * One JPEG still to the ImageReader surface; the picture arrives through the reader's listener.
     */
    fun takePicture() {
        val source = surfaceSource!!
        val builder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
        builder.addTarget(source.surface)
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        applyLight(builder)
        shutterSound?.play(MediaActionSound.SHUTTER_CLICK)
        captureSession!!.capture(builder.build(), null, source.handler)
    }

    /**
     * Focus on touch: one auto-focus trigger, then the preview goes on.
     */
    fun onTouch() {
        val session = captureSession ?: return
        val builder = previewRequestBuilder ?: return
        val handler = surfaceSource!!.handler
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START)
        session.capture(builder.build(), null, handler)
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE)
        session.setRepeatingRequest(builder.build(), null, handler)
    }

    /**
     * Records the torch state; the next preview or capture request applies it.
     */
    fun setLightEnabled(enabled: Boolean) {
        lightEnabled = enabled
    }

    /**
     * Switches the torch on the running preview.
     */
    fun setTorch(enabled: Boolean) {
        setLightEnabled(enabled)
        val builder = previewRequestBuilder ?: return
        applyLight(builder)
        captureSession?.setRepeatingRequest(builder.build(), null, surfaceSource!!.handler)
    }

    fun setShutterSound(sound: MediaActionSound) {
        shutterSound = sound
    }

    fun getSoundPool(): MediaActionSound = shutterSound!!

    private fun applyLight(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        builder.set(CaptureRequest.FLASH_MODE,
                if (lightEnabled) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
    }

    /**
     * The preview goes to the SurfaceTexture at the source's size; the session also holds the
     * ImageReader surface so that takePicture can use it.
     */
    private fun createPreviewSession() {
        val device = cameraDevice ?: return
        val source = surfaceSource!!
        val texture = source.surfaceTexture
        texture.setDefaultBufferSize(source.size.width, source.size.height)
        val previewSurface = Surface(texture)
        val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        builder.addTarget(previewSurface)
        previewRequestBuilder = builder
        device.createCaptureSession(listOf(previewSurface, source.surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        if (cameraDevice == null) return
                        captureSession = session
                        builder.set(CaptureRequest.CONTROL_AF_MODE,
                                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                        applyLight(builder)
                        session.setRepeatingRequest(builder.build(), null, source.handler)
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                    }
                }, source.handler)
    }
}
