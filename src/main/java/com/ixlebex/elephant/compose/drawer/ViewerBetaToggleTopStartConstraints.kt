package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints that place the viewer beta toggle title at the top start of its parent.
 */
object ViewerBetaToggleTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Same links as SettingsItemTopStartConstraints: top and start to the parent only.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
