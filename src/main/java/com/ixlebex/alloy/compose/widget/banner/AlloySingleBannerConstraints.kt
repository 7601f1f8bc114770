/*
 * Describes a single-line banner layout for ConstraintLayout with a leading icon, a title and a
 * close icon, matched by the ids "iconLeftId", "titleId" and "closeIconId". The title stretches
 * between the two icons using the caller's margins.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

/**
 * Single Line Banner Default Constraints between contents.
 */
internal class AlloySingleBannerConstraints(val marginTextLeft: Dp, val marginTextRight: Dp) : (ConstraintSetScope) -> Unit {

    override fun invoke(set: ConstraintSetScope) {
        val iconLeftRef = set.createRefFor("iconLeftId")
        val titleRef = set.createRefFor("titleId")
        val iconCloseRef = set.createRefFor("closeIconId")
        set.constrain(iconLeftRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
        set.constrain(titleRef) {
            start.linkTo(iconLeftRef.end, margin = marginTextLeft)
            // The width fills the gap between the icons. For example, in a 300dp parent with 24dp
            // icons and 8dp margins on each side, the title gets 300 - 24 - 24 - 8 - 8 = 236dp.
            width = Dimension.fillToConstraints
            end.linkTo(iconCloseRef.start, margin = marginTextRight)
            top.linkTo(parent.top)
            // Linking both top and bottom centres the title vertically within the parent.
            bottom.linkTo(parent.bottom)
        }
        set.constrain(iconCloseRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
