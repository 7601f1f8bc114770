package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Both factories read AlloyTheme.colors in their default values, so they must run inside
 * composition under an AlloyTheme. Several defaults refer to parameters declared before them:
 * disabledBackgroundColor uses backgroundColor, errorLeadingIconColor uses leadingIconColor, and
 * disabledTrailingIconColor uses trailingIconColor. Kotlin lets a default read only earlier
 * parameters, so moving one of these above the parameter it reads will not compile. The links also
 * spread overrides. Passing only backgroundColor also changes the disabled background. Passing
 * trailingIconColor also changes its disabled form, since copy replaces the alpha rather than
 * multiplying it. A red trailing icon therefore becomes red at ContentAlpha.disabled when
 * disabled. Because errorLeadingIconColor defaults to the normal leading icon color, the leading
 * icon keeps its color in error state unless a color is passed. The trailing icon, by default,
 * switches to the theme error color.
 */
object AlloyEditTextColorsDefault {
    /**
     * Creates a [AlloyEditTextColors] that represents the default input text, helper/error text, indicator line, and
     * placeholder colors used in a [AlloyEditText] (text field), for when the text field is in an error state and
     * in different interaction states.
     *
     * @param textColor the color used for the input text of this text field
     * @param cursorColor the cursor color for this text field
     * @param errorCursorColor the cursor color for this text field when in error state
     * @param focusedIndicatorColor the indicator color for this text field when focused
     * @param unfocusedIndicatorColor the indicator color for this text field when not focused
     * @param errorIndicatorColor the indicator color for this text field when in error state
     * @param disabledIndicatorColor the indicator color for this text field when disabled
     * @param focusedLabelColor the label's color for this text field when the text field is focused
     * @param unfocusedLabelColor the label's color for this text field when the text field is not
     * focused
     * @param disabledLabelColor the label's color for this text field when disabled
     * @param errorLabelColor the label color for this text field when in error state
     * @param placeholderColor the color used for the placeholder
     * @param disabledPlaceholderColor the color used for the placeholder when disabled
     * @param backgroundColor the background color for this text field when it's enabled. To disable
     * the background tint, pass in Color.Transparent.
     * @param disabledBackgroundColor the background color for this text field when it's disabled
     * @param leadingIconColor the color used for the leading icon when enabled
     * @param disabledLeadingIconColor the color used for the leading icon when disabled
     * @param errorLeadingIconColor the color used for the leading icon when in error state
     * @param trailingIconColor the color used for the trailing icon when enabled
     * @param disabledTrailingIconColor the color used for the trailing icon when disabled
     * @param errorTrailingIconColor the color used for the trailing icon when in error state
     * @param helperTextColor the color used for the helper text below this text field when
     * enabled, or when this text field does not have any other input feedback present
     * @param disabledHelperTextColor the color used for the helper text below this text field when
     * disabled, or when this text field does not have any other input feedback present
     * @param errorHelperTextColor the color used for the error text below this text field when in
     * error state and enabled
     */
    @Composable
    fun textFieldColors(
        textColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.high),
        placeholderColor: Color = AlloyTheme.colors.textTertiary,
        backgroundColor: Color = AlloyTheme.colors.onSurface
            .copy(alpha = 0.12f),
        disabledBackgroundColor: Color = backgroundColor,
        cursorColor: Color = AlloyTheme.colors.primary,
        errorCursorColor: Color = AlloyTheme.colors.error,
        focusedIndicatorColor: Color = AlloyTheme.colors.primary.copy(alpha = ContentAlpha.high),
        unfocusedIndicatorColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledIndicatorColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorIndicatorColor: Color = AlloyTheme.colors.error,
        leadingIconColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledLeadingIconColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorLeadingIconColor: Color = leadingIconColor,
        unfocusedLabelColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledLabelColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorLabelColor: Color = AlloyTheme.colors.error,
        focusedLabelColor: Color = AlloyTheme.colors.primary.copy(alpha = ContentAlpha.high),
        trailingIconColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledTrailingIconColor: Color = trailingIconColor.copy(alpha = ContentAlpha.disabled),
        errorTrailingIconColor: Color = AlloyTheme.colors.error,
        helperTextColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledHelperTextColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        // additional colors for AlloyEditTextColors not found on TextField
        textSecondaryColor: Color = AlloyTheme.colors.textSecondary,
        disabledPlaceholderColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorHelperTextColor: Color = AlloyTheme.colors.error
    ): AlloyEditTextColors {
        // Every argument is passed by name, so the order of the constructor's parameters can
        // change without silently swapping two colors of the same type. This factory differs from
        // outlinedTextFieldColors only in the default backgroundColor: onSurface with its alpha
        // set to 0.12, not the plain surface color. Over a surface, that gives a faint tint of the
        // foreground color.
        return DefaultAlloyEditTextColors(
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor,
            errorIndicatorColor = errorIndicatorColor,
            disabledIndicatorColor = disabledIndicatorColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            disabledLabelColor = disabledLabelColor,
            errorLabelColor = errorLabelColor,
            textColor = textColor,
            placeholderColor = placeholderColor,
            disabledPlaceholderColor = disabledPlaceholderColor,
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor,
            leadingIconColor = leadingIconColor,
            disabledLeadingIconColor = disabledLeadingIconColor,
            errorLeadingIconColor = errorLeadingIconColor,
            trailingIconColor = trailingIconColor,
            disabledTrailingIconColor = disabledTrailingIconColor,
            errorTrailingIconColor = errorTrailingIconColor,
            helperTextColor = helperTextColor,
            disabledHelperTextColor = disabledHelperTextColor,
            textSecondaryColor = textSecondaryColor,
            errorHelperTextColor = errorHelperTextColor
        )

    }

    /**
     * Creates a [AlloyEditTextColors] that represents the default input text,
     * helper/error text, border indicator, and placeholder colors used in an
     * [OutlinedTextField], for when the text field is in an error state and
     * in different interaction states.
     *
     * @param textColor the color used for the input text of this text field
     * @param cursorColor the cursor color for this text field
     * @param errorCursorColor the cursor color for this text field when in error state
     * @param focusedIndicatorColor the border color for this text field when focused
     * @param unfocusedIndicatorColor the border color for this text field when not focused
     * @param errorIndicatorColor the border color for this text field when in error state
     * @param disabledIndicatorColor the border color for this text field when disabled
     * @param focusedLabelColor the label's color for this text field when the text field is focused
     * @param unfocusedLabelColor the label's color for this text field when the text field is not
     * focused
     * @param disabledLabelColor the label's color for this text field when disabled
     * @param errorLabelColor the label color for this text field when in error state
     * @param placeholderColor the color used for the placeholder
     * @param disabledPlaceholderColor the color used for the placeholder when disabled
     * @param backgroundColor the background color for this text field when it's enabled.
     * @param disabledBackgroundColor the background color for this text field when it's disabled
     * @param leadingIconColor the color used for the leading icon when enabled
     * @param disabledLeadingIconColor the color used for the leading icon when disabled
     * @param errorLeadingIconColor the color used for the leading icon when in error state
     * @param trailingIconColor the color used for the trailing icon when enabled
     * @param disabledTrailingIconColor the color used for the trailing icon when disabled
     * @param errorTrailingIconColor the color used for the trailing icon when in error state
     * @param helperTextColor the color used for the helper text below this text field when
     * enabled, or when this text field does not have any other input feedback present
     * @param disabledHelperTextColor the color used for the helper text below this text field when
     * disabled, or when this text field does not have any other input feedback present
     * @param errorHelperTextColor the color used for the error text below this text field when in
     * error state and enabled.
     */
    @Composable
    fun outlinedTextFieldColors(
        textColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.high),
        placeholderColor: Color = AlloyTheme.colors.textTertiary,
        backgroundColor: Color = AlloyTheme.colors.surface,
        disabledBackgroundColor: Color = backgroundColor,
        cursorColor: Color = AlloyTheme.colors.primary,
        errorCursorColor: Color = AlloyTheme.colors.error,
        focusedIndicatorColor: Color = AlloyTheme.colors.primary.copy(alpha = ContentAlpha.high),
        unfocusedIndicatorColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledIndicatorColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorIndicatorColor: Color = AlloyTheme.colors.error,
        leadingIconColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledLeadingIconColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorLeadingIconColor: Color = leadingIconColor,
        unfocusedLabelColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledLabelColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorLabelColor: Color = AlloyTheme.colors.error,
        focusedLabelColor: Color = AlloyTheme.colors.primary.copy(alpha = ContentAlpha.high),
        trailingIconColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledTrailingIconColor: Color = trailingIconColor.copy(alpha = ContentAlpha.disabled),
        errorTrailingIconColor: Color = AlloyTheme.colors.error,
        helperTextColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledHelperTextColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        textSecondaryColor: Color = AlloyTheme.colors.textSecondary,
        disabledPlaceholderColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorHelperTextColor: Color = AlloyTheme.colors.error
    ): AlloyEditTextColors {
        // Apart from the default background, which here is the opaque surface color, the defaults
        // are the same as in textFieldColors. A change to one default list usually needs the same
        // change in the other.
        return DefaultAlloyEditTextColors(
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor,
            errorIndicatorColor = errorIndicatorColor,
            disabledIndicatorColor = disabledIndicatorColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            disabledLabelColor = disabledLabelColor,
            errorLabelColor = errorLabelColor,
            textColor = textColor,
            placeholderColor = placeholderColor,
            disabledPlaceholderColor = disabledPlaceholderColor,
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor,
            leadingIconColor = leadingIconColor,
            disabledLeadingIconColor = disabledLeadingIconColor,
            errorLeadingIconColor = errorLeadingIconColor,
            trailingIconColor = trailingIconColor,
            disabledTrailingIconColor = disabledTrailingIconColor,
            errorTrailingIconColor = errorTrailingIconColor,
            helperTextColor = helperTextColor,
            disabledHelperTextColor = disabledHelperTextColor,
            textSecondaryColor = textSecondaryColor,
            errorHelperTextColor = errorHelperTextColor
        )
    }

    /**
     * Returns a [AlloyEditTextColors] instance that follows Alloy specs for a [SearchBar].
     */
    val search: AlloyEditTextColors
        @Composable
        get() = outlinedTextFieldColors(
            backgroundColor = AlloyTheme.colors.onSurface
                .copy(alpha = 0.12f),
            focusedIndicatorColor = AlloyTheme.colors.onSurface
                .copy(alpha = ContentAlpha.medium)
        )
}
