/*
 * Hosts a back-camera CameraX preview and an ML Kit barcode analyzer, and passes detected barcodes
 * to a caller-supplied listener. start() stores the listener and checks camera permission, or
 * leaves that check to onViewCreated when the fragment is not yet added. configurePreview()
 * obtains the camera provider asynchronously, wires the preview surface and the analyzer, and then
 * binds both to the fragment's lifecycle. Reported values go into barcodesToIgnoreList, which
 * filters later repeats while ignoreRepeated is true. onDestroyView unbinds the camera and clears
 * previewStarted so a new view configures it again.
 */
package com.ixlebex.android.components.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.ixlebex.android.components.R
import kotlinx.coroutines.cancel
import timber.log.Timber

@OptIn(ExperimentalGetImage::class)
class BarcodeScannerFragment : Fragment() {

    private val scanner: BarcodeScanner by lazy { BarcodeScanning.getClient() }

    /**
     * KEEP_ONLY_LATEST means frames that arrive while one is still open are replaced rather than
     * queued, so the analyzer must close every ImageProxy or analysis stalls.
     */
    private val analysisUseCase: ImageAnalysis by lazy {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }

    private val cameraSelector: CameraSelector by lazy {
        CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
    }

    /**
     * Stays null until the provider future completes, so startCameraAndScanner binds analysis
     * alone before then.
     */
    private var previewUseCase: UseCase? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var cameraPreviewView: PreviewView

    private var previewStarted = false

    internal var detectionListener: ((Barcode) -> Unit)? = null
    internal var ignoreRepeated = true
    /**
     * Holds displayValues already passed to the listener; the analyzer callback stores a null
     * displayValue as an empty string.
     */
    internal val barcodesToIgnoreList = mutableListOf<String>()

    /**
     * unbindAll first means repeated calls rebind the same use cases instead of adding to an
     * existing binding; this does nothing while the provider is still null.
     */
    fun startCameraAndScanner() {
        cameraProvider?.let {
            it.unbindAll()

            val useCases = mutableListOf<UseCase>(analysisUseCase)
            previewUseCase?.let { useCases.add(it) }

            it.bindToLifecycle(this, cameraSelector, *useCases.toTypedArray())
        }
    }

    /**
     * Clearing lets every previously reported value reach the listener once more.
     */
    fun resetIgnoredList() {
        barcodesToIgnoreList.clear()
    }

    fun removeBarcodeFromIgnored(barcode: String) {
        barcodesToIgnoreList.remove(barcode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_barcode_scanner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraPreviewView = view.findViewById(R.id.preview_view)

        // If start() ran before the fragment was added, the permission check was deferred to here.
        // onDestroyView clears previewStarted, so a recreated view configures the camera again.
        if (!previewStarted && detectionListener != null) {
            checkCameraPermission()
        }
    }

    /**
     * Setting detectionListener also makes onViewCreated run the permission check if the view is
     * created later.
     */
    fun start(listener: (Barcode) -> Unit, ignoreRepeated: Boolean = true) {
        this.detectionListener = listener
        this.ignoreRepeated = ignoreRepeated

        if (isAdded) {
            checkCameraPermission()
        }
    }

    /**
     * Unbinds both preview and analysis; startCameraAndScanner restores both.
     */
    fun stopCameraAndScanner() {
        cameraProvider?.unbindAll()
    }

    /**
     * Binds only analysis, so it restores scanning after stopScanning while the preview stays
     * bound; after stopCameraAndScanner it brings back no preview.
     */
    fun startScanning() {
        cameraProvider?.bindToLifecycle(
            this,
            cameraSelector,
            analysisUseCase
        )
    }

    fun stopScanning() {
        cameraProvider?.unbind(analysisUseCase)
    }

    override fun onDestroyView() {
        stopCameraAndScanner()
        previewStarted = false
        super.onDestroyView()
    }

    /**
     * When permission is missing, the request result arrives in onRequestPermissionsResult, which
     * resumes configuration on a grant.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            configurePreview()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun configurePreview() {
        // Set before the async work so onViewCreated does not start a second configuration while
        // this one is pending.
        previewStarted = true
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor, so it assigns fields and touches the view on the
        // main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            val newPreviewUseCase = Preview.Builder().build()
            previewUseCase = newPreviewUseCase

            // The closure reads ignoreRepeated and the list at detection time, so later changes
            // apply. Example: with ignoreRepeated true, "ABC" is reported and added; later frames
            // showing "ABC" are skipped until removeBarcodeFromIgnored("ABC") or resetIgnoredList.
            val analyzer = BarcodeImageAnalyzer(scanner, lifecycleScope) { barcode ->
                if (!ignoreRepeated || barcode.displayValue !in barcodesToIgnoreList) {
                    detectionListener?.invoke(barcode)
                    barcodesToIgnoreList.add(barcode.displayValue ?: "")
                }
            }
            // The provider future completes asynchronously, so the fragment may have been detached
            // or its view destroyed by now.
            if (!isAdded || view == null) return@addListener
            // Running the analyzer on the main executor keeps barcodesToIgnoreList on the main
            // thread along with the other fragment code.
            analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(requireContext()),
                analyzer
            )

            newPreviewUseCase.setSurfaceProvider(cameraPreviewView.surfaceProvider)

            startCameraAndScanner()

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result is read because exactly one permission is requested; a denial or
        // empty result leaves the camera unconfigured.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            configurePreview()
        }
    }

    companion object {

        const val TAG = "SCANNER_FRAGMENT"
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
    }

    /**
     * Turns each frame into an InputImage with its rotation and passes only the first barcode
     * found to the listener.
     */
    internal class BarcodeImageAnalyzer(
        internal val scanner: BarcodeScanner,
        private val coroutineScope: LifecycleCoroutineScope,
        internal val detectionListener: ((Barcode) -> Unit)?
    ) : ImageAnalysis.Analyzer {

        @SuppressLint("UnsafeExperimentalUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            // Becomes true once the frame is given to the scanner; from then on, closing belongs
            // to the scanner's completion listener.
            var processing = false
            // The block waits until the lifecycle is resumed, so a frame delivered while paused
            // stays open until resume or cancellation.
            coroutineScope.launchWhenResumed {
                imageProxy.image?.let {
                    processing = true
                    val image = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)

                    scanner.process(image)
                        .addOnSuccessListener { barcodes ->
                            barcodes.firstOrNull()?.let { detectionListener?.invoke(it) }
                        }
                        .addOnFailureListener { error ->
                            Timber.e(error)
                            cancel()
                        }.addOnCompleteListener {
                            // Runs after both success and failure, so each frame the scanner takes
                            // is released and CameraX can deliver the next.
                            imageProxy.close()
                        }
                }
            }.invokeOnCompletion { if (!processing) imageProxy.close() }
        }
    }
}
