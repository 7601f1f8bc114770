/*
 * Hands the effect's attachment to the downloader to be downloaded first and emits NoAction, since
 * this work leaves the state unchanged.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

/**
 * Part of [GGSubmittalReviewerMobius]
 */
internal class PrioritizeAttachmentDownloadHandler(
    private val _processor: GGSubmittalReviewerMobius.ReviewerProcessor
): Function1<GGSubmittalReviewerMobius.Effect.PrioritizeAttachmentDownload, GGSubmittalReviewerMobius.Action> {
    override fun invoke(it: GGSubmittalReviewerMobius.Effect.PrioritizeAttachmentDownload): GGSubmittalReviewerMobius.Action =
        _processor.accSubmittalsDownloader.prioritizeAttachmentDownload(it.attachment)
            .let { GGSubmittalReviewerMobius.Action.NoAction }
}
