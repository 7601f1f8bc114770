/*
 * Restyles a text custom field's input with setErrorStyle and the required flag on each
 * ShowAlertDialog event. It has no lifecycle bound, so it collects until its coroutine is
 * cancelled.
 */
package com.ixlebex.android.issues.details.presenters

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.issues.details.IssueDetailsViewModel

internal suspend fun observeTextRequiredFieldEvents(
    presenter: IssueCustomFieldPresenter,
    inputLayout: AlloyInputLayoutOutlineWithEditText
) {
    presenter.requiredFieldEvents.collect { action ->
        if (action == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
            inputLayout.setErrorStyle(presenter.isRequiredField)
        }
    }
}
