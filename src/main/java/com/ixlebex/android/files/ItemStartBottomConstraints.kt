package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope

// Pins an item's start and bottom edges to its parent.
internal object ItemStartBottomConstraints : Function1<ConstrainScope, Unit> {
    /**
     * Top and end stay unconstrained, so the item sits in the bottom start corner.
     */
    override fun invoke(c: ConstrainScope) {
        c.start.linkTo(c.parent.start)
        c.bottom.linkTo(c.parent.bottom)
    }
}
