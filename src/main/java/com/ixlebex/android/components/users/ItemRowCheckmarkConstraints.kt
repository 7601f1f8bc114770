package com.ixlebex.android.components.users

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links top and end to the parent. The bottom is linked to the top of
 * [checkmark] when [isSelected], otherwise to the parent.
 */
class ItemRowCheckmarkConstraints(
    private val isSelected: Boolean,
    private val checkmark: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            // When selected, the bottom stops at the checkmark's top, lifting this element above
            // it; otherwise it centres in the parent.
            bottom.linkTo(if (isSelected) checkmark.top else parent.bottom)
        }
    }
}
