/*
 * Builds the library's button composables on top of the Material Button. The solid, flat, row and
 * outline variants read the current background from an AlloyButtonColors for the enabled flag and
 * interaction source. They publish that color at full opacity as the ripple color, together with
 * AlloyButtonRippleTheme, then hand off to AlloyButton, which turns AlloyButtonColors into
 * Material button colors. AlloyButtonContent lays out their content: an optional icon, a gap only
 * when both parts exist, then optional text. The toggle button draws its own animated background
 * and handles taps through toggleable. In every variant one interactionSource drives both the
 * color lookup and the gesture handling, so pressed colors follow the real touch.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonOutlinedTokens
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.fromToken
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens
import com.ixlebex.alloy.compose.widget.utils.AlloyButtonRippleTheme
import com.ixlebex.alloy.compose.widget.utils.LocalAlloyRippleColor
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Entry point for the button variants; each public-facing variant is internal and shares the
 * private AlloyButtonContent layout.
 */
object AlloyButtonFoundation {

    /**
     * Length in milliseconds of the tween that fades the toggle button background between resolved
     * colors.
     */
    private const val ANIMATION_DURATION = 150
    internal val DefaultToggleButonSize = 64.dp

    /**
     * Filled button variant: icon and/or text on the background from colors, which defaults to the
     * solid palette.
     */
    @Composable
    internal fun AlloyButtonSolid(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        leadingIcon: Painter? = null,
        text: String? = null,
        textStyle: TextStyle = AlloyButtonTextStyle.button,
        iconPadding: Dp = AlloyButtonDefaults.defaultIconSeparation,
        contentPadding: PaddingValues = AlloyButtonDefaults.defaultContentPadding,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.solid,
        enabled: Boolean = true
    ) {
        // This is a State, so reading its value inside the provider below recomposes the ripple
        // color whenever a press or a change of enabled switches the resolved background.
        val backgroundColor = colors.backgroundColor(enabled, interactionSource)

        // Forces alpha to 1 so the ripple uses the background hue at full strength; a background
        // at alpha 0.4 gives a ripple color at alpha 1. These providers wrap only this button's
        // subtree.
        CompositionLocalProvider(
            LocalAlloyRippleColor provides backgroundColor.value.copy(alpha = 1f),
            LocalRippleTheme provides AlloyButtonRippleTheme
        ) {
            // The same interactionSource goes to AlloyButton so the Material button's press events
            // are the ones that the color lookups above observe.
            AlloyButton(
                onClick = onClick,
                modifier = modifier,
                interactionSource = interactionSource,
                enabled = enabled,
                colors = colors,
                contentPadding = contentPadding
            ) {
                // Runs in the RowScope supplied by Button, so icon, gap and text sit side by side.
                AlloyButtonContent(
                    leadingIcon = leadingIcon,
                    text = text,
                    textStyle = textStyle,
                    iconPadding = iconPadding,
                    enabled = enabled
                )
            }
        }
    }

    /**
     * Two-state button with an icon over an optional label. Clicks report the negated checked
     * value through onCheckedChange; checked itself is not used for colors here, only enabled and
     * interaction state are.
     */
    @Composable
    internal fun AlloyToggleButton(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: Painter,
        text: String?,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        shape: Shape = RoundedCornerShape(Dimens.spacingXS),
        enabled: Boolean = true,
        contentPadding: PaddingValues = AlloyButtonDefaults.toggleButtonPadding,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.toggle
    ) {
        // Background and content colors are resolved separately; the background is animated below,
        // while the content color is applied at once.
        val state = colors.backgroundColor(enabled, interactionSource)
        val contentState = colors.contentColor(enabled, interactionSource)
        // Whenever the resolved background changes, for example on press or on a change of
        // enabled, the drawn color fades to it over ANIMATION_DURATION instead of jumping.
        val animatedColor by animateColorAsState(
            targetValue = state.value,
            animationSpec = tween(ANIMATION_DURATION),
            label = "backgroundColor"
        )

        // background paints the animated color inside the shape, and clip keeps the child's ripple
        // inside the same rounded outline. propagateMinConstraints passes the Box's minimum size
        // on to the Column, so the tappable area fills whatever minimum size the caller's modifier
        // sets.
        Box(
            modifier = modifier
                .background(
                    color = animatedColor,
                    shape = shape
                )
                .clip(shape),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // Children that read LocalContentColor pick up the resolved content color for the
            // current enabled and interaction state.
            CompositionLocalProvider(
                LocalContentColor provides contentState.value
            ) {
                // Icon with an optional label below it, toggled as one unit
                Column(
                    modifier = Modifier
                        .toggleable(
                            value = checked,
                            interactionSource = interactionSource,
                            indication = rememberRipple(),
                            enabled = enabled,
                            onValueChange = onCheckedChange
                        )
                        .padding(contentPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // requiredSize pins the icon to the default icon size even if the incoming
                    // constraints are tighter or looser.
                    AlloyImage.AlloyIconView(
                        painter = icon,
                        modifier = Modifier.requiredSize(AlloyButtonDefaults.defaultIconSize),
                        tint = AlloyTint.noTint,
                        enabled = enabled
                    )

                    // Null or empty text leaves an icon-only toggle with no label row.
                    if (!text.isNullOrEmpty()) {
                        AlloyText.AlloyTextView(
                            text = text,
                            enabled = enabled,
                            style = AlloyButtonTextStyle.button
                        )
                    }
                }
            }
        }
    }

    /**
     * Outlined variant: same flow as the solid button, plus a border whose color token depends on
     * enabled.
     */
    @Composable
    internal fun AlloyButtonOutline(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        leadingIcon: Painter? = null,
        text: String? = null,
        textStyle: TextStyle = AlloyButtonTextStyle.button,
        iconPadding: Dp = AlloyButtonDefaults.defaultIconSeparation,
        contentPadding: PaddingValues = AlloyButtonDefaults.defaultContentPadding,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.outlined,
        enabled: Boolean = true
    ) {
        val backgroundColor = colors.backgroundColor(enabled, interactionSource)
        // A theme token, not a color; it becomes a real color through AlloyTheme.colors.fromToken
        // when the BorderStroke is built.
        val borderColor: AlloyThemeTokens = if (enabled) {
            AlloyButtonOutlinedTokens.borderColor
        } else {
            AlloyButtonOutlinedTokens.disabledBorderColor
        }

        CompositionLocalProvider(
            LocalAlloyRippleColor provides backgroundColor.value.copy(alpha = 1f),
            LocalRippleTheme provides AlloyButtonRippleTheme
        ) {
            // The explicit border replaces AlloyOutlinedButton's default outlinedBorder, and its
            // width is Material's standard outlined border size.
            AlloyOutlinedButton(
                onClick = onClick,
                modifier = modifier,
                interactionSource = interactionSource,
                enabled = enabled,
                border = BorderStroke(ButtonDefaults.OutlinedBorderSize, AlloyTheme.colors.fromToken(borderColor)),
                colors = colors,
                contentPadding = contentPadding
            ) {
                AlloyButtonContent(
                    leadingIcon = leadingIcon,
                    text = text,
                    textStyle = textStyle,
                    iconPadding = iconPadding,
                    enabled = enabled
                )
            }
        }
    }

    /**
     * Flat variant; it follows the same path as the solid button and differs only in its default
     * colors.
     */
    @Composable
    internal fun AlloyButtonFlat(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        leadingIcon: Painter? = null,
        text: String? = null,
        textStyle: TextStyle = AlloyButtonTextStyle.button,
        iconPadding: Dp = AlloyButtonDefaults.defaultIconSeparation,
        contentPadding: PaddingValues = AlloyButtonDefaults.defaultContentPadding,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.flat,
        enabled: Boolean = true
    ) {
        val backgroundColor = colors.backgroundColor(enabled, interactionSource)

        CompositionLocalProvider(
            LocalAlloyRippleColor provides backgroundColor.value.copy(alpha = 1f),
            LocalRippleTheme provides AlloyButtonRippleTheme
        ) {
            AlloyButton(
                onClick = onClick,
                modifier = modifier,
                interactionSource = interactionSource,
                enabled = enabled,
                colors = colors,
                contentPadding = contentPadding
            ) {
                AlloyButtonContent(
                    leadingIcon = leadingIcon,
                    text = text,
                    textStyle = textStyle,
                    iconPadding = iconPadding,
                    enabled = enabled
                )
            }
        }
    }

    /**
     * Text-only button with the flat palette by default. It uses Material's default content
     * padding and the default text style, because AlloyButton and AlloyButtonContent get no
     * padding or style from here.
     */
    @Composable
    internal fun AlloyButtonRow(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: AlloyButtonColors = AlloyButtonDefaultColors.flat,
        enabled: Boolean = true
    ) {
        val backgroundColor = colors.backgroundColor(enabled, interactionSource)

        CompositionLocalProvider(
            LocalAlloyRippleColor provides backgroundColor.value.copy(alpha = 1f),
            LocalRippleTheme provides AlloyButtonRippleTheme
        ) {
            AlloyButton(
                onClick = onClick,
                modifier = modifier,
                interactionSource = interactionSource,
                enabled = enabled,
                colors = colors
            ) {
                AlloyButtonContent(
                    text = text,
                    enabled = enabled
                )
            }
        }
    }

    /**
     * Adapter from AlloyButtonColors to the Material Button. Elevation defaults to null, and the
     * shape defaults to the theme's small shape.
     */
    @Composable
    internal fun AlloyButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        enabled: Boolean = true,
        elevation: ButtonElevation? = null,
        shape: Shape = AlloyTheme.shapes.small,
        border: BorderStroke? = null,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.buttonColors(),
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        content: @Composable RowScope.() -> Unit
    ) {
        // Both the enabled and the disabled colors are resolved up front, and Material Button
        // picks a pair by its own enabled flag. The enabled pair still depends on
        // interactionSource, so it recomposes on press.
        val backgroundColor = colors.backgroundColor(true, interactionSource).value
        val disabledBackgroundColor = colors.backgroundColor(false, interactionSource).value
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = elevation,
            shape = shape,
            border = border,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = colors.contentColor(true, interactionSource).value,
                disabledBackgroundColor = disabledBackgroundColor,
                disabledContentColor = colors.contentColor(false, interactionSource).value
            ),
            contentPadding = contentPadding,
            content = content
        )
    }

    /**
     * Differs from AlloyButton only in its defaults: the Material outlined border and outlined
     * color set. Every argument is forwarded unchanged.
     */
    @Composable
    internal fun AlloyOutlinedButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        enabled: Boolean = true,
        elevation: ButtonElevation? = null,
        shape: Shape = AlloyTheme.shapes.small,
        border: BorderStroke? = ButtonDefaults.outlinedBorder,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.outlinedButtonColors(),
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        content: @Composable RowScope.() -> Unit
    ) = AlloyButton(onClick, modifier, interactionSource, enabled, elevation, shape, border, colors, contentPadding, content)

    /**
     * Shared content layout for the row-based variants. It must be called in a Row context, such
     * as Button's content, so that icon and text line up horizontally.
     */
    @Composable
    private fun AlloyButtonContent(
        leadingIcon: Painter? = null,
        text: String? = null,
        textStyle: TextStyle = AlloyButtonTextStyle.button,
        iconPadding: Dp = AlloyButtonDefaults.defaultIconSeparation,
        enabled: Boolean = true
    ) {
        // The icon is drawn without tint and at a fixed size; only enabled is passed on for its
        // state.
        if (leadingIcon != null) {
            AlloyImage.AlloyIconView(
                painter = leadingIcon,
                modifier = Modifier.requiredSize(AlloyButtonDefaults.defaultIconSize),
                tint = AlloyTint.noTint,
                enabled = enabled
            )
        }

        // Null or empty text adds nothing, so an icon-only button has no gap and no text.
        if (!text.isNullOrEmpty()) {
            // The gap is added only when an icon comes before the text. With an icon and "OK" the
            // result is the icon, a spacer iconPadding wide, then the text; text alone has no
            // leading spacer.
            if (leadingIcon != null) {
                Spacer(Modifier.width(iconPadding))
            }

            // The text color comes from AlloyStateColorsDefault rather than from the button's
            // content color, while enabled still selects the text's state.
            AlloyText.AlloyTextView(
                text = text,
                enabled = enabled,
                style = textStyle,
                color = AlloyStateColorsDefault.colors()
            )
        }
    }
}
