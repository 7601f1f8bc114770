/*
 * Wraps CameraX so a scanner screen can show a camera preview and feed frames to a barcode
 * analyzer, tied to the given lifecycle owner. configurePreviewAndStart waits for the process
 * camera provider and attaches the surface and analyzer to lazily built use cases. It then binds
 * both through startCameraAndScanner and reports the result to the caller. The provider, the
 * current Camera and the lens selector are shared state: torch and flash calls act only while a
 * camera is bound, and flipCamera takes effect at the next bind.
 */
package com.ixlebex.alloy.widget.scanner.controller

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.launch

/**
 * Control the Camera's state.
 */
class AlloyCameraController(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {

    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(context)
    }
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private val previewUseCase by lazy { Preview.Builder().build() }
    /**
     * Keeping only the latest frame drops older frames while the analyzer is busy, so scanning
     * never works through a backlog.
     */
    private val imageAnalyzerUseCase by lazy {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    fun enableTorch(torch: Boolean) {
        camera?.cameraControl?.enableTorch(torch)
    }

    /**
     * Only swaps the selector; the bound camera keeps its lens until startCameraAndScanner or
     * startAnalyzer binds again.
     */
    fun flipCamera() {
        cameraSelector = if (isCameraFlipped()) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
    }

    /**
     * Reports false until a camera is bound, and again after stopCameraAndScanner clears it.
     */
    fun hasFlashUnit(): Boolean = camera?.cameraInfo?.hasFlashUnit() ?: false

    fun configurePreviewAndStart(
        surfaceProvider: Preview.SurfaceProvider,
        barcodeAnalyzer: ImageAnalysis.Analyzer,
        doAfter: (Boolean) -> Unit
    ) {
        cameraProviderFuture.addListener({
            lifecycleOwner.lifecycleScope.launch {
                // The block runs each time the owner reaches RESUMED and is cancelled when it
                // drops below that state, so every resume rebinds and calls doAfter again.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // get() does not wait here because the listener runs only after the future has
                    // completed.
                    cameraProvider = cameraProviderFuture.get()
                    setSurfaceProvider(surfaceProvider)
                    setBarcodeAnalyzer(barcodeAnalyzer)

                    doAfter(startCameraAndScanner())
                }
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun isPreviewBound(): Boolean = cameraProvider?.isBound(previewUseCase) ?: false

    fun isImageAnalyzerBound(): Boolean = cameraProvider?.isBound(imageAnalyzerUseCase) ?: false

    @SuppressLint("RestrictedApi")
    fun isCameraFlipped(): Boolean = cameraSelector.lensFacing == CameraSelector.LENS_FACING_FRONT

    fun unbindPreview() {
        cameraProvider?.unbind(previewUseCase)
    }

    /**
     * Returns true if a camera and barcode scanner are ready to bind to lifecycle. Returns false if
     * they are not.
     */
    fun startCameraAndScanner(): Boolean {
        if (cameraProvider == null) {
            return false
        }

        // Clearing earlier bindings first lets the bind below apply the current selector.
        stopCameraAndScanner()

        camera = cameraProvider?.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase, imageAnalyzerUseCase)

        return true
    }

    fun stopCameraAndScanner() {
        unbindAll()
        removeCamera()
    }

    fun startScanning() {
        // Skipped when the analyzer is already bound, so repeated calls don't rebind it.
        if (!isImageAnalyzerBound()) {
            startAnalyzer()
        }
    }

    fun stopScanning() {
        cameraProvider?.unbind(imageAnalyzerUseCase)
    }

    fun destroy() {
        stopCameraAndScanner()
        // From here on, startCameraAndScanner returns false until configurePreviewAndStart runs
        // again.
        cameraProvider = null
    }

    private fun unbindAll() {
        cameraProvider?.unbindAll()
    }

    private fun removeCamera() {
        camera = null
    }

    private fun startAnalyzer(): Boolean {
        val camera = cameraProvider?.let {
            // The stored camera is replaced by this analyzer-only bind; the result is false when
            // no provider exists yet.
            this.camera = it.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalyzerUseCase)
            true
        } ?: false

        return camera
    }

    private fun setSurfaceProvider(surfaceProvider: Preview.SurfaceProvider) {
        previewUseCase.setSurfaceProvider(surfaceProvider)
    }

    private fun setBarcodeAnalyzer(analyzer: ImageAnalysis.Analyzer) {
        // Analyzer callbacks run on the main thread.
        imageAnalyzerUseCase.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)
    }
}
