/*
 * Carries out the close transition for an RFI and returns no follow-up action. When the
 * attachments flag is on, it first stores the official-response attachment changes and keeps the
 * returned attachment ids. It then decides whether the official response and the aggregated
 * responses go out, and calls updateClosedStatusV3. Project admins send the watchers inside that
 * close call; any other user, including a null user, gets an analytics event, a separate
 * distribution-list update when any watcher list exists, and a close call without watchers.
 * Analytics for CLOSED are sent last.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect.CloseTransitionEffect
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.TransitionsProcessor
import com.ixlebex.android.ggrfi.extensions.orEmpty
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.rfis.models.AggregatedAttachmentsIDs
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole

internal class CloseTransitionHandler(private val processor: TransitionsProcessor) : (CloseTransitionEffect) -> AcsRfiMRTransitionsMobius.Action {


    override fun invoke(effect: CloseTransitionEffect): AcsRfiMRTransitionsMobius.Action {
        val newStatus: RfiStatus = effect.statusToMoveTo
        val currentState = effect.currentState
        val officialResponseString = currentState.officialResponse
        // Falls back through orEmpty when rfiModel, its details or its uid is null, so the storage
        // and repository calls still get a non-null id.
        val rfiUid = currentState.rfiModel?.rfiDetailsModel?.uid.orEmpty()
        // Stays null unless the attachments flag is on, so aggregated attachments are sent as null
        // with the flag off, even when aggregated responses are required.
        var aggregatedResponseActors: List<AggregatedAttachmentsIDs>? = null
        if (processor.flagBearer.orAttachmentsPhase2) {
            aggregatedResponseActors = processor.storeORAttachmentsInDb(
                processor.projectUid,
                rfiUid,
                currentState.oRAttachmentsData.attachmentsAdded,
                currentState.oRAttachmentsData.attachmentsDeleted,
                currentState.oRAttachmentsData.attachmentsCopiedFromResponse.toList()
            )
        }

        // The official response and its status are withheld (sent as null) when either workflow
        // check says the manager cannot edit it; a missing model makes both checks false, so the
        // response is sent.
        val mustNotProvideOfficialResponses: Boolean = currentState.rfiModel?.rfiDetailsModel?.wfAManagerCannotEditOfficialResponse() == true ||
                currentState.rfiModel?.rfiDetailsModel?.wfBManagerCannotEditOfficialResponse() == true

        // newStatus is used only here; the close calls themselves send no status. A missing model
        // yields false, so aggregated ids and attachments are sent as null.
        val mustProvideAggregatedResponses: Boolean = currentState.rfiModel?.rfiDetailsModel?.mustProvideAggregatedResponseIds(newStatus) == true


        // A null user fails the role check below and takes the non-admin path.
        val user =  processor.rfiUserMeRepository.rfiUserMe().maybe()
        // Project admins send the watchers along with the close; other users update the distribution list separately
        if (user?.userRole == RfiUserRole.PROJECT_ADMIN) {
            // officialResponseActors is always computed for CLOSED from the state's aggregated
            // ids, whatever statusToMoveTo holds.
            processor.acsRfiRepository.updateClosedStatusV3(
                uid = rfiUid,
                distributionListUsers = currentState.watchersStrings?.users,
                distributionListRoles = currentState.watchersStrings?.roles,
                distributionListCompanies = currentState.watchersStrings?.companies,
                comment = currentState.comment,
                officialResponse = if (mustNotProvideOfficialResponses) null else officialResponseString,
                officialResponseStatus = if (mustNotProvideOfficialResponses) null else currentState.officialResponseStatus,
                aggregatedResponseIds = if (mustProvideAggregatedResponses) currentState.aggregatedResponseIds else null,
                aggregatedResponseAttachments = if (mustProvideAggregatedResponses) aggregatedResponseActors else null,
                officialResponseActors = currentState.rfiModel?.rfiDetailsModel?.calculateOfficialResponseActors(
                    currentState.aggregatedResponseIds,
                    RfiStatus.CLOSED),
                closedById = processor.oxygenUid,
                rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
            )
        }
        else{
            // The watcher-list analytics event is sent only on the non-admin path, before any
            // repository call.
            processor.sendAnalyticsForWatcherList(currentState)
                // The distribution list is updated once, if any of users, roles or companies is
                // non-null, checked in that order; each branch passes all three lists as they are.
                // If watchersStrings is null or all three lists are null, no update is made.
                if(currentState.watchersStrings?.users != null){
                    processor.acsRfiRepository.updateDistributionList(
                        rfiUid = rfiUid,
                        distributionListUsers = currentState.watchersStrings?.users,
                        distributionListRoles = currentState.watchersStrings?.roles,
                        distributionListCompanies = currentState.watchersStrings?.companies,
                        rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
                    )
                }
                else if (currentState.watchersStrings?.roles != null){
                    processor.acsRfiRepository.updateDistributionList(
                        rfiUid = rfiUid,
                        distributionListUsers = currentState.watchersStrings?.users,
                        distributionListRoles = currentState.watchersStrings?.roles,
                        distributionListCompanies = currentState.watchersStrings?.companies,
                        rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
                    )
                }
                else if(currentState.watchersStrings?.companies != null) {
                    processor.acsRfiRepository.updateDistributionList(
                        rfiUid = rfiUid,
                        distributionListUsers = currentState.watchersStrings?.users,
                        distributionListRoles = currentState.watchersStrings?.roles,
                        distributionListCompanies = currentState.watchersStrings?.companies,
                        rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
                    )
                }


            // The distribution lists are passed as null here, so on this path the watchers go only
            // through updateDistributionList above. The other arguments match the admin call.
            processor.acsRfiRepository.updateClosedStatusV3(
                uid = rfiUid,
                distributionListUsers = null,
                distributionListRoles = null,
                distributionListCompanies = null,
                comment = currentState.comment,
                officialResponse = if (mustNotProvideOfficialResponses) null else officialResponseString,
                officialResponseStatus = if (mustNotProvideOfficialResponses) null else currentState.officialResponseStatus,
                aggregatedResponseIds = if (mustProvideAggregatedResponses) currentState.aggregatedResponseIds else null,
                aggregatedResponseAttachments = if (mustProvideAggregatedResponses) aggregatedResponseActors else null,
                officialResponseActors = currentState.rfiModel?.rfiDetailsModel?.calculateOfficialResponseActors(
                    currentState.aggregatedResponseIds,
                    RfiStatus.CLOSED),
                closedById = processor.oxygenUid,
                rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
            )
        }


        // Reports CLOSED rather than effect.statusToMoveTo.
        processor.sendAnalytics(currentState, RfiStatus.CLOSED)
        // Returning NoAction means the loop dispatches nothing further after the close.
        return AcsRfiMRTransitionsMobius.Action.NoAction
    }
}
