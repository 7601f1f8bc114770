/*
 * Parcelable holder for a located item's full path, with KEY as its string key.
 */
package com.ixlebex.android.components.locations.scanner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeScannerResult(val locationFullPath: String) : Parcelable {
    companion object {
        const val KEY = "location_full_path"
    }
}
