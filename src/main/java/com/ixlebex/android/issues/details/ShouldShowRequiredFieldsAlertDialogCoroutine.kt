/*
 * Emits the required-fields alert dialog event only when the constructor flag is set; otherwise it
 * emits nothing.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.details.IssueDetailsViewModel.RequiredFieldEvents

internal class ShouldShowRequiredFieldsAlertDialogCoroutine(
    private val shouldShowAlertDialog: Boolean,
    private val model: IssueDetailsViewModel,
) {
    suspend fun invokeSuspend() {
        if (shouldShowAlertDialog) {
            model.requiredFieldsEvent.emit(RequiredFieldEvents.ShowAlertDialog)
        }
    }
}
