/*
 * Centres an element vertically on icon and fits it between icon's end and version's start. Bias 0
 * keeps it left-aligned.
 */
package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemVersionConstraints(
    private val icon: ConstrainedLayoutReference,
    private val version: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(icon.top)
            bottom.linkTo(icon.bottom)
            linkTo(start = icon.end, end = version.start, bias = 0f)
            // preferredWrapContent wraps the content yet shrinks if needed, so the element never
            // runs into version.
            width = Dimension.preferredWrapContent
        }
    }
}
