/*
 * Parcelable notice that a reference of the given type was removed; it holds only the type, with
 * no uid.
 */
package com.ixlebex.android.components.navigation.results

import android.os.Parcelable
import com.ixlebex.android.domain.references.ReferenceType
import kotlinx.parcelize.Parcelize

/**
 * Result sent when a reference was removed.
 */
@Parcelize
data class RemovedReferenceResults(val referenceType: ReferenceType) :
    Parcelable {

    companion object {
        /**
         * The sending and receiving sides must use the same key.
         */
        const val KEY_REFERENCE_REMOVED_RESULT = "referenceRemovedResultKey"
    }
}
