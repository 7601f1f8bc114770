/*
 * Constraint block that puts the divider between the bottom of the description and the bottom of
 * the parent, centred horizontally within the parent.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Anchors the [Divider] to the [Description] and [Parent] layouts.
 */
internal class ConstrainDividerToDescription(
    private val description: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(description.bottom)
            // With top and bottom both linked, the divider sits centred in the space between the
            // description and the parent's bottom.
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
