/*
 * Handles a chosen response type in three steps. It stores the choice in the shared default-value
 * state, sends its response type to the transitions Mobius object, then re-evaluates the
 * submission button.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Calls the [AcsRfiMRTransitionsMobius] when the user has selected a response type.
 */
private class OnResponseStatusSelected(
    private val transitionsMobius: AcsRfiMRTransitionsMobius,
    private val defaultValueResponseType: MutableState<RfiOfficialResponseStatusDropdownField>,
    private val transitionState: State<AcsRfiMRTransitionsMobius.State>
) : (RfiOfficialResponseStatusDropdownField) -> Unit {
    override fun invoke(newResponseStatus: RfiOfficialResponseStatusDropdownField) {
        defaultValueResponseType.value = newResponseStatus
        transitionsMobius.setOfficialResponseStatus(newResponseStatus.responseType)
        // Uses the official response as read from the transition state at this point, after the
        // status was set.
        toggleTransitionSubmissionButton(
            transitionsMobius,
            transitionState.value.officialResponse
        )
    }
}
