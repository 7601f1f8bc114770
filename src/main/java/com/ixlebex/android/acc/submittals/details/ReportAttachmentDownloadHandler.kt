package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsOrigin
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Effect
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor

/**
 * Reports attachment downloads to analytics. The origin is fixed to FINAL_RESPONSE for every
 * download handled here.
 */
internal class ReportAttachmentDownloadHandler(
  private val processor: SubmittalDetailsProcessor,
) : (Effect.ReportAttachmentDownload) -> Action {
  override fun invoke(effect: Effect.ReportAttachmentDownload): Action {
    // Nothing is logged without loaded details, since state, status and assignment come from them.
    // status is null when the details have none.
    effect.submittalDetails?.let { details ->
      processor.ggSubmittalAnalytics.downloadAttachment(
        attachmentId = effect.attachmentId,
        itemId = processor.itemUid,
        stateId = details.detailsItem.stateId,
        status = details.status?.key,
        assignedToAnalytics = GGSubmittalsAnalytics.getAssignedToAnalytics(
          item = details.detailsItem,
          currentAutodeskUserId = effect.currentAutodeskUserId,
          currentUser = effect.currentUser,
        ),
        currentUserRole = effect.currentUserRole,
        currentUserAdmin = effect.isCurrentUserAdmin,
        currentUserManager = effect.isCurrentUserManager,
        fileType = effect.attachmentType,
        submittalsOrigin = SubmittalsOrigin.FINAL_RESPONSE,
      )
    }
    return Action.NoAction
  }
}
