/*
 * Draws a row of equal-width outlined buttons as a segmented control. Tapping a segment reports
 * its index, and the caller passes the new selectedIndex back in. The two public functions wrap
 * one generic private builder and differ only in showing each item as single-line text or as a
 * tinted icon. Border, background and content colours all come from one AlloySegmentControlColors,
 * chosen by whether a segment's index equals selectedIndex. No selection state is held here, so
 * the highlight changes only when the caller recomposes with a different index.
 */
package com.ixlebex.alloy.compose.widget.segmentcontrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import kotlinx.collections.immutable.ImmutableList

object AlloySegmentControlFoundation {

    /**
     * When disabled, the selected segment's text uses the theme tertiary colour and the others use
     * textTertiary, so the selected segment still looks different from the rest.
     */
    @Composable
    fun AlloySegmentControlText(
        items: ImmutableList<String>,
        selectedIndex: Int,
        onItemSelected: (Int) -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloySegmentControlColors = AlloySegmentControlColorsDefault.colors(),
        enabled: Boolean = true
    ) {
        AlloySegmentControl(
            items = items,
            selectedIndex = selectedIndex,
            onItemSelected = onItemSelected,
            modifier = modifier,
            colors = colors,
            enabled = enabled
        ) { index, text ->
            AlloyText.AlloyTextView(
                text = text,
                enabled = enabled,
                color = AlloyStateColorsDefault.colors(
                    enabledColor = colors.contentColor(index == selectedIndex).value,
                    disabledColor = if (index == selectedIndex) {
                        AlloyTheme.colors.tertiary
                    } else {
                        AlloyTheme.colors.textTertiary
                    }
                ),
                maxLines = 1
            )
        }
    }

    /**
     * Uses the same colour rules as the text variant, but applies the resulting state colours as
     * the icon tint.
     */
    @Composable
    fun AlloySegmentControlIcon(
        items: ImmutableList<Painter>,
        selectedIndex: Int,
        onItemSelected: (Int) -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloySegmentControlColors = AlloySegmentControlColorsDefault.colors(),
        enabled: Boolean = true
    ) {
        AlloySegmentControl(
            items = items,
            selectedIndex = selectedIndex,
            onItemSelected = onItemSelected,
            modifier = modifier,
            colors = colors,
            enabled = enabled
        ) { index, icon ->
            AlloyImage.AlloyIconView(
                painter = icon,
                enabled = enabled,
                tint = AlloyStateColorsDefault.colors(
                    enabledColor = colors.contentColor(index == selectedIndex).value,
                    disabledColor = if (index == selectedIndex) {
                        AlloyTheme.colors.tertiary
                    } else {
                        AlloyTheme.colors.textTertiary
                    }
                )
            )
        }
    }

    /**
     * The content lambda gets the index as well as the item, so callers can style each segment by
     * its selection. An empty list gives an empty Row. A selectedIndex outside the list's range
     * highlights no segment and leaves every zIndex at 0.
     */
    @Composable
    private fun <T> AlloySegmentControl(
        items: ImmutableList<T>,
        selectedIndex: Int,
        onItemSelected: (Int) -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloySegmentControlColors = AlloySegmentControlColorsDefault.colors(),
        enabled: Boolean = true,
        content: @Composable (index: Int, item: T) -> Unit,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only the outer corners are rounded. For three items, index 0 gets both left corners,
            // index 2 gets both right corners, and index 1 is square. With a single item, index 0
            // is also lastIndex, so all four corners are rounded.
            items.forEachIndexed { index, item ->
                val shape = AlloyTheme.shapes.small.copy(
                    topStart = if (index == 0) {
                        CornerSize(Dimens.spacingXXS)
                    } else {
                        ZeroCornerSize
                    },
                    topEnd = if (index == items.lastIndex) {
                        CornerSize(Dimens.spacingXXS)
                    } else {
                        ZeroCornerSize
                    },
                    bottomStart = if (index == 0) {
                        CornerSize(Dimens.spacingXXS)
                    } else {
                        ZeroCornerSize
                    },
                    bottomEnd = if (index == items.lastIndex) {
                        CornerSize(Dimens.spacingXXS)
                    } else {
                        ZeroCornerSize
                    }
                )
                // Copies the default outlined border and swaps only its brush, keeping the default
                // width while the colour follows selection.
                val border = ButtonDefaults.outlinedBorder.copy(
                    brush = SolidColor(colors.borderColor(index == selectedIndex).value)
                )
                val outlinedButtonColors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colors.backgroundColor(index == selectedIndex).value
                )
                // Segment i is shifted left by i dp, so three segments sit at 0, -1 and -2 dp.
                // Offset does not change measured size, so the last segment ends (n-1) dp short of
                // the row's right edge. The weight(1f) still splits the row's width equally before
                // the shift.
                OutlinedButton(
                    onClick = { onItemSelected(index) },
                    // Neighbouring segments overlap by 1dp so borders are shared; the selected one is drawn on top.
                    modifier = Modifier
                        .weight(1f)
                        .offset(x = (index * -1).dp, y = Dimens.none)
                        .zIndex(if (index == selectedIndex) 1f else 0f),
                    enabled = enabled,
                    shape = shape,
                    border = border,
                    colors = outlinedButtonColors
                ) {
                    // Runs inside the button's content slot, so the caller's composable is laid
                    // out by the button's own padding and alignment.
                    content(index, item)
                }
            }
        }
    }
}
