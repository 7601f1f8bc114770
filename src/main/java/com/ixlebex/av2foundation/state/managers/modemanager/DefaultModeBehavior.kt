/*
 * A mode behavior that keeps only markups bound to the given entity types and clears filter
 * exemptions on entry.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.annotations.BoundEntityType

class DefaultModeBehavior(boundEntityTypes: Set<BoundEntityType?>) : ModeBehavior(
    filterMarkups = createBoundEntityFilter(boundEntityTypes),
    onEnter = defaultEnterModeTransition
)
