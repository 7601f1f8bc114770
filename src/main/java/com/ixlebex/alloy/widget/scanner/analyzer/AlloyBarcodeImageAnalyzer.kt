/*
 * Runs each camera frame through an ML Kit barcode scanner while the lifecycle owner is resumed.
 * It reports the first barcode found if the supplied check accepts its bounding box, or reports a
 * frame with no barcode. The task's complete listener closes the frame once scanning has started;
 * otherwise the coroutine's completion handler closes it.
 */
package com.ixlebex.alloy.widget.scanner.analyzer

import android.annotation.SuppressLint
import android.graphics.RectF
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.ixlebex.alloy.widget.scanner.BarcodeType
import com.ixlebex.alloy.widget.scanner.ScannerResult
import kotlinx.coroutines.cancel

/**
 * MLKit Analyzer implementation for scanning barcodes and returning the result to [onBarcodeDetected]
 * when the barcode lies inside the bounding box.
 * If no barcodes are detected the results are returned to [onBarcodeNotDetected]
 */
class AlloyBarcodeImageAnalyzer(
  internal val scanner: BarcodeScanner,
  internal val lifecycleOwner: LifecycleOwner,
  internal val isBarcodeInsideBoundingBox: (InputImage, RectF) -> Boolean,
  internal val onBarcodeDetected: ((ScannerResult.BarcodeResult) -> Unit)? = null,
  internal val onBarcodeNotDetected: (() -> Unit)? = null
) : ImageAnalysis.Analyzer {

  @SuppressLint("UnsafeOptInUsageError")
  override fun analyze(imageProxy: ImageProxy) {
    // Tells the completion handler whether the scan task has taken over closing the frame.
    var processing = false
    // Waits until resumed; if the coroutine ends without an image, or is cancelled first, the
    // handler after this block closes the frame instead.
    lifecycleOwner.lifecycleScope.launchWhenResumed {
      imageProxy.image?.let { image ->
        processing = true
        val inputImage = InputImage.fromMediaImage(
          image,
          imageProxy.imageInfo.rotationDegrees
        )
        val scannerResult = scanner.process(inputImage)
        scannerResult
          .addOnSuccessListener { barcodes ->
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
              // Only the first barcode is used; one outside the box triggers neither callback.
              val barcode = barcodes.firstOrNull()
              if (barcode != null) {
                if (isBarcodeInsideBoundingBox(inputImage, RectF(barcode.boundingBox))) {
                  onBarcodeDetected?.invoke(createBarcodeResult(barcode))
                }
              } else {
                onBarcodeNotDetected?.invoke()
              }
            } else {
              Log.w("AlloyBarcodeImageAnalyzer", "Image frame received outside of lifecycle")
            }
          }
          .addOnCompleteListener {
            imageProxy.close()
          }
          .addOnFailureListener {
            Log.e("AlloyBarcodeImageAnalyzer", it.message.toString())
            // Cancels the launched coroutine's scope after logging; the complete listener still
            // closes the frame.
            cancel()
          }
      }
    }.invokeOnCompletion { if (!processing) imageProxy.close() }
  }

  private fun createBarcodeResult(firstBarcode: Barcode): ScannerResult.BarcodeResult {
    // A missing display value becomes an empty string.
    return ScannerResult.BarcodeResult(
      firstBarcode.displayValue ?: "",
      BarcodeType.parseFromMlKitVisionBarcode(firstBarcode.format)
    )
  }
}
