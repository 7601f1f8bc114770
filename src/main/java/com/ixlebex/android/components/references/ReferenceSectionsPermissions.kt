/*
 * Declares a check, per reference type, for whether adding or removing a reference is allowed,
 * answered as a Flow that can change over time.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceType
import kotlinx.coroutines.flow.Flow

interface ReferenceSectionsPermissions {
    enum class Action {
        Add,
        Remove
    }

    fun canPerformAction(type: ReferenceType, action: Action): Flow<Boolean>
}
