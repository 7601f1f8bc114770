package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * The FormValue Composable is used as part of the Form UI Composables written. It renders
 * a label for the value being displayed along with the value and optional leading and trailing
 * icons. This is designed to be a wrapper for Alloy Components like [AlloyEditText]. When editable,
 * it shows a read-only, disabled AlloyEditText styled like an enabled one that can be clicked;
 * otherwise it falls back to [FormValueWithLabel].
 */
@Composable
fun FormValueWithLabelClickable(
    label: String,
    value: String?,
    onClick: () -> Unit,
    placeholder: String?,
    isEditable: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
    helperText: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
) {
    // Only the editable branch uses onClick, placeholder, isError and helperText; the read-only
    // fallback ignores them.
    if (isEditable) {
        // The text falls back from value to placeholder to a single space, so it is never null.
        // readOnly plus enabled = false keeps the field from taking edits, so the no-op
        // onTextChanged is never needed and clicks are handled only by the clickable modifier.
        AlloyEditText.AlloyEditTextOutline(
            value = value ?: placeholder ?: " ",
            onValueChange = {},
            modifier = modifier.clickable(onClick = onClick),
            label = label,
            helperText = helperText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            readOnly = true,
            enabled = false,
            placeholder = placeholder,
            colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
                textSecondaryColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.high),
                disabledIndicatorColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                disabledLabelColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                disabledPlaceholderColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                disabledLeadingIconColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                disabledTrailingIconColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                helperTextColor = AlloyTheme.colors.textSecondary,
            ),
        )
    } else {
        // The click handler is not attached here, so a non-editable value cannot be clicked.
        FormValueWithLabel(
            label = label,
            value = value,
            modifier = modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon
        )
    }
}

@Preview
@Composable
private fun FormValueWithLabelClickablePreview(
    @PreviewParameter(FormValueWithLabelClickablePreviewParameterProvider::class)
    data: FormValueWithLabelClickablePreviewParameterProvider.Data,
) {
    // The composable reads AlloyTheme.colors, so previews must run inside a theme.
    AlloyPreviewTheme {
        // Icons arrive as resource ids and become Painters here, because painterResource only
        // works inside composition.
        FormValueWithLabelClickable(
            label = data.header,
            value = data.value,
            onClick = {},
            placeholder = data.placeHolder,
            isEditable = data.isEditable,
            isError = false,
            leadingIcon = data.leadingIcon?.let { painterResource(it) },
            trailingIcon = data.trailingIcon?.let { painterResource(it) }
        )
    }
}
