/*
 * Records an analytics event when an RFI attachment is opened. It combines the attachment type and
 * origin screen from the effect with the uid and roles of the loaded RFI, and always returns
 * NoAction.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action.NoAction
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.TransitionsProcessor

internal class SendRfiAttachmentOpenAnalyticsHandler(
    private val processor: TransitionsProcessor,
) : Function1<Effect.SendRfiAttachmentOpenAnalytics, Action> {
    override fun invoke(eff: Effect.SendRfiAttachmentOpenAnalytics): Action {
        // If the state has no loaded details model, no event is sent at all, because the role and
        // uid fields come only from that model.
        eff.currentState.rfiModel?.rfiDetailsModel?.let { rfiModel ->
            processor.analytics.rfiAttachmentView(
                type = eff.type,
                rfiUid = rfiModel.uid.uidString,
                rfiWorkflowRoles = rfiModel.workflowRoles,
                rfiUserMeRole = rfiModel.userRole,
                rfiOriginScreen = eff.rfiOriginScreen,
            )
        }
        return NoAction
    }
}
