/*
 * Draws three badge variants around Compose text: a pill shape behind padded text, and two
 * variants with a thin rounded bar along the left edge beside one label or two labels (inline or
 * stacked). Each variant takes its shape color from the colors object for the current enabled
 * state. It also passes enabled to the text, which picks the matching state color. The shapes are
 * painted in drawBehind modifiers, so they take their size from the laid-out content and add
 * nothing to layout.
 */
package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal object AlloyBadgeFoundation {

    // region Badge (Pill)

    private const val BadgeCornerRadius = 44f // Large radius to draw a pill shape

    const val BadgeOutlineStrokeWidth = 1f

    @Composable
    internal fun AlloyBadge(
        text: String,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        colors: AlloyBadgeColors = AlloyBadgeColorsDefault.charcoal700,
        enabled: Boolean = true,
        style: DrawStyle,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE
    ) {
        // The shape is drawn before padding is applied, so it covers the whole element, including
        // the horizontal and vertical padding around the text.
        AlloyText.AlloyTextView(
            text = text,
            modifier = modifier.drawRoundedShape(
                color = colors.badgeColor(enabled).value,
                style = style,
            ).padding(horizontal = Dimens.spacingS, vertical = Dimens.spacingXXS),
            enabled = enabled,
            style = textStyle,
            color = if (style == Fill) {
                // With a Fill style the text sits on a solid background, so it uses the badge's
                // own content colors for both states. Any other DrawStyle, such as a stroke
                // outline, falls back to primary text color.
                AlloyStateColorsDefault.colors(
                    enabledColor = colors.contentColor(true).value,
                    disabledColor = colors.contentColor(false).value
                )
            } else {
                AlloyTextColor.primary
            },
            overflow = overflow,
            maxLines = maxLines,
        )
    }

    /**
     * Paints one rounded rectangle over the full element size. The corner radius is in pixels, not
     * dp, so the curve does not scale with screen density.
     */
    private fun Modifier.drawRoundedShape(
        color: Color,
        style: DrawStyle,
    ) = drawBehind {
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(BadgeCornerRadius, BadgeCornerRadius),
            style = style,
        )
    }

    // endregion

    // region Badge Line

    val BadgeLineWidth = 3.dp
    /**
     * Keeps the bar at least this tall when the text is shorter.
     */
    private val BadgeLineMinHeight = 20.dp

    /**
     * @param secondaryText Optional supporting text shown after [text]
     */
    @Composable
    internal fun AlloyBadgeLine(
        text: String,
        modifier: Modifier = Modifier,
        secondaryText: String? = null,
        colors: AlloyBadgeLineColors = AlloyBadgeLineColorsDefault.charcoal700,
        secondaryTextColor: AlloyStateColors = AlloyBadgeSecondaryColorsDefault.neutral,
        enabled: Boolean = true,
    ) {
        // The line and minimum height are applied before the caller's modifier, so the bar spans
        // the whole row, including any padding the caller adds.
        Row(
            modifier = Modifier
                .drawVerticalLine(
                    color = colors.badgeColor(enabled).value,
                )
                .heightIn(min = BadgeLineMinHeight)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The start padding keeps the text clear of the bar. The bar is 3dp wide and is
            // painted over the first part of this spacingXS gap.
            AlloyText.AlloyTextView(
                text = text,
                modifier = Modifier
                    .padding(start = Dimens.spacingXS)
                    .then(
                        if (secondaryText != null) {
                            // Baseline alignment is used only when there are two texts, so the
                            // bold and regular labels share a baseline. A single label is centred
                            // by the Row instead.
                            Modifier.alignByBaseline()
                        } else {
                            Modifier
                        }
                    ),
                enabled = enabled,
                style = AlloyTextStyle.bodyBold,
                color = AlloyStateColorsDefault.colors(
                    enabledColor = colors.contentColor(true).value,
                    disabledColor = colors.contentColor(false).value
                )
            )
            if (secondaryText != null) {
                // Gap between the primary and secondary labels on the same line.
                Spacer(Modifier.width(Dimens.spacingXS))

                AlloyText.AlloyTextView(
                    text = secondaryText,
                    modifier = Modifier.alignByBaseline(),
                    enabled = enabled,
                    style = AlloyTextStyle.body,
                    color = secondaryTextColor
                )
            }
        }
    }

    @Composable
    internal fun AlloyBadgeStacked(
        text: String,
        secondaryText: String,
        modifier: Modifier = Modifier,
        colors: AlloyBadgeLineColors = AlloyBadgeLineColorsDefault.charcoal700,
        secondaryTextColor: AlloyStateColors = AlloyBadgeSecondaryColorsDefault.neutral,
        enabled: Boolean = true,
    ) {
        // Unlike the inline variant, the caller's modifier comes first, so the bar is drawn inside
        // any padding the caller adds. There is also no minimum height, so the bar is as tall as
        // the two stacked texts.
        Row(
            modifier = modifier
                .drawVerticalLine(
                    color = colors.badgeColor(enabled).value
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Offsets the text column from the left edge where the bar is painted.
            Spacer(Modifier.width(Dimens.spacingXS))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                AlloyText.AlloyTextView(
                    text = text,
                    enabled = enabled,
                    style = AlloyTextStyle.bodyBold,
                    color = AlloyStateColorsDefault.colors(
                        enabledColor = colors.contentColor(true).value,
                        disabledColor = colors.contentColor(false).value
                    )
                )
                AlloyText.AlloyTextView(
                    text = secondaryText,
                    enabled = enabled,
                    style = AlloyTextStyle.body,
                    color = secondaryTextColor
                )
            }
        }
    }

    private fun Modifier.drawVerticalLine(
        color: Color,
    ) = drawBehind {
        // The bar's corners are rounded by spacingXXS on both axes.
        val cornerRadius = CornerRadius(Dimens.spacingXXS.toPx(), Dimens.spacingXXS.toPx())
        // The bar is a fixed 3dp wide and as tall as the element. Because no offset is given, it
        // is drawn from the top-left corner, which puts it on the left edge.
        val lineSize = Size(BadgeLineWidth.toPx(), size.height)
        drawRoundRect(
            color = color,
            size = lineSize,
            cornerRadius = cornerRadius
        )
    }

    // endregion
}
