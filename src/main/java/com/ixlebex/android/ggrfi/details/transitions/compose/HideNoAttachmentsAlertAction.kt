/*
 * A no-argument callback that sets the shared no-attachments alert state to false whenever it is
 * invoked, hiding that alert.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Hides the no attachments alert.
 */
private class HideNoAttachmentsAlertAction(
    private val showNoAttachmentsAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showNoAttachmentsAlert.value = false
    }
}
