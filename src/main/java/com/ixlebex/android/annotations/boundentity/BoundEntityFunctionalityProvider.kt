/*
 * Maps a bound entity type to its functionality; the issue and location variants are built once
 * per provider and share its repository.
 */
package com.ixlebex.android.annotations.boundentity

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import java.util.EnumMap

class BoundEntityFunctionalityProvider(val objectRepository: ProjectObjectRepository) {
    val functionalityMap = EnumMap<BoundEntityType, BoundEntityFunctionality>(BoundEntityType::class.java).apply {
        put(BoundEntityType.ISSUE, BoundEntityFunctionality.IssueBoundEntityFunctionality(objectRepository))
        put(BoundEntityType.LOCATION, BoundEntityFunctionality.LocationBoundEntityFunctionality(objectRepository))
    }

    fun getFunctionality(entityType: BoundEntityType?): BoundEntityFunctionality {
        // A null type, or a type with no map entry, falls back to DefaultFunctionality; for
        // example, ISSUE yields the issue variant.
        return entityType?.let { functionalityMap[it] } ?: BoundEntityFunctionality.DefaultFunctionality
    }
}
