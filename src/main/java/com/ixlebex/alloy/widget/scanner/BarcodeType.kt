/*
 * Sorts ML Kit barcode formats into three labelled groups: QR codes, Data Matrix, and everything
 * else as BARCODE.
 */
package com.ixlebex.alloy.widget.scanner

import com.google.mlkit.vision.barcode.common.Barcode

enum class BarcodeType(val type: String) {
    QR("qr"),
    BARCODE("barcode"),
    MATRIX("matrix");

    companion object {
        fun parseFromMlKitVisionBarcode(format: Int) =
            when (format) {
                Barcode.FORMAT_QR_CODE -> QR
                Barcode.FORMAT_DATA_MATRIX -> MATRIX
                else -> BARCODE
            }
    }
}
