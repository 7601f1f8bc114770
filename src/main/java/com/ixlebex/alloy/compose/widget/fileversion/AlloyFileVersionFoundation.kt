/*
 * Draws a pill-shaped file version label, optionally with a small icon dot at its bottom-end
 * corner, and a full variant that puts that label next to a second pill-shaped badge. Each pill is
 * a centering Box whose first child is a layer sized to the box that draws the circle-shaped
 * border and fill and takes clicks, with caption text laid over it. Colors come from the colors
 * objects, chosen by enabled state and by whether onClick is non-null. A pill is clickable only
 * when onClick is given.
 */
package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

object AlloyFileVersionFoundation {

    private val INDICATOR_SIZE = 14.dp
    private val CIRCLE_OFFSET_X = 4.dp
    private val CIRCLE_OFFSET_Y = 2.dp
    private val BORDER_SIZE = 1.dp
    private val DOT_BORDER_SIZE = 0.5.dp
    private val MIN_WIDTH = 36.dp
    private val MIN_HEIGHT = 24.dp
    private val MIN_HEIGHT_WITH_ICON = 26.dp
    /**
     * A plain float, so RoundedCornerShape treats it as pixels rather than dp.
     */
    private const val FILE_VERSION_CORNER_RADIUS = 44f

    @Composable
    internal fun AlloyFileVersion(
        text: String,
        modifier: Modifier = Modifier,
        indicatorPainter: Painter? = null,
        colors: AlloyFileVersionColors = AlloyFileVersionColorsDefault.colors(),
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true
    ) {
        val borderColor = colors.borderColor(enabled)
        // The fill can differ for clickable and non-clickable labels, so the presence of onClick
        // is passed in.
        val fillColor = colors.backgroundColor(enabled, onClick != null)
        // The dot is shifted 4dp right and 2dp down, past the pill's edge, so this outer padding
        // makes room for it: bottom is CIRCLE_OFFSET_X / 2 = 2dp, matching the vertical shift. The
        // caller's modifier goes on the inner wrapper, not here.
        Box(modifier = if (indicatorPainter != null) Modifier.padding(end = Dimens.spacingXXS, bottom = CIRCLE_OFFSET_X / 2) else Modifier) {
            // The pill grows with its text but is never smaller than 36 by 24 dp.
            AlloyFileVersionWrapper(modifier = modifier.defaultMinSize(MIN_WIDTH, MIN_HEIGHT)) {
                // Drawn first so the text stacks above it. It is sized to match the parent, so its
                // size comes from the text and never affects measuring.
                AlloyFileVersionBorder(color = borderColor.value, backgroundColor = fillColor.value, onClick = onClick, enabled = enabled)
                // Both colors are built up front and the text view picks one by enabled, so the
                // disabled color is used when enabled is false.
                AlloyText.AlloyTextView(
                    text = text,
                    enabled = enabled,
                    style = AlloyTextStyle.caption,
                    color = AlloyStateColorsDefault.colors(
                        enabledColor = colors.contentColor(true, onClick != null).value,
                        disabledColor = colors.contentColor(false, onClick != null).value
                    )
                )
                indicatorPainter?.let {
                    AlloyFileVersionIndicatorDot(painter = it, colors = colors, enabled = enabled)
                }
            }
        }
    }

    /**
     * Gives BoxScope, which the border layer needs for matchParentSize and the dot needs for
     * align.
     */
    @Composable
    private fun AlloyFileVersionWrapper(
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        content: @Composable BoxScope.() -> Unit
    ) {
        Box(modifier = modifier, contentAlignment = alignment, content = content)
    }

    @Composable
    internal fun AlloyFileVersionFull(
        text: String,
        secondaryText: String,
        modifier: Modifier = Modifier,
        colors: AlloyFileVersionFullColors = AlloyFileVersionFullColorsDefault.colors(),
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The full colors object also serves as this pill's colors. No indicator is passed, so
            // the main pill never shows a dot here. The caller's modifier sizes the whole row.
            AlloyFileVersion(text = text, colors = colors, enabled = enabled, onClick = onClick)
            Spacer(modifier = Modifier.width(Dimens.spacingXS))
            // Only a minimum height is set. The badge's width comes from its text plus the
            // horizontal padding below.
            AlloyFileVersionWrapper(modifier = Modifier.defaultMinSize(minHeight = MIN_HEIGHT)) {
                // No onClick is passed, so the badge never reacts to clicks.
                AlloyFileVersionBorder(
                    color = colors.badgeBorderColor(enabled).value,
                    backgroundColor = colors.badgeBackgroundColor(enabled).value,
                    enabled = enabled
                )
                AlloyText.AlloyTextView(
                    text = secondaryText,
                    modifier = Modifier.padding(horizontal = Dimens.spacingXS),
                    enabled = enabled,
                    style = AlloyTextStyle.caption,
                    color = AlloyStateColorsDefault.colors(
                        enabledColor = colors.badgeContentColor(true).value,
                        disabledColor = colors.badgeContentColor(false).value
                    )
                )
            }
        }
    }

    @Composable
    private fun BoxScope.AlloyFileVersionBorder(
        color: Color,
        backgroundColor: Color,
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true
    ) {
        // CircleShape on a wider-than-tall box gives fully rounded ends. The border modifier draws
        // over the fill that follows it in the chain.
        Box(modifier = Modifier
            .matchParentSize()
            .border(border = BorderStroke(BORDER_SIZE, color), shape = CircleShape)
            .background(color = backgroundColor, shape = CircleShape)
            .then(if (onClick != null) Modifier.clickableRoundedModifier(enabled = enabled, onClick = onClick) else Modifier)
        )
    }

    @Composable
    private fun BoxScope.AlloyFileVersionIndicatorDot(
        painter: Painter,
        colors: AlloyFileVersionColors = AlloyFileVersionColorsDefault.colors(),
        enabled: Boolean = true
    ) {
        // A white circle, then 0.5dp padding, then the dot color, which leaves a thin white ring
        // around the dot. It is aligned to the bottom end and then shifted outward by the offsets.
        Box(modifier = Modifier
            .size(INDICATOR_SIZE)
            .offset(CIRCLE_OFFSET_X, CIRCLE_OFFSET_Y)
            .align(Alignment.BottomEnd)
            .background(color = Color.White, shape = CircleShape)
            .padding(DOT_BORDER_SIZE)
            .background(color = colors.dotBackgroundColor(enabled).value, shape = CircleShape)
        ) {
            // The icon's tint follows the dot colors for the enabled and disabled states.
            AlloyImage.AlloyIconView(
                painter = painter,
                tint = AlloyStateColorsDefault.colors(
                    enabledColor = colors.dotColor(true).value,
                    disabledColor = colors.dotColor(false).value
                ),
                enabled = enabled
            )
        }
    }

    // Corner radius is given in pixels
    private fun Modifier.clickableRoundedModifier(enabled: Boolean = true, onClick: () -> Unit) =
        clip(shape = RoundedCornerShape(size = FILE_VERSION_CORNER_RADIUS))
            .clickable(enabled = enabled, onClick = onClick)

}
