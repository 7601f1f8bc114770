/*
 * Wraps a single selected uid and its reference type in a Parcelable value that the placement
 * picker returns.
 */
package com.ixlebex.android.components.navigation.results

import android.os.Parcelable
import com.ixlebex.android.domain.references.ReferenceType
import kotlinx.parcelize.Parcelize

/**
 * Result returned by the placement picker.
 */
@Parcelize
data class PlacmentPickerResult(val referenceType: ReferenceType, val selectedUid: String) :
    Parcelable {

    companion object {
        /**
         * The sending and receiving sides must use this same key to match the result.
         */
        const val KEY_PLACMENT_PICKER_RESULT = "PlacmentPickerResultKey"
    }
}
