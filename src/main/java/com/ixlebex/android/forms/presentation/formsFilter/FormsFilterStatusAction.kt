/*
 * A no-argument callable that, when invoked, forwards its fixed form instance status to the bottom
 * sheet's onSelectStatus action.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormsFilterStatusAction(
    private val actions: FormFilterBottomSheetActions,
    private val formInstanceStatus: FormInstanceStatus
) : () -> Unit {
    override fun invoke() {
        actions.onSelectStatus(formInstanceStatus)
    }
}
