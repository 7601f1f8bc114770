/*
 * Markup edit carrying one Vector delta, whose equality compares that delta.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

data class MoveEdit(val moveDelta: Vector) : MarkupEdit
