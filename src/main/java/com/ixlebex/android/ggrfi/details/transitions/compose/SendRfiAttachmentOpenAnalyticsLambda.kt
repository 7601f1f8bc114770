/*
 * Records an analytics event when a response attachment is opened, then returns NoAction.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.evrinex.analyticslib.RfiAttachmentType

internal class SendRfiAttachmentOpenAnalyticsLambda(
    private val processor: AcsRfiResponsesMobius.RfiResponsesProcessor,
) : (AcsRfiResponsesMobius.Effect.SendRfiAttachmentOpenAnalytics) -> AcsRfiResponsesMobius.Action {

    override fun invoke(
        effect: AcsRfiResponsesMobius.Effect.SendRfiAttachmentOpenAnalytics
    ): AcsRfiResponsesMobius.Action {
        // If rfiModel or its rfiDetailsModel is null, no event is sent but NoAction is still
        // returned. The event carries the RFI uid, workflow roles, user role and origin screen.
        effect.currentState.rfiModel?.let { rfiModel ->
            rfiModel.rfiDetailsModel?.let { rfiDetailsModel ->
                processor.analytics.rfiAttachmentView(
                    RfiAttachmentType.RESPONSE,
                    rfiDetailsModel.uid.uidString,
                    rfiDetailsModel.workflowRoles,
                    rfiDetailsModel.userRole,
                    effect.rfiOriginScreen
                )
            }
        }

        return AcsRfiResponsesMobius.Action.NoAction
    }
}
