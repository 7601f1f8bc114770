/*
 * Turns each emitted permission pair into one Boolean for a fixed reference action and type, then
 * forwards that Boolean downstream.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.domain.references.ReferenceType

import kotlinx.coroutines.flow.FlowCollector

class ReferencePermissionsMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val action: ReferenceSectionsPermissions.Action,
    private val type: ReferenceType
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // first: add permission, second: the permission for any other action
        val permissions = value as Pair<Boolean, Boolean>

        val allowAction = when (action) {
            ReferenceSectionsPermissions.Action.Add -> permissions.first
            else -> permissions.second
        }
        // Only the listed reference types can be allowed. Any other type yields false whatever the
        // pair holds, so even (true, true) becomes false.
        val resultingPermission = when (type) {
            ReferenceType.PHOTO,
            ReferenceType.SHEETS,
            ReferenceType.ASSET,
            ReferenceType.FORM,
            ReferenceType.DOCUMENT,
            ReferenceType.ISSUE,
            ReferenceType.ACS_RFI -> allowAction
            else -> false
        }
        collector.emit(resultingPermission)
    }
}
