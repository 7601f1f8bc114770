/*
 * Parcelable scan outcome; a barcode hit carries its display text and format type.
 */
package com.ixlebex.alloy.widget.scanner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScannerResult : Parcelable {

  @Parcelize
  data class BarcodeResult(val content: String, val type: BarcodeType) : ScannerResult()
}
