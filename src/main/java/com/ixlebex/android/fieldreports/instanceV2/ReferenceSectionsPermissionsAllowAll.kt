/*
 * Answers every permission query with a flow that emits true once and then completes, whatever
 * reference type and action are passed, so no check made through this class ever yields false.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.domain.references.ReferenceType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Permits every action on every reference type.
 */
class ReferenceSectionsPermissionsAllowAll : ReferenceSectionsPermissions {

    override fun canPerformAction(
        type: ReferenceType,
        action: ReferenceSectionsPermissions.Action
    ): Flow<Boolean> {
        return flowOf(true)
    }

}
