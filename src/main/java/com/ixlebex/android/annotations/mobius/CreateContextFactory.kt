/*
 * Builds the creation context for new markup from a palette, adding the selected tool's bound
 * entity type when the action carries one.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.BoundEntityInfo
import com.ixlebex.av2foundation.state.CreateContext
import com.ixlebex.av2foundation.state.managers.palette.Palette

class CreateContextFactory(private val action: AnnotationParentMobius.Action): (Palette) -> CreateContext {
    override fun invoke(palette: Palette): CreateContext {
        // The bound entity id is always null here, so only the type is set.
        val boundEntityInfo = if ((action as AnnotationParentMobius.Action.CreationToolSelected).boundEntityType != null) {
            BoundEntityInfo(
                    type = action.boundEntityType!!,
                    id = null
            )
        } else {
            null
        }

        return CreateContext(palette, boundEntityInfo, false, null, "")
    }
}
