/*
 * Reacts to required-field events from the details view model by restyling one input layout. Only
 * ShowAlertDialog has an effect: it applies the error style according to whether the presenter
 * marks the field as required, and every other event is ignored.
 */
package com.ixlebex.android.issues.details.presenters

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class RequiredFieldEventCollector(
  private val inputLayout: AlloyInputLayoutOutlineWithEditText,
  private val presenter: IssueCustomFieldPresenter,
) : FlowCollector<IssueDetailsViewModel.RequiredFieldEvents> {
  override suspend fun emit(event: IssueDetailsViewModel.RequiredFieldEvents) {
    when (event) {
      IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog -> {
        inputLayout.setErrorStyle(presenter.isRequiredField)
      }
      else -> {}
    }
  }
}
