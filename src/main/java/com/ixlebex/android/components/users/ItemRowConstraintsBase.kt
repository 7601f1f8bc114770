package com.ixlebex.android.components.users

import androidx.constraintlayout.compose.ConstrainScope

/** Links top, start and bottom to the parent. */
object ItemRowConstraintsBase : Function1<ConstrainScope, Unit> {
    /**
     * Linking both top and bottom to the parent centres this element vertically.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
