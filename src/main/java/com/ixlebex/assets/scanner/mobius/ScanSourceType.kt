/*
 * Tags how an asset was scanned: a barcode result, or NFC with its supported tech names.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.assets.barcode.ScannerResult

public sealed class ScanSourceType {
  public data class BARCODE(
    public val barcode: ScannerResult.BarcodeResult,
  ) : ScanSourceType()

  public data class NFC(public val supportedTechs: List<String>) : ScanSourceType()
}
