/*
 * Handles a ball-in-court response event by asking the repository to remove the last assignee who
 * has not responded, without reading anything from the event.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType

internal class BallInCourtResponseHandler(private val fragment: AcsRfiEditableDetailsFragment,private val detailsModel: AcsRfiDetailsModel) : Function1<BallInCourtFragmentEvents.SelectionEvent, kotlin.Unit> {
    @Suppress("DEPRECATION")
    override fun invoke(event: BallInCourtFragmentEvents.SelectionEvent) {
        // Each response counts for the user it was made on behalf of, or else for its creator; the
        // target status is ANSWEREDREV1 for EU workflows and ANSWERED otherwise.
        fragment.acsRfiRespository.removeLastNotRespondedAssignee(detailsModel.rfiDetailsModel.uid, detailsModel.domainResponses.map { if (it.onBehalf != null) it.onBehalf!!.autodeskId else it.createdBy.autodeskId }, if (detailsModel.rfiDetailsModel.workflowType == RfiWorkflowType.EU) RfiStatus.ANSWEREDREV1 else RfiStatus.ANSWERED, fragment.rfiOperationIdentifierString)
    }
}
