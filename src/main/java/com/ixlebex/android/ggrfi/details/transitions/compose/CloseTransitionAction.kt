/*
 * A no-argument callback that runs the close transition to the status given at construction, shows
 * the Close banner, triggers the submit callback and then sets the shared no-attachments alert
 * state to false.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * Performs the close transition, shows the close banner and submits.
 */
private class CloseTransitionAction(
    private val transitionsMobius: AcsRfiMRTransitionsMobius,
    private val statusToTransitionTo: RfiStatus,
    private val showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    private val submitButtonClick: () -> Unit,
    private val showNoAttachmentsAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The target status is fixed when the action is built, so every invocation closes to that
        // same status.
        transitionsMobius.performCloseTransition(statusToTransitionTo)
        showBanner(AcsRfiNavigationViewModel.TransitionName.Close)
        submitButtonClick()

        // then, hide the no attachments alert
        showNoAttachmentsAlert.value = false
    }
}
