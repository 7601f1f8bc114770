/*
 * Hosts a camera barcode scanner. Once camera permission is granted, it binds a preview and an ML
 * Kit analyzer through AlloyCameraController, and the analyzer reports hits, misses and
 * bounding-box checks back to this fragment. A hit goes to the AlloyScannerWrapper either at once
 * or after the user confirms, depending on the preview view, and scanning stops on each send.
 * initialize must be called before the configuration is first read, and the camera controller
 * exists only from onViewCreated onward. Delivered barcode contents are remembered so that repeats
 * can be flagged to the wrapper.
 */
package com.ixlebex.alloy.widget.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.ixlebex.alloy.widget.scanner.analyzer.AlloyBarcodeImageAnalyzer
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController
import com.ixlebex.alloy.widget.scanner.view.AlloyScannerPreviewView
import com.ixlebex.android.alloy.databinding.FragmentScannerAlloyBinding
import kotlinx.coroutines.delay

class AlloyScannerFragment : Fragment(), AlloyScannerPreviewView.AlloyScannerPreviewListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so members that can run later check this field first.
     */
    private var _binding: FragmentScannerAlloyBinding? = null
    private val binding: FragmentScannerAlloyBinding
        get() = _binding!!

    private var wrapper: AlloyScannerWrapper? = null

    fun initialize(wrapper: AlloyScannerWrapper) {
        this.wrapper = wrapper
    }

    internal lateinit var cameraController: AlloyCameraController

    /**
     * Lazy, so the wrapper's configuration is read once, on first use. If initialize has not run
     * by then, the default builder configuration is kept for the life of the fragment.
     */
    private val configuration: AlloyScannerConfiguration by lazy { createConfiguration() }

    private fun createConfiguration(): AlloyScannerConfiguration {
        val scannerConfiguration = wrapper?.getScannerConfiguration()
        return if (scannerConfiguration != null) {
            scannerConfiguration
        } else {
            AlloyScannerConfiguration.Builder().build()
        }
    }

    /**
     * Contents already delivered, compared as exact strings. This list drives the alreadyScanned
     * flag sent to the wrapper.
     */
    private val scannedBarcodes = ArrayList<String>()

    /**
     * Registered in a field initializer so that registration happens before the fragment is
     * created, as the activity result API requires. A denied permission leaves the preview
     * unconfigured.
     */
    private val permissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                configureCameraPreview()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScannerAlloyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Created here because it needs the view lifecycle owner. Any member that uses
        // cameraController before this point throws.
        cameraController = AlloyCameraController(context, viewLifecycleOwner)
        permissionRequest.launch(Manifest.permission.CAMERA)
    }

    override fun onResume() {
        startScanning()
        super.onResume()
    }

    override fun onPause() {
        stopScanning()
        super.onPause()
    }

    override fun onStop() {
        stopScanning()
        super.onStop()
    }

    /**
     * Tries to bind the analyzer again, then tells the wrapper the new multi-scan state.
     */
    override fun setOnCheckedChangeListener(isChecked: Boolean) {
        startScanning()
        wrapper?.onMultiScanningCheckedChange(isChecked)
    }

    override fun setOnTorchClickListener(isSelected: Boolean) {
        cameraController.enableTorch(isSelected)
    }

    override fun hasFlashUnit(): Boolean {
        return cameraController.hasFlashUnit()
    }

    private fun refreshUI() {
        with(binding.alloyScannerPreviewView) {
            setListener(this@AlloyScannerFragment)
            setImageIsFlipped(cameraController.isCameraFlipped())
            refreshUI(configuration.builder)
        }
    }

    override fun setOnConfirmationActionClickListener() {
        lastScannedBarcodeResult?.let {
            sendBarcodeDetected(it)
        }
    }

    /**
     * The torch is offered only while isCameraFlipped is false. After the flip, the preview and a
     * fresh analyzer are bound again.
     */
    override fun setOnFlipCameraClickListener() {
        cameraController.flipCamera()
        binding.alloyScannerPreviewView.setTorchVisible(!cameraController.isCameraFlipped())
        binding.alloyScannerPreviewView.resetTorchImage()
        configureCameraPreview()
    }

    private fun isCameraPermissionGranted(grantResults: IntArray): Boolean {
        return (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED)
    }

    private var lastScannedBarcodeResult: ScannerResult.BarcodeResult? = null

    /**
     * Builds a new analyzer on each call. The completion callback refreshes the preview UI only
     * when it reports true.
     */
    internal fun configureCameraPreview() {
        cameraController.configurePreviewAndStart(
            binding.alloyScannerPreviewView.surfaceProvier,
            createBarcodeImageAnalyzerUseCase(),
            {
                if (it)
                    refreshUI()
            }
        )
    }

    /**
     * The analyzer gets a fresh ML Kit client and three function references: the bounding-box
     * filter, the hit handler and the miss handler.
     */
    private fun createBarcodeImageAnalyzerUseCase(): ImageAnalysis.Analyzer {
        val client = BarcodeScanning.getClient()

        return AlloyBarcodeImageAnalyzer(
            client,
            viewLifecycleOwner,
            ::isBarcodeInsideBoundingBox,
            ::checkOnBarcodeDetected,
            ::onBarcodeNotDetected
        )
    }

    private fun isBarcodeInsideBoundingBox(image: InputImage, barcodeBoundingBox: RectF): Boolean =
        binding.alloyScannerPreviewView.checkIfBarcodeIsInsideBoundingBox(
            image,
            barcodeBoundingBox
        )

    /**
     * Keeps the hit for a later confirmation and enables the confirm action. When the view needs
     * no confirmation, the hit is sent straight away.
     */
    private fun checkOnBarcodeDetected(barcodeResult: ScannerResult.BarcodeResult) {
        lastScannedBarcodeResult = barcodeResult
        binding.alloyScannerPreviewView.setConfirmationEnabled(true)
        if (!binding.alloyScannerPreviewView.isConfirmationActionRequired()) {
            sendBarcodeDetected(barcodeResult)
        }
    }

    /**
     * Scanning is stopped before the wrapper is called, so no further hits arrive while the
     * wrapper handles this one.
     */
    private fun sendBarcodeDetected(barcodeResult: ScannerResult.BarcodeResult) {
        stopScanning()
        val isBarcodeAlreadyScanned = isBarcodeAlreadyScanned(barcodeResult)
        wrapper?.onBarcodeDetected(barcodeResult, isBarcodeAlreadyScanned)
        binding.alloyScannerPreviewView.clearBoundingBoxIfPossible(animate = true)
    }

    // Records the content on first sight; returns true if it was seen before.
    private fun isBarcodeAlreadyScanned(barcodeResult: ScannerResult.BarcodeResult): Boolean {
        // Example: content ABC gives false on its first send and true on the next, until
        // removeScannedBarcode or resetScannedBarcodes drops it.
        return if (!scannedBarcodes.contains(barcodeResult.content)) {
            scannedBarcodes.add(barcodeResult.content)
            false
        } else {
            true
        }
    }

    /**
     * The analyzer calls this when nothing qualifies. The guard makes it do nothing once the view
     * is destroyed.
     */
    private fun onBarcodeNotDetected() {
        if (_binding != null) {
            binding.alloyScannerPreviewView.setConfirmationEnabled(false)
            binding.alloyScannerPreviewView.clearBoundingBoxIfPossible(animate = false)
        }
    }

    fun startCameraAndScanner() {
        // The UI is refreshed only when the controller reports that the camera started.
        if (cameraController.startCameraAndScanner()) {
            refreshUI()
        }
    }

    fun stopCameraAndScanner() {
        if (_binding != null) {
            binding.alloyScannerPreviewView.cancelAnimation()
        }
        cameraController.stopCameraAndScanner()
    }

    // Multi-scan mode always waits before binding the analyzer; single scan only when delayed.
    fun startScanning(delayed: Boolean = false) {
        // launchWhenResumed runs the block only while the view lifecycle is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val isAnalyzerBound = cameraController.isImageAnalyzerBound()

            // When the analyzer is already bound, neither branch matches and nothing happens.
            when {
                binding.alloyScannerPreviewView.isMultiScanChecked() && !isAnalyzerBound -> {
                    binding.alloyScannerPreviewView.startAnimation()
                    loadAnalyzer(DEFAULT_DELAY)
                }
                !binding.alloyScannerPreviewView.isMultiScanChecked() && !isAnalyzerBound -> {
                    binding.alloyScannerPreviewView.startAnimation()
                    loadAnalyzer(if (delayed) DEFAULT_DELAY else 0L)
                }
            }
        }
    }

    private suspend fun loadAnalyzer(delayTime: Long = 0) {
        // The wait is cancellable, so cancelling the coroutine during it skips the bind.
        delay(delayTime)
        cameraController.startScanning()
    }

    fun stopScanning() {
        // Cancels the animation only while a view exists, but always stops the controller's
        // scanning.
        if (_binding != null) {
            binding.alloyScannerPreviewView.cancelAnimation()
        }
        cameraController.stopScanning()
    }

    fun resetScannedBarcodes() {
        scannedBarcodes.clear()
    }

    fun removeScannedBarcode(barcode: String) {
        scannedBarcodes.remove(barcode)
    }

    override fun onDestroyView() {
        // The animation and camera are released while the binding is still valid, and only then is
        // the binding cleared.
        binding.alloyScannerPreviewView.cancelAnimation()
        cameraController.destroy()

        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AlloyScannerFragment"
        /**
         * Milliseconds waited before binding the analyzer in multi-scan or delayed starts.
         */
        private const val DEFAULT_DELAY = 1000L
    }
}
