/*
 * Renders the description field for the test screen. It passes the render data's description, the
 * change callback and the editable flag to FormDetailsDescription, with horizontal spacingM
 * padding and full width. Height changes go to a no-op.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDescription

internal class FormDetailsDescriptionContent(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val onDescriptionChanged: (String) -> Unit,
    private val isEditableState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val description = renderData.description
        // Reading the value during composition makes this call recompose when the description
        // toggle writes the same state.
        val isEditable = FormDetailsDescriptionItem.isEditable(isEditableState)
        val onDescriptionHeightChanged = FormDetailsDescriptionNoOpChange
        val modifier = Modifier
            .padding(horizontal = Dimens.spacingM)
            .fillMaxWidth()
        FormDetailsDescription(
            description,
            onDescriptionChanged,
            null,
            isEditable,
            onDescriptionHeightChanged,
            modifier
        )
    }
}
