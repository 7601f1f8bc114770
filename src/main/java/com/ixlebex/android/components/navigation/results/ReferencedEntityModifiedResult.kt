/*
 * Parcelable signal that an entity of the given reference type changed; it carries only the type,
 * with no uid.
 */
package com.ixlebex.android.components.navigation.results

import android.os.Parcelable
import com.ixlebex.android.domain.references.ReferenceType
import kotlinx.parcelize.Parcelize

/**
 * Result sent when a referenced entity was modified.
 */
@Parcelize
data class ReferencedEntityModifiedResult(val referenceType: ReferenceType) : Parcelable {

    companion object {

        /**
         * Both ends must use this exact key for the result to be matched.
         */
        const val KEY_REFERENCE_ENTITY_MODIFIED_RESULT = "referenceEntityModifiedResultKey"
    }
}
