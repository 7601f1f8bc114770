/*
 * Pins a composable to the parent's end edge and centers it vertically by linking both its top and
 * bottom to the parent.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object MainSectionEndConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
