/*
 * Renders one editable single-line text entry with a checkmark icon beside it and a horizontal
 * divider below, and previews it with data from a parameter provider. The caller owns the text:
 * value comes in, and FormTextValue reports back through onValueValidated after running the
 * supplied validate function. The isSelected flag changes only the icon's visibility, so the
 * layout is the same whether or not the entry is selected.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormTextValue
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

/**
 * Composable for the user entry item in the PresetSelectorScreen.
 */
@Composable
fun PresetSelectorUserEntryItem(
    title: String,
    hint: String,
    value: String?,
    onValueValidated: (String?) -> Unit,
    validate: (String?) -> ValidationResult,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    iconScale: Float = 2f,
) {
    // The caller's modifier comes before the padding, so caller size or background settings apply
    // outside the spacingM inset. The spacedBy gap also falls around the Spacer, so the row and
    // divider end up spacingXXS + spacingXS + spacingXXS apart.
    Column(
        modifier = modifier
            .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingM),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXXS),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text field all the row width left after the icon is measured,
            // so the field keeps one width whatever isSelected is.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // title is passed as the filled label and hint as the unfilled one; the end
                // padding keeps a spacingM gap between the text and the checkmark.
                FormTextValue(
                    value = value,
                    filledLabel = title,
                    unfilledLabel = hint,
                    singleLine = true,
                    maxLines = 1,
                    onValueValidated = onValueValidated,
                    validate = validate,
                    isEditable = true,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = true,
                        keyboardType = KeyboardType.Text,
                    ),
                    modifier = Modifier
                        .padding(end = Dimens.spacingM)
                        .fillMaxWidth()
                )
            }
            // The checkmark keeps its space when not selected, it is only made invisible
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_checkmark,
                modifier = if (isSelected) {
                    // scale only changes drawing, not the measured size, so with the default 2f
                    // the icon is drawn at twice its size around its centre while the row still
                    // lays it out at normal size.
                    Modifier.scale(iconScale)
                } else {
                    Modifier
                        .scale(iconScale)
                        .alpha(0f)
                },
            )
        }
        Spacer(modifier = Modifier.height(Dimens.spacingXS))
        AlloyDivider.AlloyHorizontalDivider()
    }
}

/**
 * Runs once for each Data the provider yields; validate ignores its input and returns the fixed
 * result, so each preview shows that validation state.
 */
@Preview
@Composable
private fun PresetSelectorUserEntryItemPreview(
    @PreviewParameter(PresetSelectorUserEntryItemPreviewParameterProvider::class)
    data: PresetSelectorUserEntryItemPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        PresetSelectorUserEntryItem(
            title = data.title,
            hint = data.hint,
            value = data.value,
            onValueValidated = { },
            validate = { data.validationResult },
            isSelected = data.isSelected,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
