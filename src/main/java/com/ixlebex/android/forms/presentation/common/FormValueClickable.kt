package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * Version of [AlloyEditText] which delegates its click to a callback, used primarily in form values
 *
 * @param value String value to show
 * @param filledLabel String to show as the label when [value] is not null or blank
 * @param unfilledLabel String to show as the label when [value] is null or blank
 * @param onClick Function to call when the box is clicked.
 * @param isEditable Display the box with the "editable" style, or with a simpler "read-only" style
 * @param helperText Text displayed beneath the box
 * @param leadingIcon Icon displayed to the left of the value
 * @param trailingIcon Icon displayed to the right of the value
 * @param isError Display the box in its error state
 */
@Composable
fun FormValueClickable(
    value: String?,
    filledLabel: String,
    unfilledLabel: String,
    onClick: () -> Unit,
    isEditable: Boolean,
    modifier: Modifier = Modifier,
    helperText: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    isError: Boolean = false,
) {
    // Only the editable branch attaches onClick, so a read-only field never invokes the callback.
    if (isEditable) {
        // The field is disabled so the click reaches the modifier; its disabled colors keep the enabled look
        val readOnlyColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
            textSecondaryColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.high),
            disabledIndicatorColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            disabledLeadingIconColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            disabledTrailingIconColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            disabledLabelColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            disabledPlaceholderColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            disabledHelperTextColor = AlloyTheme.colors.textSecondary,
        )
        // The field is read-only and disabled with a no-op onValueChange, so typing cannot change
        // the text. A new value has to come from the caller, typically after onClick.
        AlloyEditText.AlloyEditTextOutline(
            value = value ?: "",
            onValueChange = {},
            modifier = modifier.clickable(onClick = onClick),
            label = if (value.isNullOrBlank()) {
                // Blank counts as unfilled, so a value of "  " is passed through as text but shows
                // unfilledLabel.
                unfilledLabel
            } else {
                // Used only once value has at least one non-whitespace character.
                filledLabel
            },
            isError = isError,
            readOnly = true,
            enabled = false,
            helperText = helperText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = readOnlyColors,
        )
    } else {
        // A null value shows the em dash resource, but "" is shown as-is. The label is always
        // filledLabel and the default colors apply, so this branch keeps the disabled look.
        AlloyEditText.AlloyEditTextOutline(
            value = value ?: stringResource(id = R.string.em_dash),
            onValueChange = {},
            modifier = modifier,
            label = filledLabel,
            isError = isError,
            readOnly = true,
            enabled = false,
            helperText = helperText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }
}

/**
 * Rendered once for each Data the provider yields.
 */
@Preview
@Composable
private fun FormValueClickablePreview(
    @PreviewParameter(FormValueClickablePreviewPreviewParameterProvider::class)
    data: FormValueClickablePreviewPreviewParameterProvider.Data,
) {
    AlloyPreviewTheme {
        with(data) {
            // helperText and isError stay at their defaults here. A null icon id stays a null
            // Painter.
            FormValueClickable(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                onClick = {},
                isEditable = isEditable,
                leadingIcon = leadingIcon?.let { painterResource(it) },
                trailingIcon = trailingIcon?.let { painterResource(it) },
            )
        }
    }
}
