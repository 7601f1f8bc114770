/*
 * Maps the feature's barcode types one to one onto the analytics library's enum.
 */
package com.ixlebex.assets.utils

import com.evrinex.analyticslib.BarcodeType as AnalyticsBarcodeType
import com.ixlebex.assets.barcode.BarcodeType

/**
 * The when has no else, so a new BarcodeType fails to compile until it is mapped here.
 */
fun BarcodeType.toAnalyticsType(): AnalyticsBarcodeType =
  when (this) {
    BarcodeType.BARCODE -> AnalyticsBarcodeType.BARCODE
    BarcodeType.QR -> AnalyticsBarcodeType.QR
    BarcodeType.MATRIX -> AnalyticsBarcodeType.MATRIX
  }
