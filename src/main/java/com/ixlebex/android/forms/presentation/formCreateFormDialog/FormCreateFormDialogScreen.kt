/*
 * Renders the create-form dialog from the view model's render stream and sends the user's choice
 * back as an action. The subscription is seeded with stateMapper applied to currentState, so the
 * first frame already has a value. Nothing is drawn while that value is null. The selected uid,
 * the chosen operation name and the collapse flag live in remembered Compose state across
 * recompositions.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.presentation.formCreateFormDialog.FormCreateFormViewModel.RenderData
import com.ixlebex.android.forms.presentation.formCreateFormDialog.dialogs.CreateFormDialog
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid

@Composable
public fun FormCreateFormDialog(
  templateName: String,
  viewModel: FormCreateFormViewModel,
  modifier: Modifier = Modifier,
  onDismiss: () -> Unit,
  templateUid: FormTemplateUid
) {
  val state: State<RenderData?> =
      viewModel.renderDataStream.subscribeAsState(viewModel.stateMapper(viewModel.currentState))
  val renderData: RenderData? = state.value
  if (renderData is RenderData) {
    var formsTemplateInstancesList: List<FormListItemDisplayModel> =
        renderData.formsTemplateInstancesList
    var responseSelected: FormInstanceUid? by remember { mutableStateOf<FormInstanceUid?>(null) }
    var operationSelected: String by remember { mutableStateOf("") }
    var showViewMoreDrafts: Boolean by remember { mutableStateOf(true) }
    // While collapsed, only the first five instances are shown and searched. For example, twelve
    // drafts appear as five until onShowViewMoreClicked clears the flag, and then all twelve
    // appear.
    if (showViewMoreDrafts) formsTemplateInstancesList =
        formsTemplateInstancesList.take(n = 5)
    // onPositive looks the selected uid up in the list as displayed. With nothing selected,
    // OnItemSelected is dispatched with a null item and the last operation name, which starts as
    // an empty string.
    CreateFormDialog(
      templateName = templateName,
      onPositive = {
        val selectedItem: FormListItemDisplayModel? = formsTemplateInstancesList.firstOrNull { item:
            FormListItemDisplayModel ->
          item.formInstanceUid == responseSelected
        }
        viewModel.dispatch(FormCreateFormViewModel.Action.OnItemSelected(
            selectedItem, operationSelected, templateUid))
      },
      onNegative = onDismiss,
      instanceTemplateList = formsTemplateInstancesList,
      modifier = modifier,
      onItemSelected = { item: FormInstanceUid?, operationName: String ->
        responseSelected = item
        operationSelected = operationName
      },
      responseSelected = responseSelected,
      showViewMoreDrafts = showViewMoreDrafts,
      onShowViewMoreClicked = { showViewMoreDrafts = false }
    )
  }
}
