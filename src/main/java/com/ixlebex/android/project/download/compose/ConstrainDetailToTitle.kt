/*
 * Constraint block that puts the description below the title, from the title's start edge to the
 * switch's start edge.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Anchors the [Detail] to the [Title] and [ToggleSwitch] layouts.
 */
internal class ConstrainDetailToTitle(
    private val title: ConstrainedLayoutReference,
    private val check: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(title.bottom)
            start.linkTo(title.start)
            end.linkTo(check.start)
            // fillToConstraints makes the width span exactly from the title's start to the
            // switch's start instead of wrapping the text.
            width = Dimension.fillToConstraints
        }
    }
}
