/*
 * Sends an analytics event for an attachment download, combining the effect's snapshot with the
 * processor's item uid and current user role, and then emits NoAction whether or not an event was
 * sent.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import com.evrinex.analyticslib.SubmittalsOrigin

/**
 * Part of [GGSubmittalReviewerMobius]
 */
internal class ReportAttachmentDownloadHandler(
    private val _processor: GGSubmittalReviewerMobius.ReviewerProcessor
): Function1<GGSubmittalReviewerMobius.Effect.ReportAttachmentDownload, GGSubmittalReviewerMobius.Action> {
    override fun invoke(it: GGSubmittalReviewerMobius.Effect.ReportAttachmentDownload): GGSubmittalReviewerMobius.Action =
        _processor.run {
            // With no loaded submittal details nothing is sent; otherwise status is always null,
            // the submittal's stateId is the state, and origin is always drill-down.
            it.submittalDetails?.let { details ->
                ggSubmittalAnalytics.downloadAttachment(
                    attachmentId = it.attachmentId,
                    itemId = itemUid,
                    state = details.submittal.stateId,
                    status = null,
                    ballInCourt = it.userIdentification,
                    downloadedBy = currentUserRole,
                    isCurrentUserAdmin = it.isCurrentUserAdmin,
                    isCurrentUserManager = it.isCurrentUserManager,
                    attachmentType = it.attachmentType,
                    origin = SubmittalsOrigin.DRILL_DOWN
                )
            }
        }.let { GGSubmittalReviewerMobius.Action.NoAction }
}
