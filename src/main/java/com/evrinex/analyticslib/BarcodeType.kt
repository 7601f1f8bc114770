package com.evrinex.analyticslib

/**
 * Kind of scanned code; the names match the scanner's barcode types.
 */
enum class BarcodeType(val rawValue: String) {
    QR("qr"),
    BARCODE("barcode"),
    MATRIX("matrix"),
}
