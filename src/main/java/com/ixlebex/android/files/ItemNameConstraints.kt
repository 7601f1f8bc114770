/*
 * Places an element 4dp below the reference called name, starting at name's start and bounded by
 * the parent's end.
 */
package com.ixlebex.android.files

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemNameConstraints(private val name: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(
                name.bottom,
                margin = 4.dp,
            )
            linkTo(start = name.start, end = parent.end, bias = 0f)
            // preferredWrapContent wraps the content but shrinks to the constrained span, so long
            // text stops at the parent's end.
            width = Dimension.preferredWrapContent
        }
    }
}
