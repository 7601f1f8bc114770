package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Aligns an element's end and bottom edges with the version label.
internal class ItemVersionEndBottomConstraints(
    private val version: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Follows the version label's end and bottom rather than the parent, so that reference must
     * belong to this same layout.
     */
    override fun invoke(c: ConstrainScope) {
        c.end.linkTo(version.end)
        c.bottom.linkTo(version.bottom)
    }
}
