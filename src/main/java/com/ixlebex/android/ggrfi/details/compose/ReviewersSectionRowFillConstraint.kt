package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope

// Centers the element vertically and aligns it to the parent's end.
internal val ReviewersSectionRowFillConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}
