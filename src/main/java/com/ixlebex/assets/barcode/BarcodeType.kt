/*
 * Maps ML Kit barcode formats to three app-level types, each carrying a lowercase string tag.
 */
package com.ixlebex.assets.barcode

import com.google.mlkit.vision.barcode.common.Barcode

enum class BarcodeType(val type: String) {
    QR(type = "qr"),
    BARCODE(type = "barcode"),
    MATRIX(type = "matrix");

    companion object {
        fun parseFromMlKitVisionBarcode(@Barcode.BarcodeFormat format: Int): BarcodeType {
            // Only QR and Data Matrix get their own types. Any other format value falls to
            // BARCODE.
            return when (format) {
                Barcode.FORMAT_QR_CODE -> QR
                Barcode.FORMAT_DATA_MATRIX -> MATRIX
                else -> BARCODE
            }
        }
    }
}
