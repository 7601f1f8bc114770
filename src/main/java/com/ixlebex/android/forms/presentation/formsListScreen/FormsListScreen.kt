/*
 * Shows the forms list from the view model's stream of render states and turns a tap on a form
 * instance into navigation. The stream is collected as Compose state, starting from the view
 * model's current state, so the first frame already has data. A tap builds directions that carry
 * the instance uid string and passes them to the caller's callback.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.presentation.common.FormsList
import com.ixlebex.pgfoundation.FormInstanceUid

@Composable
fun FormsListScreen(
  viewModel: FormsListScreenViewModel,
  navigateToDestination: (navDirection: NavDirections) -> Unit,
) {
  val renderData = viewModel.renderDataStream.subscribeAsState(initial = viewModel.currentState)
  // Only RenderData is handled, so any other state value draws nothing.
  when (val data = renderData.value) {
    is FormsListScreenViewModel.RenderData -> {
      FormsList(
        formsList = data.formsTemplateInstancesList,
        onFormInstanceClick = { formInstanceUid: FormInstanceUid ->
          val navDirections = FormsListScreenFragmentDirections
            .actionFormsListFragmentToFormInstanceScreenFragment(
              instanceUid = formInstanceUid.uidString,
            )
          navigateToDestination(navDirections)
        },
        formsListTitle = "",
      )
    }
  }
}
