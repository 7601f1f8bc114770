/*
 * Carries creation inputs: a required palette override, while bound entity, uid and text default
 * to null and published to false.
 */
package com.ixlebex.av2foundation.state

import com.ixlebex.av2foundation.state.managers.palette.Palette

data class CreateContext(val paletteOverride: Palette,
                         val boundEntityInfo: BoundEntityInfo? = null,
                         val isPublished: Boolean = false,
                         val uid: String? = null,
                         val textContent: String? = null)
