/*
 * Logs an analytics "view attachment" event when a ReportAttachmentOpen effect arrives, with the
 * origin set to FINAL_RESPONSE, then returns NoAction. The analytics object and item uid come from
 * the shared processor, and everything else comes from the effect.
 */
package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsOrigin
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics

class ReportAttachmentOpenReporter(
    private val processor: GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor,
) : (GGSubmittalV2DetailsMobius.Effect.ReportAttachmentOpen) -> GGSubmittalV2DetailsMobius.Action {

    override fun invoke(
        it: GGSubmittalV2DetailsMobius.Effect.ReportAttachmentOpen,
    ): GGSubmittalV2DetailsMobius.Action {
        // If submittalDetails is null, no event is logged, but NoAction is still returned.
        it.submittalDetails?.let { submittalDetails ->
            processor.ggSubmittalAnalytics.viewAttachment(
                it.attachmentId,
                processor.itemUid,
                submittalDetails.detailsItem.stateId,
                submittalDetails.status?.uid,
                GGSubmittalsAnalytics.getAssignedToAnalytics(
                    submittalDetails.detailsItem,
                    it.currentAutodeskUserId,
                    it.currentUser
                ),
                it.currentUserRole,
                it.isCurrentUserAdmin,
                it.isCurrentUserManager,
                it.attachmentType,
                SubmittalsOrigin.FINAL_RESPONSE
            )
        }
        // The handler only has a side effect, so it never sends a follow-up action.
        return GGSubmittalV2DetailsMobius.Action.NoAction
    }
}
