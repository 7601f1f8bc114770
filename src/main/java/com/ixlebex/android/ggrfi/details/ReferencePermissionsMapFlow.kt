/*
 * Exposes a flow of permission pairs as a Flow<Boolean> that says, for each pair, whether the
 * configured action is allowed on the configured reference type. Each collect call starts a new
 * collection of permissionsFlow through a fresh ReferencePermissionsMapCollector.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.domain.references.ReferenceType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReferencePermissionsMapFlow(
    private val permissionsFlow: Flow<Pair<Boolean, Boolean>>,
    private val action: ReferenceSectionsPermissions.Action,
    private val referenceType: ReferenceType
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        permissionsFlow.collect(
            ReferencePermissionsMapCollector(
                collector = collector,
                action = action,
                type = referenceType
            )
        )
    }
}
