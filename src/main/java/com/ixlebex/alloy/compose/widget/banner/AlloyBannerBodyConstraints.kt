/*
 * Builds ConstraintLayout constraints for a banner body and its close icon, matched to composables
 * by the ids "bodyId" and "closeIconId".
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Banner body constraints between the body and the close icon.
 */
internal class AlloyBannerBodyConstraints() : (ConstraintSetScope) -> Unit {

    override fun invoke(set: ConstraintSetScope) {
        val iconCloseRef = set.createRefFor("closeIconId")

        (set.createRefFor("bodyId")).apply {
            set.constrain(this) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
                // The body stretches from the parent's start to Dimens.spacingS before the close
                // icon's start, so it stops short of the icon.
                end.linkTo(iconCloseRef.start, Dimens.spacingS)
            }
        }
        // The close icon is pinned to the parent's top-end corner, and its start is where the
        // body's width ends.
        set.constrain(iconCloseRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
