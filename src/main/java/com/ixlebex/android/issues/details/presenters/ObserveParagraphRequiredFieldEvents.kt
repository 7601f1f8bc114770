/*
 * Restyles a paragraph custom field's input each time the presenter emits the ShowAlertDialog
 * required-field event, passing the presenter's required flag to setErrorStyle.
 */
package com.ixlebex.android.issues.details.presenters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.issues.details.IssueDetailsViewModel

internal suspend fun observeParagraphRequiredFieldEvents(
    lifecycle: Lifecycle,
    presenter: IssueCustomFieldPresenter,
    inputLayout: AlloyInputLayoutOutlineWithEditText
) {
    // Collects only while the lifecycle is at least STARTED and restarts on each return, so this
    // call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        presenter.requiredFieldEvents.collect { action ->
            if (action == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
                inputLayout.setErrorStyle(presenter.isRequiredField)
            }
        }
    }
}
