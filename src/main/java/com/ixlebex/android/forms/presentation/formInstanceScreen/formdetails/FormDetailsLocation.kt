/*
 * Renders a labelled, clickable location field from a FormDetailsLocationState, plus a preview of
 * it. The composable passes the state's name, editability and picker callback to a shared field
 * component. On click it hands that callback the state's current location uid. The preview builds
 * one state per provider entry, each with a callback that does nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelClickable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.GGLocationUid

@Composable
fun FormDetailsLocation(
    state: FormDetailsLocationState,
    modifier: Modifier = Modifier,
) {
    // The click lambda passes the current uid, which may be null when nothing is selected, and
    // does not check isEditable itself.
    FormValueWithLabelClickable(
        label = stringResource(id = R.string.location),
        value = state.locationName,
        onClick = { state.showLocationPickerDialog(state.locationUid) },
        placeholder = stringResource(id = R.string.acc_form_select_location),
        isEditable = state.isEditable,
        false,
        modifier = modifier,
        // The chevron is only shown when the location can be changed
        trailingIcon = if (state.isEditable) painterResource(id = R.drawable.ic_chevron_right) else null
    )
}

/**
 * Supplies four preview cases, a named and an unnamed location each shown editable and read-only;
 * every case uses a null uid.
 */
private class FormDetailsLocationPreviewParameterProvider :
    PreviewParameterProvider<FormDetailsLocationPreviewParameterProvider.Data> {
    /**
     * Mirrors the state's fields except the callback, which the preview supplies itself.
     */
    data class Data(
        val locationName: String?,
        val locationUid: GGLocationUid?,
        val isEditable: Boolean,
    )

    override val values: Sequence<Data> = sequenceOf(
        Data(
            locationName = "Kitchen",
            locationUid = null,
            isEditable = true,
        ),
        Data(
            locationName = null,
            locationUid = null,
            isEditable = true,
        ),
        Data(
            locationName = "Bathroom",
            locationUid = null,
            isEditable = false,
        ),
        Data(
            locationName = null,
            locationUid = null,
            isEditable = false,
        ),
    )
}

@Preview("Form Location")
@Composable
private fun FormDetailsFormLocationPreview(
    @PreviewParameter(FormDetailsLocationPreviewParameterProvider::class) data: FormDetailsLocationPreviewParameterProvider.Data,
) {
    // The preview theme wraps the field so it renders with the app's styling.
    AlloyPreviewTheme {
        // Because showLocationPickerDialog is a no-op here, tapping the field in the preview opens
        // nothing.
        FormDetailsLocation(
            state = FormDetailsLocationState(
                locationName = data.locationName,
                locationUid = data.locationUid,
                showLocationPickerDialog = {},
                isEditable = data.isEditable,
            )
        )
    }
}
