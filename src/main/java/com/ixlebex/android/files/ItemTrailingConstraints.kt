/*
 * Centres an element vertically on name and lays it out between version's end and the parent's
 * end. Bias 1 pushes it to the parent's end.
 */
package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemTrailingConstraints(
    private val name: ConstrainedLayoutReference,
    private val version: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(name.top)
            bottom.linkTo(name.bottom)
            linkTo(start = version.end, end = parent.end, bias = 1f)
        }
    }
}
