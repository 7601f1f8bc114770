package com.ixlebex.android.components.navigation.results

import android.os.Parcelable
import com.ixlebex.android.domain.references.ReferenceType
import kotlinx.parcelize.Parcelize

/**
 * Result returned by the reference picker with the selected uids.
 */
@Parcelize
data class ReferencePickerResult(
    val referenceType: ReferenceType,
    val selectedUids: List<String>
) : Parcelable {

    companion object {

        /**
         * Differs from the other result keys, so each result type stays distinguishable by its key
         * alone.
         */
        const val KEY_REFERENCE_PICKER_RESULT = "referencePickerResultKey"
    }
}
