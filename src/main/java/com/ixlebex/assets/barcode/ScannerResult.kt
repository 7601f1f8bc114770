package com.ixlebex.assets.barcode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so any result can be passed back through a Bundle or Intent.
 */
sealed class ScannerResult : Parcelable {
    /**
     * Results returned from the scanner.
     * @param content String value read from the code.
     * @param type Type of barcode
     */
    @Parcelize
    data class BarcodeResult(
        val content: String,
        val type: BarcodeType,
        val verifiedAssetUid: Boolean = false
    ) : ScannerResult(), Parcelable


    @Parcelize
    data class DetectedNfcTag(
        val content: String,
        val supportedTechs: List<String>
    ) : ScannerResult(), Parcelable

    /**
     * Carries a count of updated assets, not scanned content.
     */
    @Parcelize
    data class BulkOperationsCompleted(val assetsUpdatedCount: Int) : ScannerResult(), Parcelable
}
