package com.ixlebex.av2foundation.state

import com.ixlebex.av2foundation.annotations.BoundEntityType

/**
 * A wrapper class for the type and identifier of an entity bound to an annotation.
 */
data class BoundEntityInfo(val type: BoundEntityType,
                           val id: String? = null)
