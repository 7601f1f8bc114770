/*
 * Turns a TransitionEffect into the repository update that matches the status the RFI is moving
 * to, reading reviewers, co-reviewers, watchers, due date and official response from the effect's
 * current state. Some branches first send co-reviewer or watcher analytics, and the
 * official-response branch may first store attachment changes. Whatever the branch, general
 * transition analytics are sent afterwards and NoAction is returned, so the handler produces no
 * follow-up action.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action.NoAction
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect.TransitionEffect
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.TransitionsProcessor
import com.ixlebex.android.ggrfi.extensions.orEmpty
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import timber.log.Timber

internal class PerformTransitionHandler(
    private val processor: TransitionsProcessor,
) : Function1<TransitionEffect, Action> {
    override fun invoke(it: TransitionEffect): Action {
        val current = it.currentState
        val detailsModel = current.rfiModel?.rfiDetailsModel
        // When the state has no loaded RFI model, the uid falls back through orEmpty instead of
        // failing, and that fallback is passed to the repository.
        val rfiUid = current.rfiModel?.rfiDetailsModel?.uid.orEmpty()

        when (val status = it.statusToMoveTo) {
            // Both answered statuses use the same V3 call and pass the real target status, so the
            // repository can tell them apart.
            RfiStatus.ANSWERED, RfiStatus.ANSWEREDREV1 ->
                processor.acsRfiRepository.updateV3AnsweredStatus(
                    uid = current.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                    status = it.statusToMoveTo,
                    rfiOperationIdentifierString = current.rfiOperationIdentifierString,
                )
            RfiStatus.ANSWEREDMANAGER -> {
                // Attachment changes are stored before the status update, and only while the
                // phase-2 flag is on; the copied-from-response collection is turned into a list
                // for the call.
                if (processor.flagBearer.orAttachmentsPhase2) {
                    processor.storeORAttachmentsInDb(
                        projectUid = processor.projectUid,
                        rfiUid = rfiUid,
                        attachmentsAdded = current.oRAttachmentsData.attachmentsAdded,
                        attachmentsDeleted = current.oRAttachmentsData.attachmentsDeleted,
                        attachmentsCopied = current.oRAttachmentsData.attachmentsCopiedFromResponse.toList(),
                    )
                }

                // officialResponseActors is null when the details model is missing, because the
                // calculation is reached through a safe call.
                processor.acsRfiRepository.updateAnsweredManagerStatus(
                    uid = current.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                    status = it.statusToMoveTo,
                    officialResponse = current.officialResponse,
                    orStatus = current.officialResponseStatus,
                    aggregatedResponseIds = current.aggregatedResponseIds,
                    officialResponseActors = current.rfiModel?.rfiDetailsModel?.calculateOfficialResponseActors(current.aggregatedResponseIds, it.statusToMoveTo),
                    rfiOperationIdentifierString = current.rfiOperationIdentifierString,
                )
            }
            RfiStatus.SUBMITTED -> {
                processor.acsRfiRepository.updateSubmittedStatus(
                    uid = rfiUid,
                    assignedTo = current.reviewersStrings?.users ?: listOf(),
                    dueDate = if (detailsModel?.dueDate != current.dueDate) {
                        current.dueDate
                    } else {
                        null
                    },
                    rfiTypeUid = processor.getRfiTypeOrNull(current),
                    rfiOperationIdentifierString = current.rfiOperationIdentifierString,
                )
            }
            // Co-reviewer and watcher analytics are sent before the update, using the same state
            // the update reads.
            RfiStatus.OPENREV1 -> {
                processor.sendAnalyticsForCoReviewers(current)
                processor.sendAnalyticsForWatcherList(current)

                processor.acsRfiRepository.updateOpenRev1Status(
                    uid = current.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                    status = it.statusToMoveTo,
                    assignedTo = current.reviewersStrings?.users ?: listOf(),
                    customIdentifier = null,
                    coReviewersUsers = current.coReviewersStrings?.users,
                    coReviewersRoles = current.coReviewersStrings?.roles,
                    coReviewersCompanies = current.coReviewersStrings?.companies,
                    distributionListUsers = current.watchersStrings?.users,
                    distributionListRoles = current.watchersStrings?.roles,
                    distributionListCompanies = current.watchersStrings?.companies,
                    dueDate = if (detailsModel?.dueDate != current.dueDate) {
                        current.dueDate
                    } else {
                        null
                    },
                    rfiTypeUid = processor.getRfiTypeOrNull(current),
                    rfiOperationIdentifierString = current.rfiOperationIdentifierString,
                )
            }
            // Unlike OPEN and OPENREV1, this update sends no status, watchers, due date or RFI
            // type, and only co-reviewer analytics are recorded.
            RfiStatus.OPENREV2 -> {
                processor.sendAnalyticsForCoReviewers(current)

                processor.acsRfiRepository.updateOpenRev2Status(
                    uid = current.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                    assignedTo = current.reviewersStrings?.users ?: listOf(),
                    coReviewersUsers = current.coReviewersStrings?.users,
                    coReviewersRoles = current.coReviewersStrings?.roles,
                    coReviewersCompanies = current.coReviewersStrings?.companies,
                    rfiOperationIdentifierString = current.rfiOperationIdentifierString,
                )
            }
            RfiStatus.OPEN -> {
                processor.sendAnalyticsForCoReviewers(current)
                processor.sendAnalyticsForWatcherList(current)

                // OPEN reuses the OPENREV1 repository call with identical arguments; only the
                // status passed differs.
                processor.acsRfiRepository.updateOpenRev1Status(
                    uid = current.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                    status = it.statusToMoveTo,
                    assignedTo = current.reviewersStrings?.users ?: listOf(),
                    customIdentifier = null,
                    coReviewersUsers = current.coReviewersStrings?.users,
                    coReviewersRoles = current.coReviewersStrings?.roles,
                    coReviewersCompanies = current.coReviewersStrings?.companies,
                    distributionListUsers = current.watchersStrings?.users,
                    distributionListRoles = current.watchersStrings?.roles,
                    distributionListCompanies = current.watchersStrings?.companies,
                    dueDate = if (detailsModel?.dueDate != current.dueDate) {
                        current.dueDate
                    } else {
                        null
                    },
                    rfiTypeUid = processor.getRfiTypeOrNull(current),
                    rfiOperationIdentifierString = current.rfiOperationIdentifierString,
                )
            }
            // These statuses are logged and skipped, and any other status does nothing, yet both
            // still reach the analytics call below.
            RfiStatus.CLOSED,
            RfiStatus.VOID,
            RfiStatus.DRAFT -> Timber.d("no transition to status $status")
            else -> {}
        }
        // Runs for every target status, including those that made no repository update.
        processor.sendAnalytics(current, it.statusToMoveTo)

        return NoAction
    }

}
