package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints that place a settings item at the top start
 * of its parent.
 */
object SettingsItemTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only top and start are linked, so bottom and end stay unconstrained.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
