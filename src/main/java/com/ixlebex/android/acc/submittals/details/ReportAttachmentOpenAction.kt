/*
 * Handles an attachment-open effect by sending a view-attachment analytics event. The event is
 * built from the effect's attachment and submittal details and from the processor's submittal id
 * and current role, and it is tagged with the activity log origin. It returns NoAction whether or
 * not an event was sent.
 */
package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsOrigin

internal class ReportAttachmentOpenAction(
    private val processor: GGSubmittalsActivityLogMobius.ActivityLogProcessor
) : Function1<GGSubmittalsActivityLogMobius.Effect.ReportAttachmentOpen, GGSubmittalsActivityLogMobius.Action> {
    override fun invoke(effect: GGSubmittalsActivityLogMobius.Effect.ReportAttachmentOpen): GGSubmittalsActivityLogMobius.Action {
        val submittalDetails = effect.submittalDetails
        // With no submittal details, nothing is reported.
        if (submittalDetails != null) {
            val analytics = processor.ggSubmittalAnalytics
            val attachmentId = effect.attachmentId
            val id = processor.submittalItemId.uidString
            val submittalItem = submittalDetails.submittalItem
            analytics.viewAttachment(
                attachmentId,
                id,
                submittalItem?.stateId,
                null,
                submittalDetails.userIdentification,
                processor.currentUserRole,
                submittalDetails.isCurrentUserAdmin,
                submittalDetails.isCurrentUserManager,
                effect.attachmentType,
                SubmittalsOrigin.ACTIVITY_LOG
            )
        }
        return GGSubmittalsActivityLogMobius.Action.NoAction
    }
}
