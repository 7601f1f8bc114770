/*
 * Ties a numeric custom field's error styling to presenter events, collecting them only while the
 * lifecycle is at least STARTED, so the input layout is never restyled while the screen is
 * stopped.
 */
package com.ixlebex.android.issues.details.presenters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.issues.details.IssueDetailsViewModel

class NumericCustomFieldLifecycleBinder(
    private val lifecycle: Lifecycle,
    private val presenter: IssueCustomFieldPresenter,
    private val inputLayout: AlloyInputLayoutOutlineWithEditText
) {

    /**
     * Other required-field events are ignored; the error style follows isRequiredField only when
     * ShowAlertDialog arrives while at least STARTED.
     */
    suspend fun bind() = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each restart begins a new collection of the flow, so this collector does not see events
        // emitted while the lifecycle was stopped.
        presenter.requiredFieldEvents.collect {
            if (it == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
                inputLayout.setErrorStyle(presenter.isRequiredField)
            }
        }
    }
}
