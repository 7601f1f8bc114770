/*
 * Builds Alloy banner composables: a one-line banner, a banner with body text and an optional
 * title, and a collapsable banner with a call to action. AlloySingleBanner and AlloyBodyBanner
 * place their Internal variants inside AlloyBannerWrapper, which paints the background and
 * padding. Because the Internal variants draw no background, the body banner can reuse the
 * one-line banner as its title row. Positioning is done by ConstraintLayout with ConstraintSets
 * that reference children through the string ids declared at the top. Colors come from
 * AlloyBannerColors and are passed down to the content calls.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

object AlloyBannerFoundation {

    /**
     * Layout ids shared by the ConstraintSets below. ConstraintLayout applies a constraint only to
     * a child whose layoutId equals the referenced string, so changing a value here without
     * changing the child's id drops that child's constraints.
     */
    private const val titleId = "titleId"
    private const val bodyId = "bodyId"
    private const val leftIconId = "iconLeftId"
    private const val closeIconId = "closeIconId"
    private const val expandIconId = "expandIconId"
    private const val callToActionId = "callToActionId"

    /**
     * Row layout for one banner line. The left icon sits at the start and the close icon at the
     * end, both vertically centered. The title stretches between them through fillToConstraints.
     * The two margins separate the title from the icons. For example, with no left icon on a
     * closable banner the margins are none and spacingM, so the title starts at the edge.
     */
    private fun singleBannerConstraints(marginTextLeft: Dp, marginTextRight: Dp): ConstraintSet =
        ConstraintSet {
            val leftIcon = createRefFor(leftIconId)
            val title = createRefFor(titleId)
            val closeIcon = createRefFor(closeIconId)

            constrain(leftIcon) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                width = Dimension.wrapContent
            }

            constrain(title) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(leftIcon.end, marginTextLeft)
                end.linkTo(closeIcon.start, marginTextRight)
                width = Dimension.fillToConstraints
            }

            constrain(closeIcon) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                width = Dimension.wrapContent
            }
        }

    /**
     * Layout for an untitled body banner. The icons and title sit along the top edge with no
     * margins. The body lies below them and spans the whole parent width, not just the gap between
     * the icons. Its bottom links to the parent bottom, so the layout's height ends at the body.
     */
    private fun bannerBodyConstraints(): ConstraintSet =
        ConstraintSet {
            val leftIcon = createRefFor(leftIconId)
            val title = createRefFor(titleId)
            val closeIcon = createRefFor(closeIconId)
            val body = createRefFor(bodyId)

            constrain(leftIcon) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                width = Dimension.wrapContent
            }

            constrain(title) {
                top.linkTo(parent.top)
                start.linkTo(leftIcon.end)
                end.linkTo(closeIcon.start)
                width = Dimension.fillToConstraints
            }

            constrain(closeIcon) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                width = Dimension.wrapContent
            }

            constrain(body) {
                // The goneMargin applies only while the title is gone, keeping spacingXXS above
                // the body in that case. While the title is visible, the body sits directly under
                // it.
                top.linkTo(title.bottom, goneMargin = Dimens.spacingXXS)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        }

    /**
     * Lays out one banner line with no background. The margins are picked from which icons are
     * present, and the ConstraintSet is rebuilt from them on each composition.
     */
    @Composable
    internal fun AlloySingleBannerInternal(
        text: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        leftIcon: Painter? = null,
        maxLines: Int = 1,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {

        val contentColor = bannerColor.contentColor()
        val iconColor = bannerColor.iconColor()

        // Without a left icon, or on a non-closable banner, that side gets zero margin so the
        // title is not inset next to an absent icon.
        val leftIconMargin = if (leftIcon != null) {
            Dimens.spacingM
        } else {
            Dimens.none
        }

        val rightIconMargin = if (isClosable) {
            Dimens.spacingM
        } else {
            Dimens.none
        }

        val constraints = singleBannerConstraints(leftIconMargin, rightIconMargin)

        ConstraintLayout(constraintSet = constraints, modifier = modifier.fillMaxWidth()) {
            // The content call returns a composable lambda that is invoked here, inside the
            // ConstraintLayout scope, so the children it emits are placed by this constraint set.
            AlloySingleBannerInternalContent(
                leftIcon,
                enabled,
                text,
                textStyle,
                maxLines,
                isClosable,
                onClose,
                iconColor,
                contentColor
            ).invoke()
        }
    }

    @Composable
    internal fun AlloySingleBanner(
        text: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        maxLines: Int = 1,
        leftIcon: Painter? = null,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        // The caller's modifier goes to the wrapper and the inner call gets a plain Modifier, so
        // size and spacing modifiers are applied once, outside the background.
        AlloyBannerWrapper(modifier, bannerColor) {
            AlloySingleBannerInternal(
                text,
                onClose,
                Modifier,
                leftIcon,
                maxLines,
                bannerColor,
                textStyle,
                isClosable,
                enabled
            )
        }
    }

    @Composable
    private fun AlloyBannerWrapper(
        modifier: Modifier = Modifier,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        content: @Composable () -> Unit
    ) {
        // The background is set before the padding so the color also fills the padded area, and
        // fillMaxWidth makes the banner span its parent.
        val backgroundColor = bannerColor.backgroundColor().value
        Box(modifier = modifier.background(backgroundColor).fillMaxWidth()
            .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingS)
        ) {
            content()
        }
    }

    /**
     * Body banner with no background. With a title, the title row reuses the one-line banner in h2
     * style together with its close icon, followed by a spacingXXS gap and the full-width body
     * text. Without a title, the body and icons are placed by bannerBodyConstraints.
     */
    @Composable
    internal fun AlloyBodyBannerInternal(
        body: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        title: String? = null,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        val contentColor = bannerColor.contentColor()
        val iconColor = bannerColor.iconColor()

        if (title != null) {
            Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // No left icon is passed, and maxLines keeps its default of 1.
                AlloySingleBannerInternal(
                    text = title,
                    onClose = onClose,
                    bannerColor = bannerColor,
                    textStyle = AlloyTextStyle.h2,
                    isClosable = isClosable,
                    enabled = enabled
                )

                Spacer(modifier = Modifier.height(Dimens.spacingXXS))

                AlloyText.AlloyTextView(
                    text = body,
                    modifier = Modifier.fillMaxWidth(),
                    style = AlloyTextStyle.body,
                    color = contentColor.value,
                    enabled = enabled
                )
            }
        } else {
            // Colors are unwrapped to plain Color values here, while the one-line content call
            // receives the color holders themselves.
            ConstraintLayout(constraintSet = bannerBodyConstraints(), modifier = Modifier.fillMaxWidth()) {
                AlloyBodyBannerContent(
                    body,
                    enabled,
                    isClosable,
                    onClose,
                    contentColor.value,
                    iconColor.value
                )
            }
        }
    }

    @Composable
    internal fun AlloyBodyBanner(
        body: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        title: String? = null,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {

        // Same split as AlloySingleBanner: the outer modifier goes on the wrapper and a plain
        // Modifier goes inside.
        AlloyBannerWrapper(modifier, bannerColor) {
            AlloyBodyBannerInternal(
                body,
                onClose,
                Modifier,
                title,
                bannerColor,
                isClosable,
                enabled
            )
        }
    }

    /**
     * Collapsable banner that draws its own fixed-height rounded background instead of using
     * AlloyBannerWrapper. The start corners use Dp.Hairline in both states; only the end corners
     * switch between 0dp and 8dp.
     */
    @Composable
    internal fun AlloyCollapsableSingleBanner(
        text: String,
        callToActionText: String?,
        onCollapse: () -> Unit,
        onExpand: () -> Unit,
        onCallToActionClicked: () -> Unit,
        modifier: Modifier = Modifier,
        bannerColor: AlloyBannerColors = AlloyBannerColor.warning,
        callToActionColor: Color = AlloyTheme.colors.textSelected,
        isExpanded: Boolean = false,
        enabled: Boolean = true
    ) {
        //If in collapsed state, we auto round the right side. Else we do not round corners.
        val cornerSize = (if (isExpanded) 0 else 8).dp

        val backgroundColor = bannerColor.backgroundColor().value
        // Order matters: the height is fixed at 48dp, the clip comes before the background so the
        // color follows the rounded shape, the padding follows, and the caller's modifier is
        // appended last, so it applies inside the padding.
        val collapsableBannerModifier = Modifier.
        height(48.dp)
            .clip(RoundedCornerShape(topStart = Dp.Hairline,
                bottomStart = Dp.Hairline,
                bottomEnd = cornerSize,
                topEnd = cornerSize)).background(color = backgroundColor)
            .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXXS).then(modifier)

        AlloyCollapsableSingleBannerInternal(
            text,
            callToActionText,
            onCollapse,
            onExpand,
            onCallToActionClicked,
            collapsableBannerModifier,
            bannerColor,
            callToActionColor,
            isExpanded = isExpanded,
            enabled = enabled
        )
    }

    /**
     * Places the expand icon, title and call to action one after another from the start, and the
     * close icon at the end, all vertically centered. None of them sets a width, so each takes its
     * wrapped size.
     */
    @Composable
    private fun AlloyCollapsableSingleBannerInternal(
        text: String,
        callToActionText: String?,
        onCollapse: () -> Unit,
        onExpand: () -> Unit,
        onCallToActionClicked: () -> Unit,
        modifier: Modifier = Modifier,
        bannerColor: AlloyBannerColors = AlloyBannerColor.warning,
        callToActionColor: Color = AlloyTheme.colors.textSelected,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        isExpanded: Boolean = false,
        enabled: Boolean = true
    ) {
        val contentColor = bannerColor.contentColor()
        val iconColor = bannerColor.iconColor()

        // Built on each composition from the constant ids only, so it does not vary with the
        // parameters.
        val constraintDefinition = ConstraintSet {
            val expandIcon = createRefFor(expandIconId)
            val title = createRefFor(titleId)
            val callToAction = createRefFor(callToActionId)
            val closeIcon = createRefFor(closeIconId)

            constrain(expandIcon) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            }

            constrain(title) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(expandIcon.end)
            }

            constrain(callToAction) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(title.end)
            }

            constrain(closeIcon) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
        }

        // animateContentSize animates changes in the measured size over 300 ms with
        // LinearOutSlowInEasing, so toggling isExpanded moves the banner between full width and
        // content width instead of jumping.
        val coreModifier = modifier.animateContentSize(animationSpec = tween(durationMillis = 300,
            delayMillis = 0,
            easing = LinearOutSlowInEasing)
        )
        // Expanded fills the parent width. Collapsed wraps the content, which together with the
        // 8dp end corners from the caller gives a shape rounded only on its end side.
        val dynamicModifier = if (isExpanded) {
            coreModifier.fillMaxWidth()
        } else {
            coreModifier.wrapContentSize()
        }

        ConstraintLayout(constraintSet = constraintDefinition, modifier = dynamicModifier) {
            // As in the one-line banner, the returned lambda is invoked inside the layout scope so
            // its children take the constraints above.
            AlloyCollapsableSingleBannerContent(
                isExpanded,
                text,
                enabled,
                textStyle,
                callToActionText,
                onCollapse,
                onExpand,
                contentColor,
                onCallToActionClicked,
                callToActionColor,
                iconColor
            ).invoke()
        }
    }
}
