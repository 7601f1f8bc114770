/*
 * Builds AlloyButtonColors for each button style by filling six colors (container and content,
 * each plain, pressed and disabled) from theme tokens. Four factory functions share one body and
 * differ only in which token set supplies their defaults. Composable properties then name the
 * styles, either calling a factory with its defaults or overriding all six colors with another
 * token set. Every path ends in an AlloyDefaultButtonColors instance.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonAlertTokens
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonFlatTokens
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonOutlinedTokens
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonRowAlertTokens
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonRowTokens
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyButtonStandardTokens
import com.ixlebex.alloy.compose.widget.button.tokens.AlloyToggleButtonTokens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * Nothing here is cached, so each call or property read builds a fresh colors object from whatever
 * AlloyTheme.colors yields at that moment.
 */
object AlloyButtonDefaultColors {

    /**
     * Kotlin evaluates a default only when its argument is omitted, and here that happens inside
     * composition on each call. For example, buttonColors(containerColor = Color.Red) keeps the
     * other five Standard-token colors and looks up only those five. The container parameters are
     * passed on as the background ones of AlloyDefaultButtonColors. The declared return type is
     * the interface, so callers cannot reach members specific to the implementation.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonStandardTokens.containerColor),
        pressedContainerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonStandardTokens.pressedContainerColor),
        disabledContainerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonStandardTokens.disabledContainerColor),
        contentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonStandardTokens.contentColor),
        pressedContentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonStandardTokens.pressedContentColor),
        disabledContentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonStandardTokens.disabledContentColor),
    ): AlloyButtonColors = AlloyDefaultButtonColors(
        backgroundColor = containerColor,
        pressedBackgroundColor = pressedContainerColor,
        disabledBackgroundColor = disabledContainerColor,
        contentColor = contentColor,
        pressedContentColor = pressedContentColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * Same six-color mapping as buttonColors; only the default token set,
     * AlloyButtonOutlinedTokens, differs.
     */
    @Composable
    fun outlinedButtonColors(
        containerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonOutlinedTokens.containerColor),
        pressedContainerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonOutlinedTokens.pressedContainerColor),
        disabledContainerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonOutlinedTokens.disabledContainerColor),
        contentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonOutlinedTokens.contentColor),
        pressedContentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonOutlinedTokens.pressedContentColor),
        disabledContentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonOutlinedTokens.disabledContentColor),
    ): AlloyButtonColors = AlloyDefaultButtonColors(
        backgroundColor = containerColor,
        pressedBackgroundColor = pressedContainerColor,
        disabledBackgroundColor = disabledContainerColor,
        contentColor = contentColor,
        pressedContentColor = pressedContentColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * Same mapping again with AlloyButtonFlatTokens defaults; row and rowAlert also route through
     * here but replace every default.
     */
    @Composable
    fun textButtonColors(
        containerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonFlatTokens.containerColor),
        pressedContainerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonFlatTokens.pressedContainerColor),
        disabledContainerColor: Color = AlloyTheme.colors.fromToken(AlloyButtonFlatTokens.disabledContainerColor),
        contentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonFlatTokens.contentColor),
        pressedContentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonFlatTokens.pressedContentColor),
        disabledContentColor: Color = AlloyTheme.colors.fromToken(AlloyButtonFlatTokens.disabledContentColor),
    ): AlloyButtonColors = AlloyDefaultButtonColors(
        backgroundColor = containerColor,
        pressedBackgroundColor = pressedContainerColor,
        disabledBackgroundColor = disabledContainerColor,
        contentColor = contentColor,
        pressedContentColor = pressedContentColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * Same mapping with AlloyToggleButtonTokens defaults; like the others it takes only plain,
     * pressed and disabled variants, with no separate checked color.
     */
    @Composable
    fun toggleButtonColors(
        containerColor: Color = AlloyTheme.colors.fromToken(AlloyToggleButtonTokens.containerColor),
        pressedContainerColor: Color = AlloyTheme.colors.fromToken(AlloyToggleButtonTokens.pressedContainerColor),
        disabledContainerColor: Color = AlloyTheme.colors.fromToken(AlloyToggleButtonTokens.disabledContainerColor),
        contentColor: Color = AlloyTheme.colors.fromToken(AlloyToggleButtonTokens.contentColor),
        pressedContentColor: Color = AlloyTheme.colors.fromToken(AlloyToggleButtonTokens.pressedContentColor),
        disabledContentColor: Color = AlloyTheme.colors.fromToken(AlloyToggleButtonTokens.disabledContentColor),
    ): AlloyButtonColors = AlloyDefaultButtonColors(
        backgroundColor = containerColor,
        pressedBackgroundColor = pressedContainerColor,
        disabledBackgroundColor = disabledContainerColor,
        contentColor = contentColor,
        pressedContentColor = pressedContentColor,
        disabledContentColor = disabledContentColor,
    )

    val solid
        @Composable
        get() = buttonColors()

    /**
     * Passes all six colors explicitly, so none of the Standard-token defaults of buttonColors are
     * used, and the result differs from solid only by the Alert token set.
     */
    val solidAlert
        @Composable
        get() = buttonColors(
            containerColor = AlloyTheme.colors.fromToken(AlloyButtonAlertTokens.containerColor),
            pressedContainerColor = AlloyTheme.colors.fromToken(AlloyButtonAlertTokens.pressedContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyButtonAlertTokens.disabledContainerColor),
            contentColor = AlloyTheme.colors.fromToken(AlloyButtonAlertTokens.contentColor),
            pressedContentColor = AlloyTheme.colors.fromToken(AlloyButtonAlertTokens.pressedContentColor),
            disabledContentColor = AlloyTheme.colors.fromToken(AlloyButtonAlertTokens.disabledContentColor),
        )

    /**
     * Equivalent to calling outlinedButtonColors() with no arguments.
     */
    val outlined
        @Composable
        get() = outlinedButtonColors()

    /**
     * Equivalent to textButtonColors() with all Flat-token defaults.
     */
    val flat
        @Composable
        get() = textButtonColors()

    /**
     * Overrides all six textButtonColors parameters with AlloyButtonRowTokens, so it shares no
     * colors with flat unless the two token sets resolve to the same values.
     */
    val row
        @Composable
        get() = textButtonColors(
            containerColor = AlloyTheme.colors.fromToken(AlloyButtonRowTokens.containerColor),
            pressedContainerColor = AlloyTheme.colors.fromToken(AlloyButtonRowTokens.pressedContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyButtonRowTokens.disabledContainerColor),
            contentColor = AlloyTheme.colors.fromToken(AlloyButtonRowTokens.contentColor),
            pressedContentColor = AlloyTheme.colors.fromToken(AlloyButtonRowTokens.pressedContentColor),
            disabledContentColor = AlloyTheme.colors.fromToken(AlloyButtonRowTokens.disabledContentColor),
        )

    /**
     * Same override pattern as row but with AlloyButtonRowAlertTokens; a change to the body of
     * textButtonColors affects flat, row and rowAlert together.
     */
    val rowAlert
        @Composable
        get() = textButtonColors(
            containerColor = AlloyTheme.colors.fromToken(AlloyButtonRowAlertTokens.containerColor),
            pressedContainerColor = AlloyTheme.colors.fromToken(AlloyButtonRowAlertTokens.pressedContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyButtonRowAlertTokens.disabledContainerColor),
            contentColor = AlloyTheme.colors.fromToken(AlloyButtonRowAlertTokens.contentColor),
            pressedContentColor = AlloyTheme.colors.fromToken(AlloyButtonRowAlertTokens.pressedContentColor),
            disabledContentColor = AlloyTheme.colors.fromToken(AlloyButtonRowAlertTokens.disabledContentColor),
        )

    /**
     * Equivalent to toggleButtonColors() with all AlloyToggleButtonTokens defaults.
     */
    val toggle
        @Composable
        get() = toggleButtonColors()
}
