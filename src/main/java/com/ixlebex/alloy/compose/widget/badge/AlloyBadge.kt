package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * These entry points only forward to AlloyBadgeFoundation, and differ just in the draw style and
 * defaults they pass. AlloyBadgeSolid fills the badge shape. AlloyBadgeOutline draws a Stroke of
 * width 1f, which Compose measures in pixels, so the outline stays one physical pixel wide at
 * every screen density. The outline variant always passes charcoal700 and takes no colors or
 * textStyle argument, so callers cannot restyle it through this function. The default maxLines of
 * Integer.MAX_VALUE sets no line limit of its own. The overflow setting, Clip by default, only
 * comes into play once a caller lowers maxLines. AlloyBadgeLine accepts a null secondaryText,
 * while AlloyBadgeStacked requires one and defaults to charcoal900 instead of charcoal700. These
 * functions hold no state, so changing a default here changes every call site that omits that
 * argument.
 */
object AlloyBadge {

    /**
     * Badge with colored background indicating a value of some kind
     *
     * @param text Text that will be rendered in the badge
     * @param modifier Optional [Modifier] for this Composable
     * @param textStyle Optional [TextStyle] that will be applied to text elements within Composable
     * @param colors Background color [AlloyBadgeColors] the Badge will take on
     * @param enabled Enable or disable this Badge
     * @param overflow Function to handle text layout overflow, see [TextOverflow]
     * @param maxLines Describes the maximum lines for which the text should not exceed, please see [maxLines]
     */
    @Composable
    fun AlloyBadgeSolid(
        text: String,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        colors: AlloyBadgeColors = AlloyBadgeColorsDefault.charcoal700,
        enabled: Boolean = true,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Integer.MAX_VALUE
    ) = AlloyBadgeFoundation.AlloyBadge(
        text = text,
        modifier = modifier,
        textStyle = textStyle,
        colors = colors,
        enabled = enabled,
        style = Fill,
        overflow = overflow,
        maxLines = maxLines
    )

    /**
     * Badge with colored outline indicating a value of some kind
     *
     * @param text Text that will be rendered in the badge
     * @param modifier Optional [Modifier] for this Composable
     * @param enabled Enable or disable this Badge
     * @param overflow Function to handle text layout overflow, see [TextOverflow]
     * @param maxLines Describes the maximum lines for which the text should not exceed, please see [maxLines]
     */
    @Composable
    fun AlloyBadgeOutline(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Integer.MAX_VALUE
    ) = AlloyBadgeFoundation.AlloyBadge(
        text = text,
        modifier = modifier,
        colors = AlloyBadgeColorsDefault.charcoal700,
        enabled = enabled,
        style = Stroke(width = 1f),
        overflow = overflow,
        maxLines = maxLines
    )

    /**
     * Badge that is line-height tall with this text and background color.
     * Thus a secondary text appears next to some larger text,
     * which is displayed in the color specified by some [AlloyStateColors]
     * that are indicated by some given [State].
     *
     * @param text Text that will be rendered in the badge
     * @param secondaryText Optional secondary text that will be rendered next to the badge
     * @param color [AlloyBadgeLineColors] used to specify background and content colors based on the given [State]
     * @param secondaryTextColor [AlloyStateColors] used to specify secondary text color based on the given [State]
     * @param enabled Enable or disable this Badge
     */
    @Composable
    fun AlloyBadgeLine(
        text: String,
        modifier: Modifier = Modifier,
        secondaryText: String? = null,
        color: AlloyBadgeLineColors = AlloyBadgeLineColorsDefault.charcoal700,
        secondaryTextColor: AlloyStateColors = AlloyBadgeSecondaryColorsDefault.neutral,
        enabled: Boolean = true
    ) = AlloyBadgeFoundation.AlloyBadgeLine(
        text = text,
        modifier = modifier,
        secondaryText = secondaryText,
        colors = color,
        secondaryTextColor = secondaryTextColor,
        enabled = enabled
    )

    /**
     * Badge that is line-height tall with this text and background color.
     * Thus a secondary text appears next to some larger text,
     * which is displayed in the color specified by some [AlloyStateColors]
     * that are indicated by some given [State].
     *
     * @param text Text that will be rendered in the badge
     * @param secondaryText Secondary text that will be rendered next to the badge
     * @param colors [AlloyBadgeLineColors] used to specify background and content colors based on the given [State]
     * @param secondaryTextColor [AlloyStateColors] used to specify secondary text color based on the given [State]
     * @param enabled Enable or disable this Badge
     */
    @Composable
    fun AlloyBadgeStacked(
        text: String,
        secondaryText: String,
        modifier: Modifier = Modifier,
        colors: AlloyBadgeLineColors = AlloyBadgeLineColorsDefault.charcoal900,
        secondaryTextColor: AlloyStateColors = AlloyBadgeSecondaryColorsDefault.neutral,
        enabled: Boolean = true
    ) = AlloyBadgeFoundation.AlloyBadgeStacked(
        text = text,
        secondaryText = secondaryText,
        modifier = modifier,
        colors = colors,
        secondaryTextColor = secondaryTextColor,
        enabled = enabled
    )
}
