/*
 * Renders the location field for the test screen. It reads the location uid and name from render
 * data and the editable flag from a shared state. It bundles these with the picker callback into
 * FormDetailsLocationState and passes that to FormDetailsLocation, with horizontal spacingM
 * padding and full width.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.pgfoundation.GGLocationUid
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocation
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocationState

internal class FormDetailsLocationContent(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val showLocationPickerDialog: (GGLocationUid?) -> Unit,
    private val isEditableState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val locationUid = renderData.locationUid
        val locationName = renderData.locationName
        // Reading the value during composition subscribes this call to the state, so a write from
        // the location toggle recomposes the field.
        val isEditable = FormDetailsLocationItem.isEditable(isEditableState)
        val modifier = Modifier
            .padding(horizontal = Dimens.spacingM)
            .fillMaxWidth()
        val state = FormDetailsLocationState(
            locationName = locationName,
            locationUid = locationUid,
            showLocationPickerDialog = showLocationPickerDialog,
            isEditable = isEditable
        )
        FormDetailsLocation(
            state = state,
            modifier = modifier
        )
    }
}
