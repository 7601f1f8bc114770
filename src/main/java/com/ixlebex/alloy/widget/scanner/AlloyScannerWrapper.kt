/*
 * Host callbacks for the scanner: detections with a repeat flag, multi-scan toggles, and an
 * optional configuration that falls back to defaults when null.
 */
package com.ixlebex.alloy.widget.scanner

interface AlloyScannerWrapper {
    fun onBarcodeDetected(barcodeResult: ScannerResult.BarcodeResult, alreadyScanned: Boolean)
    fun onMultiScanningCheckedChange(isChecked: Boolean)
    fun getScannerFragment(): AlloyScannerFragment?
    fun getScannerConfiguration(): AlloyScannerConfiguration?
}
