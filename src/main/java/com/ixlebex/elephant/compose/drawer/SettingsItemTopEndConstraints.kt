package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints that place a settings item at the top end
 * of its parent.
 */
object SettingsItemTopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Like the top-start constraints, but links end instead of start; bottom stays free.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
