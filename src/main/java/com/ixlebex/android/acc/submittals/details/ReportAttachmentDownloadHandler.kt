/*
 * Two handlers report an attachment download to submittals analytics, and both always return
 * NoAction. ReportAttachmentDownloadHandler takes state and status from the loaded details,
 * derives ball-in-court from the details item and current user, and tags the origin
 * FINAL_RESPONSE. ActivityLogReportAttachmentDownloadHandler takes the item id from the
 * processor's submittalItemId, passes no status and tags the origin ACTIVITY_LOG.
 */
package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsOrigin
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Effect
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor

internal class ReportAttachmentDownloadHandler(
  private val processor: SubmittalDetailsProcessor,
) : (Effect.ReportAttachmentDownload) -> Action {
  override fun invoke(effect: Effect.ReportAttachmentDownload): Action {
    // Nothing is reported until details are loaded; a null submittalDetails goes straight to
    // NoAction.
    effect.submittalDetails?.let { details ->
      processor.ggSubmittalAnalytics.downloadAttachment(
        attachmentId = effect.attachmentId,
        itemId = processor.itemUid,
        state = details.detailsItem.stateId,
        status = details.status?.uid,
        ballInCourt = GGSubmittalsAnalytics.getAssignedToAnalytics(
          item = details.detailsItem,
          currentAutodeskUserId = effect.currentAutodeskUserId,
          currentUser = effect.currentUser,
        ),
        downloadedBy = effect.currentUserRole,
        isCurrentUserAdmin = effect.isCurrentUserAdmin,
        isCurrentUserManager = effect.isCurrentUserManager,
        attachmentType = effect.attachmentType,
        origin = SubmittalsOrigin.FINAL_RESPONSE,
      )
    }
    return Action.NoAction
  }
}

internal class ActivityLogReportAttachmentDownloadHandler(
    private val processor: GGSubmittalsActivityLogMobius.ActivityLogProcessor
) : (GGSubmittalsActivityLogMobius.Effect.ReportAttachmentDownload) ->
GGSubmittalsActivityLogMobius.Action {

    override operator fun invoke(
        it: GGSubmittalsActivityLogMobius.Effect.ReportAttachmentDownload
    ) = if (it.submittalDetails != null) {
        // Arguments are positional in the same order as the named call above; the fourth, status,
        // is always null here, and ball-in-court comes from the details' userIdentification.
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
        // Both branches return NoAction; only whether the analytics call runs differs.
        GGSubmittalsActivityLogMobius.Action.NoAction
    } else {
        GGSubmittalsActivityLogMobius.Action.NoAction
    }
}
