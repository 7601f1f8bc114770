/*
 * Serializable pairing of a MarkupEdit with a DragResolution; an unset field defaults to NoopEdit
 * or a new StandardDrag.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.MarkupEdit
import com.ixlebex.av2foundation.annotations.NoopEdit
import kotlinx.serialization.Serializable

@Serializable
data class ManipulationPair(
    val edit: MarkupEdit = NoopEdit,
    val resolution: DragResolution = StandardDrag(),
)
