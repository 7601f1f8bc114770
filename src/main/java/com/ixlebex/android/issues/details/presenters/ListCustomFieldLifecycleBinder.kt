/*
 * While the lifecycle is at least STARTED, collects the presenter's required-field events and, on
 * each ShowAlertDialog, sets the input layout's error style from isRequiredField.
 */
package com.ixlebex.android.issues.details.presenters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.issues.details.IssueDetailsViewModel

class ListCustomFieldLifecycleBinder(
    private val lifecycle: Lifecycle,
    private val presenter: IssueCustomFieldPresenter,
    private val inputLayout: AlloyInputLayoutOutlineWithEditText
) {
    /**
     * Suspends the caller until the lifecycle is destroyed; collection is cancelled when it drops
     * below STARTED and restarted when it returns.
     */
    suspend fun bind() = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        presenter.requiredFieldEvents.collect {
            if (it == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
                inputLayout.setErrorStyle(presenter.isRequiredField)
            }
        }
    }
}
