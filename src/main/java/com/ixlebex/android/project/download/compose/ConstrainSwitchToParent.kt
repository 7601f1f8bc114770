/*
 * Stateless singleton constraint block that pins the switch to the parent's end edge; linking both
 * top and bottom centres it vertically in the row.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Anchors the [ToggleSwitch] to the [Parent] layout.
 */
internal object ConstrainSwitchToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
