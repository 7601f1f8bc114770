/*
 * Constraint block that puts the title at the parent's top, starting right after the icon's end
 * edge.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Anchors the [Text] to the [Parent] and [Icon] layouts.
 */
internal class ConstrainTextToIcon(
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            // The icon reference is passed in per layout, so this is a class with a field rather
            // than a shared object.
            start.linkTo(icon.end)
        }
    }
}
