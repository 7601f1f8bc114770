/*
 * Pins an element 16dp below the parent's top, between the parent's start and name's start. Bias 0
 * keeps it flush left when space is left over.
 */
package com.ixlebex.android.files

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemIconConstraints(private val name: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(
                parent.top,
                margin = 16.dp,
            )
            linkTo(start = parent.start, end = name.start, bias = 0f)
        }
    }
}
