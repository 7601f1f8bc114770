/*
 * Permission policy that answers every reference type and action with a flow holding false, so
 * every action is denied.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Restrictive permissions to not allow any actions.
 */
internal object RestrictivePermissions : ReferenceSectionsPermissions {

    override fun canPerformAction(
        type: ReferenceType,
        action: ReferenceSectionsPermissions.Action
    ): Flow<Boolean> {
        // flowOf emits this one value and completes, so collectors get no later updates.
        return flowOf(false)
    }
}
