/*
 * A stateless singleton of the (ProjectUserOrGroup.Group) -> Unit type, so one shared instance
 * serves every caller.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.dmodel.ProjectUserOrGroup

// A selected group is ignored.
internal object ManagerSelectedNoOp : (ProjectUserOrGroup.Group)->Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: ProjectUserOrGroup.Group) {
    }
}
