/*
 * Callbacks for barcode detection, multi-scanning toggle changes and dismissal.
 */
package com.ixlebex.alloy.widget.scanner

interface AlloyScannerDialog {
    fun onBarcodeDetected(barcodeResult: ScannerResult.BarcodeResult, alreadyScanned: Boolean)
    fun onMultiScanningCheckedChange(isChecked: Boolean)
    fun onDismiss()
}
