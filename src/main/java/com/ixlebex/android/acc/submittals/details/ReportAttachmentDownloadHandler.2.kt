package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsOrigin

internal class ReportAttachmentDownloadHandler(
    private val processor: GGSubmittalsActivityLogMobius.ActivityLogProcessor
) : (GGSubmittalsActivityLogMobius.Effect.ReportAttachmentDownload) ->
GGSubmittalsActivityLogMobius.Action {

    /**
     * Analytics are sent only when submittal details are loaded. Both branches return NoAction, so
     * the state is never changed here.
     */
    override operator fun invoke(
        it: GGSubmittalsActivityLogMobius.Effect.ReportAttachmentDownload
    ) = if (it.submittalDetails != null) {
        // The origin is fixed to the activity log for every report from this handler.
        processor.ggSubmittalAnalytics.downloadAttachment(
            it.attachmentId,
            processor.submittalItemId.uidString,
            it.submittalDetails.submittalItem?.stateId,
            null,
            it.submittalDetails.userIdentification,
            processor.currentUserRole,
            it.submittalDetails.isCurrentUserAdmin,
            it.submittalDetails.isCurrentUserManager,
            it.attachmentType,
            SubmittalsOrigin.ACTIVITY_LOG
        )
        GGSubmittalsActivityLogMobius.Action.NoAction
    } else {
        GGSubmittalsActivityLogMobius.Action.NoAction
    }
}
