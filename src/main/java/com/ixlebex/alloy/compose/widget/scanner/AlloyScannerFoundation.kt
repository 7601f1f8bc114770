package com.ixlebex.alloy.compose.widget.scanner

import android.Manifest
import android.graphics.RectF
import androidx.camera.core.ImageAnalysis
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.alloy.widget.scanner.ScannerResult.BarcodeResult
import com.ixlebex.alloy.widget.scanner.analyzer.AlloyBarcodeImageAnalyzer
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController
import com.ixlebex.alloy.widget.scanner.view.AlloyScannerPreviewView
import com.ixlebex.alloy.widget.scanner.view.AlloyScannerPreviewView.AlloyScannerPreviewListener
import java.util.ArrayList

/**
 * Foundation composables to help developers use the Alloy scanner component.
 */
public object AlloyScannerFoundation {

    /**
     * Creates a composable that represents the Alloy Scanner UI.
     *
     * @param modifier Compose modifiers to apply to the root composable element.
     * @param cameraController Controller used to drive the camera preview and scanning.
     * @param configuration Enable or disable Alloy features.
     * @param lifecycleOwner Provide an explicit Lifecycle Owner.
     * @param onCheckedChanged Action to perform when the Multiscan Switch is checked/unchecked.
     * @param onBarcodeDetected Action to perform when a new Barcode is scanned. This callback returns the [BarcodeResult] and also whether the barcode has been already scanned/is a duplicate.
     */
    @ExperimentalPermissionsApi
    @Composable
    internal fun AlloyBarcodeScanner(
        modifier: Modifier = Modifier,
        lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
        cameraController: AlloyCameraController = rememberAlloyCameraController(),
        configuration: AlloyScannerConfiguration = remember { AlloyScannerConfiguration.Builder().build() },
        onBarcodeDetected: ((BarcodeResult, Boolean) -> Unit)? = null,
        onCheckedChanged: ((Boolean) -> Unit)? = null,
    ) {
        // Holds the content of every barcode already reported, so a repeat is flagged as a
        // duplicate. It survives recomposition and is emptied only when the multiscan switch
        // changes.
        val scannedBarcodes = remember { ArrayList<String>() }
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

        Box(modifier = modifier) {
            if (permissionState.status.isGranted) {
                // The factory runs once when the view is created, so the listener and camera setup
                // are not repeated on recomposition. The lambdas keep the arguments from that
                // first composition.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        val previewView = AlloyScannerPreviewView(context).apply {
                            // Flipping the switch either way clears the scan history, so earlier
                            // codes are reported as new again. It also restarts scanning, which
                            // stops after each detection.
                            setListener(
                                AlloyScannerListener(
                                    onCheckedChanged = { checked ->
                                        onCheckedChanged?.invoke(checked)
                                        scannedBarcodes.clear()
                                        startAnimation()
                                        // resume scanning whenever the switch is turned ON or OFF
                                        cameraController.startScanning()
                                    },
                                    onTorchClick = { cameraController.enableTorch(it) },
                                    hasFlashUnit = { cameraController.hasFlashUnit() },
                                )
                            )
                        }

                        cameraController.configurePreviewAndStart(
                            surfaceProvider = previewView.surfaceProvier,
                            barcodeAnalyzer = createBarcodeAnalyzer(
                                barcodeScanner = BarcodeScanning.getClient(),
                                lifecycleOwner = lifecycleOwner,
                                isBarcodeInsideBoundingBox = { image, rect: RectF ->
                                    previewView.checkIfBarcodeIsInsideBoundingBox(
                                        image,
                                        rect
                                    )
                                },
                                onBarcodeDetected = { barcodeResult ->
                                    // if multiscan is disabled, stop the animation
                                    if (!previewView.isMultiScanChecked()) {
                                        // The animation keeps running in multiscan mode, but
                                        // scanning still stops below until the switch is toggled.
                                        previewView.cancelAnimation()
                                    }
                                    // stop scanning once a barcode has been found
                                    // doesn't matter if multiscan is enabled/disabled
                                    cameraController.stopScanning()
                                    if (!scannedBarcodes.contains(barcodeResult.content)) {
                                        // A code's first sighting is reported with false. Every
                                        // later sighting is reported with true until the history
                                        // is cleared.
                                        scannedBarcodes.add(barcodeResult.content)
                                        // unique barcode
                                        onBarcodeDetected?.invoke(barcodeResult, false)
                                    } else {
                                        // duplicate barcode
                                        onBarcodeDetected?.invoke(barcodeResult, true)
                                    }
                                    // clear the bounding box if possible
                                    previewView.clearBoundingBoxIfPossible(true)
                                },
                                onBarcodeNotDetected = { previewView.clearBoundingBoxIfPossible() }
                            ),
                            doAfter = { _ ->
                                previewView.refreshUI(configuration.builder)
                            }
                        )
                        previewView
                    }
                )
            } else {
                // Runs once when this branch enters composition, so the request is not
                // launched again on each recomposition while the permission is missing.
                LaunchedEffect(Unit) {
                    permissionState.launchPermissionRequest()
                }
            }
        }
    }

    /**
     * The bounding-box check is passed on as the analyzer's viewfinder test, so detections outside
     * the box are decided by the preview view.
     */
    private fun createBarcodeAnalyzer(
        barcodeScanner: BarcodeScanner,
        lifecycleOwner: LifecycleOwner,
        isBarcodeInsideBoundingBox: (InputImage, RectF) -> Boolean,
        onBarcodeDetected: ((BarcodeResult) -> Unit)? = null,
        onBarcodeNotDetected: (() -> Unit)? = null
    ): ImageAnalysis.Analyzer =
        AlloyBarcodeImageAnalyzer(
            scanner = barcodeScanner,
            lifecycleOwner = lifecycleOwner,
            isBarcodeInsideBoundingBox = isBarcodeInsideBoundingBox,
            onBarcodeDetected = onBarcodeDetected,
            onBarcodeNotDetected = onBarcodeNotDetected
        )

    /**
     * Adapts optional lambdas to the preview listener. A null lambda makes its event a no-op.
     */
    private class AlloyScannerListener(
        private val onCheckedChanged: ((Boolean) -> Unit)? = null,
        private val onTorchClick: ((Boolean) -> Unit)? = null,
        private val hasFlashUnit: (() -> Boolean)? = null,
    ) : AlloyScannerPreviewListener {
        override fun setOnCheckedChangeListener(isChecked: Boolean) {
            onCheckedChanged?.invoke(isChecked)
        }

        override fun setOnTorchClickListener(isSelected: Boolean) {
            onTorchClick?.invoke(isSelected)
        }

        // With no provider, the view is told there is no flash unit.
        override fun hasFlashUnit(): Boolean = hasFlashUnit?.invoke() ?: false

        // Confirmation clicks are ignored here.
        override fun setOnConfirmationActionClickListener() {
            // not handled by this listener
        }

        // Camera flip clicks are ignored here.
        override fun setOnFlipCameraClickListener() {
            // not handled by this listener
        }
    }
}
