/*
 * Renders rounded, selectable tag chips, either singly or as a wrapping group whose callbacks
 * report the tapped tag's list index. AlloyTagGroup chooses, per item, the icon overload of
 * AlloyTag or the plain one. Both overloads delegate to the private AlloyTagLayout. In
 * AlloyTagLayout, selection picks the fill colour, selection plus the press state of the shared
 * interaction source sets the border width, and an optional trailing icon gets its own separate
 * click target.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.tag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import kotlinx.collections.immutable.ImmutableList

/**
 * Sizing constants shared by the tag composables; the icon size and icon ripple radius are
 * internal so other code in the module can match them.
 */
object AlloyTagFoundation {
    /**
     * A 100dp corner is well above half of the 32dp minimum height, so the ends of the tag render
     * as full semicircles rather than partly rounded corners.
     */
    private val TagCornerShape = 100.dp
    private val TagIconSpace = 14.dp
    internal val TagIconSize = 20.dp
    private val TagMinWidth = 56.dp
    private val TagMinWidthWithIcon = 88.dp
    private val TagMinHeight = 32.dp
    internal val TagIconRippleRadius = 10.dp

    /**
     * Lays tags out left to right and wraps them onto new lines, with spacingXS between items and
     * between lines.
     */
    @Composable
    internal fun AlloyTagGroup(
        tags: ImmutableList<AlloyTagItem>,
        onClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        onIconClick: ((Int) -> Unit)? = null,
    ) {
        FlowRow(
            modifier = modifier,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSize = SizeMode.Wrap,
            mainAxisSpacing = Dimens.spacingXS,
            crossAxisSpacing = Dimens.spacingXS
        ) {
            // The index passed to onClick and onIconClick is the item's position in tags, so
            // callers must resolve it against the same list they passed in.
            tags.forEachIndexed { index, tag ->
                val icon = if (tag is AlloyTagIcon) tag.icon() else null
                if (icon != null) {
                    // The visibility flag is computed from membership in the same list being
                    // iterated.
                    AnimatedVisibility(visible = tags.contains(tag)) {
                        AlloyTag(
                            text = tag.text,
                            isSelected = tag.isSelected,
                            enabled = tag.isEnabled,
                            onClick = {
                                onClick(index)
                            },
                            onIconClick = {
                                onIconClick?.invoke(index)
                            },
                            modifier = Modifier,
                            trailingIcon = icon
                        )
                    }
                } else {
                    AlloyTag(
                        text = tag.text,
                        isSelected = tag.isSelected,
                        enabled = tag.isEnabled,
                        onClick = {
                            onClick(index)
                        },
                        modifier = Modifier,
                    )
                }
            }
        }
    }

    /**
     * Overload for a tag with a trailing icon, which has a separate click handler from the body.
     */
    @Composable
    internal fun AlloyTag(
        text: String,
        onClick: () -> Unit,
        onIconClick: () -> Unit,
        trailingIcon: Painter,
        modifier: Modifier = Modifier,
        isSelected: Boolean = false,
        enabled: Boolean = true
    ) {
        AlloyTagLayout(
            text = text,
            onClick = onClick,
            onIconClick = onIconClick,
            modifier = modifier,
            isSelected = isSelected,
            enabled = enabled,
            trailingIcon = trailingIcon
        )
    }

    /**
     * Overload for a tag without an icon. It passes a no-op icon handler, which is never reached
     * because AlloyTagLayout only makes the icon clickable when trailingIcon is non-null.
     */
    @Composable
    internal fun AlloyTag(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        isSelected: Boolean = false,
        enabled: Boolean = true,
    ) {
        AlloyTagLayout(
            text = text,
            onClick = onClick,
            onIconClick = {},
            modifier = modifier,
            isSelected = isSelected,
            enabled = enabled,
        )
    }

    /**
     * The default interactionSource is remembered per call site. Its pressed state feeds the
     * border calculation and is also driven by the body's clickable.
     */
    @Composable
    private fun AlloyTagLayout(
        text: String,
        onClick: () -> Unit,
        onIconClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        trailingIcon: Painter? = null,
        isSelected: Boolean = false,
        enabled: Boolean = true,
    ) {
        val isPressed by interactionSource.collectIsPressedAsState()

        // Icon tags need room for the 20dp icon plus spacing, so their minimum width rises from
        // 56dp to 88dp.
        val minWidth = if (trailingIcon != null) TagMinWidthWithIcon else TagMinWidth

        // The colour depends only on isSelected: selected gives tertiary_12_100 and unselected
        // gives tertiary_07_100, whether pressed or not.
        val backgroundColor = when {
            isSelected && !isPressed ->
                AlloyTheme.colors.tertiary_12_100
            isSelected && isPressed ->
                AlloyTheme.colors.tertiary_12_100
            !isSelected && !isPressed ->
                AlloyTheme.colors.tertiary_07_100
            !isSelected && isPressed ->
                AlloyTheme.colors.tertiary_07_100
            else ->
                AlloyTheme.colors.tertiary_12_100
        }

        // Only selected tags get a border. For example, a selected tag has a 1dp border at rest
        // and 2dp while pressed. An unselected tag yields null, so no BorderStroke is created.
        val borderWidth = when {
            isSelected && !isPressed ->
                1.dp
            isSelected && isPressed ->
                2.dp
            else ->
                null
        }

        // requiredSizeIn enforces the minimums even if the incoming constraints are smaller, so
        // the tag can overflow a tight parent instead of shrinking below 32dp height.
        Surface(
            modifier = modifier
                .requiredSizeIn(
                    minWidth = minWidth,
                    minHeight = TagMinHeight
                ),
            shape = RoundedCornerShape(TagCornerShape),
            color = backgroundColor,
            border = borderWidth?.let {
                BorderStroke(it, AlloyTheme.colors.tertiary_01_300)
            },
            elevation = 0.dp
        ) {
            // The ripple and click cover the whole row inside the surface's shape. Intrinsic min
            // sizing makes the row only as wide and tall as its content needs within the surface's
            // minimums.
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(),
                        enabled = enabled,
                        onClick = onClick
                    )
                    .height(IntrinsicSize.Min)
                    .width(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text box takes all width left after the icon and spacer, and centres the
                // text in it. With no icon, this means the text is centred across the whole tag.
                Box(modifier = Modifier.weight(weight = 1f, true)) {
                    AlloyText.AlloyTextView(
                        text = text,
                        modifier = Modifier.align(Alignment.Center),
                        enabled = enabled,
                        style = AlloyTextStyle.bodyBold,
                        color = AlloyStateColorsDefault.colors(
                            enabledColor = AlloyTheme.colors.tertiary_07_900,
                            disabledColor = AlloyTheme.colors.tertiary_07_500,
                        )
                    )
                }

                trailingIcon?.let {
                    // The icon uses its own interaction source, so pressing the icon does not
                    // update isPressed and does not thicken the tag's border.
                    val iconInteractionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = iconInteractionSource,
                                indication = rememberRipple(
                                    bounded = false,
                                    radius = TagIconRippleRadius
                                ),
                                enabled = enabled,
                                role = Role.Button,
                                onClick = onIconClick
                            )
                            .size(TagIconSize)
                    ) {
                        // Disabled tags dim the icon through the content alpha, in addition to the
                        // disabled tint passed below.
                        val iconAlpha = if (enabled) {
                            LocalContentAlpha.current
                        } else {
                            ContentAlpha.disabled
                        }
                        CompositionLocalProvider(LocalContentAlpha provides iconAlpha) {
                            AlloyImage.AlloyIconView(
                                painter = trailingIcon,
                                tint = AlloyStateColorsDefault.colors(
                                    enabledColor = AlloyTheme.colors.tertiary_07_900,
                                    disabledColor = AlloyTheme.colors.tertiary_07_500,
                                ),
                                enabled = enabled
                            )
                        }
                    }

                    // Adds trailing spacingXXS padding only when an icon is present, so the icon
                    // does not touch the rounded end.
                    Spacer(modifier = Modifier.width(Dimens.spacingXXS))
                }
            }
        }
    }
}
