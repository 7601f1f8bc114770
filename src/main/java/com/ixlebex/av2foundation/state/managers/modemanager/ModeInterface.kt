/*
 * Exposes a mode's bound entity types, as a set and an array, plus its toolbar type.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.annotations.BoundEntityType

interface ModeInterface : ModeType {
    val boundEntityTypes: Set<BoundEntityType?>

    val boundEntityTypesArray get() = boundEntityTypes.toTypedArray()

    val toolbarType: BoundEntityType?
}
