/*
 * Shows the form id as a labelled value, formatting a known id through a numbered string resource
 * and falling back to a separate string when the id is null. Two previews cover an id of 1 and the
 * null case.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsFormId(
    formId: Long?,
    modifier: Modifier = Modifier
) {
    FormValueWithLabel(
        label = stringResource(id = R.string.acc_form_id_all_caps),
        value = formId?.run { stringResource(R.string.acc_form_number, this) }
            ?: stringResource(R.string.acc_form_number_new),
        modifier = modifier
    )
}

@Preview
@Composable
private fun FormDetailsFormIdPreview() {
    AlloyPreviewTheme {
        FormDetailsFormId(formId = 1L)
    }
}

@Preview(showBackground = true)
@Composable
private fun FormDetailsFormIdPreviewReportNumberTbd() {
    AlloyPreviewTheme {
        FormDetailsFormId(formId = null)
    }
}
