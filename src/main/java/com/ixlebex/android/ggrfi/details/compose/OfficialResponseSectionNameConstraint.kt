package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element below the name, right after the profile picture.
internal fun OfficialResponseSectionNameConstraint(
    name: ConstrainedLayoutReference,
    profile: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(name.bottom)
    start.linkTo(profile.end)
}
