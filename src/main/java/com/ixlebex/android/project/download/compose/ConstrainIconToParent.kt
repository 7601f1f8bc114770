/*
 * Stateless singleton constraint block that pins the icon to the parent's top-start corner, so one
 * instance can be passed on every composition.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Anchors the [Icon] to the [Parent] layout.
 */
internal object ConstrainIconToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
