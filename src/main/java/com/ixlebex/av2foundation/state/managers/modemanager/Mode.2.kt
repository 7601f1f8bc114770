package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.annotations.BoundEntityType

/**
 * Null stands for markups with no bound entity type.
 */
val standardBoundEntityTypes = setOf(null, BoundEntityType.ISSUE, BoundEntityType.PHOTO)
