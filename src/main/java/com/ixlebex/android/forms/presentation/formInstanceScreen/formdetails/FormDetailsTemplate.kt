/*
 * Shows a template value under a localized label by delegating to FormValueWithLabel, and adds a
 * preview that renders a sample value inside AlloyPreviewTheme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * The label is resolved from string resources during composition, while value and modifier are
 * passed through as given.
 */
@Composable
fun FormDetailsTemplate(
    value: String,
    modifier: Modifier = Modifier,
) {
    FormValueWithLabel(
        label = stringResource(id = R.string.acc_form_template),
        value = value,
        modifier = modifier,
    )
}

/**
 * The sample value only feeds the preview rendering.
 */
@Preview
@Composable
private fun FormDetailsTemplatePreview() {
    AlloyPreviewTheme {
        FormDetailsTemplate(value = "1234 5678")
    }
}
