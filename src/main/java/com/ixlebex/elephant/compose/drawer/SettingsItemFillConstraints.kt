package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints that pin a settings item to the start, end and bottom of its parent.
 */
object SettingsItemFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Top is left unlinked, so the item sits at the parent's bottom, centered horizontally.
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
