package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope

// Pins the version label to the parent's top start corner.
internal object ItemVersionTopStartConstraints : Function1<ConstrainScope, Unit> {
    /**
     * Only top and start are linked; end and bottom stay free.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
    }
}
