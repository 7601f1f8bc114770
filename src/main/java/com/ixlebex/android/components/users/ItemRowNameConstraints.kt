package com.ixlebex.android.components.users

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links top to the bottom of [name], start to the end of [profile]
 * and bottom to the parent.
 */
class ItemRowNameConstraints(
    private val name: ConstrainedLayoutReference,
    private val profile: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Top under [name] and bottom at the parent centre this element in the space between
            // them.
            top.linkTo(name.bottom)
            start.linkTo(profile.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
