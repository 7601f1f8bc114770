/*
 * Builds the ConstraintLayout constraints for the collapsible banner, matching children by the
 * string layout ids that AlloyCollapsableSingleBannerContent assigns. Both icons sit vertically
 * centered at the parent's end, with the call-to-action placed just left of the close icon.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.ui.Dimens

private object AlloyCollapsableBannerConstraints : (ConstraintSetScope) -> Unit {

    override fun invoke(constraintSet: ConstraintSetScope) {
        // These id strings must equal the layoutId values set in
        // AlloyCollapsableSingleBannerContent, or that child gets none of these constraints.
        val iconExpand = constraintSet.createRefFor("expandIconId")
        val bannerTextRef = constraintSet.createRefFor("titleId")
        val callToActionRef = constraintSet.createRefFor("callToActionId")
        val iconCollapse = constraintSet.createRefFor("closeIconId")

        constraintSet.constrain(bannerTextRef) {
            applyDefaultConstraints()
        }
        constraintSet.constrain(callToActionRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The margin keeps the call-to-action Dimens.spacingM left of the close icon, and
            // wrapContent lets its text decide its width.
            end.linkTo(iconCollapse.start, margin = Dimens.spacingM)
            width = Dimension.wrapContent
        }
        constraintSet.constrain(iconCollapse) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
        // This shares the close icon's anchor. The content composes only one of the two icons at a
        // time, chosen by isExpanded, so they never appear together.
        constraintSet.constrain(iconExpand) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
