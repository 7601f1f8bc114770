/*
 * Callback contract for reference changes, where each method receives the affected reference type.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceType

/**
 * Interface used for reference change callbacks.
 */
interface ReferenceChangesListener {
    fun onReferencesRemoved(referenceType: ReferenceType)
    fun onReferencesAdded(referenceType: ReferenceType)
    fun onReferenceEntityModified(referenceType: ReferenceType)
}
