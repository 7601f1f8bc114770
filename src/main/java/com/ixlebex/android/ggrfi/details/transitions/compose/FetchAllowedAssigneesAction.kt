/*
 * Resolves which users may be assigned when moving an RFI to a target status. It queries the
 * repository synchronously and wraps the result in a SetAllowedAssignees action.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect

class FetchAllowedAssigneesAction constructor(
    private val processor: AcsRfiMRTransitionsMobius.TransitionsProcessor
) : Function1<Effect.FetchAllowedAssignees, Action> {

    override fun invoke(it: Effect.FetchAllowedAssignees): Action {
        // The status derived from the target and type is used both for the query and as
        // transitionTo in the result. This way the action names the same status its assignees were
        // fetched for.
        val status = Updater.getStatusAccordingToType(it.transitionTo, it.type)

        val assignees = processor.acsRfiRepository.getUsersForStatusMR(
            rfiStatus = status,
            detailsModel = it.rfi,
            rfiWFType = it.type.wfType
        )
        return AcsRfiMRTransitionsMobius.Action.SetAllowedAssignees(
            allowedAssignees = assignees,
            transitionTo = status
        )
    }
}
