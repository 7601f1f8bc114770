/*
 * Memo input: one shared handle size plus per-handle hit inputs.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.ScreenPoints

data class HandleHitElementsInputs(
    val size: ScreenPoints,
    val individualInputs: List<SingleHandleHitInputs>
)
