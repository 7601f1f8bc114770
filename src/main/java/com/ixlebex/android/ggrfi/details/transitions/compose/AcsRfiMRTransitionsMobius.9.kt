package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.extensions.numberOfNonMembers
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.attachments.common.extensions.getThumbnailSize
import com.ixlebex.android.components.extensions.containsSameMembers
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.rfis.models.AggregatedAttachmentsIDs
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.FileInputStream

class AcsRfiMRTransitionsMobius(
    private val flagBearer: AcsRfiFlagBearer,
    private val resources: Resources,
    private val projectUid: ProjectUid
) : MobiusViewModel<State, Event, Effect>() {

    class TransitionsProcessor(
        val analytics: AcsRfiAnalytics,
        val acsRfiRepository: AcsRfiRepository,
        val flagBearer: AcsRfiFlagBearer,
        oxygenUid: String,
        val rfiUserMeRepository: RfiUserMeRepository,
        val attachmentRepository: AttachmentRepository,
        private val resources: Resources,
        private val fileSystem: FileSystem,
        private val preferences: Preferences,
        val projectUid: ProjectUid,
    ) : Function1<Observable<AcsRfiMRTransitionsMobius.Effect>, Observable<out AcsRfiMRTransitionsMobius.Action>> {

        private val effectToActionTransformers: List<(Observable<AcsRfiMRTransitionsMobius.Effect>) -> ObservableSource<AcsRfiMRTransitionsMobius.Action>>

        private fun sendAnalytics(currentState: State, status: RfiStatus) {
            // Without an RFI model or its details model, nothing is sent.
            val rfiModel = currentState.rfiModel ?: return
            rfiModel.rfiDetailsModel?.let { rfiDetailsModel ->
                val influencedByRfiType = if (flagBearer.rfiTypeEnhancement) {
                    rfiDetailsModel.status.isInfluencedByTypeDefaults(status)
                } else {
                    false
                }

                val statusHasOr =
                    rfiDetailsModel.canManualyAddTextToOfficialResponse(status)

                // OR attachment counts and extensions are sent only when the target status accepts
                // manual official-response text and the flag is on; otherwise they go as null
                // rather than zero.
                val hasOrAttachments = statusHasOr && flagBearer.orAttachmentsPhase2

                // An empty reviewer selection counts as no selection, so the counts fall back to
                // the ball-in-court users instead of reporting zero reviewers.
                val true_mrUsers = currentState
                    .reviewersUsers
                    ?.takeIf { it.isNotEmpty() }
                    ?: rfiModel.mrUsersBallInCourt

                val orAttachmentsList = acsRfiRepository.getSubmittedORAttachments(rfiDetailsModel.uid)

                // manualAssignes is true only for a non-empty reviewer list that differs from the
                // current assignees; a null or empty list reports false.
                analytics.changeState(
                    oxygenUid = rfiDetailsModel.uid.uidString,
                    status = rfiDetailsModel.status,
                    wantedStatus = status,
                    workflowType = if (currentState.isWorkflowB) {
                        RfiWorkflowType.EU
                    } else {
                        RfiWorkflowType.US
                    },
                    manualAssignes = currentState
                        .reviewersStrings
                        ?.users
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { users -> users != rfiDetailsModel.assignees } == true,
                    rfiType = when (status) {
                        // The RFI type is reported only for transitions into SUBMITTED, OPENREV1
                        // or OPEN; every other target status sends null.
                        RfiStatus.SUBMITTED,
                        RfiStatus.OPENREV1,
                        RfiStatus.OPEN -> currentState.type
                        else -> null },
                    reviewersCount = true_mrUsers.size,
                    reviewersCountMembers = true_mrUsers.numberOfNonMembers(),
                    distributionListCount = (currentState.coReviewersStrings ?: rfiDetailsModel.coReviewers).count,
                    aggregatedResponseCount = currentState.aggregatedResponseIds?.size ?: 0,
                    roles = rfiDetailsModel.workflowRoles,
                    userRole = rfiDetailsModel.userRole,
                    responsesCount = rfiDetailsModel.submittedResponses?.size ?: 0,
                    architectsCount = rfiDetailsModel.architects?.size ?: 0,
                    or_viaRtae = statusHasOr,
                    or_changed = statusHasOr && currentState.officialResponseFromCopyButton != currentState.officialResponse,
                    or_manual = !currentState.comment.isNullOrEmpty(),
                    or_fields = if (influencedByRfiType) currentState.presetedAttrForAnalytics.size else null,
                    or_fields_uids = if (influencedByRfiType) currentState.presetedAttrForAnalytics else null,

                    or_attachmentsAddedCount = if (hasOrAttachments) currentState.orAttachmentsData.attachmentsAdded.size else null,
                    or_attachmentsDeletedCount = if (hasOrAttachments) currentState.orAttachmentsData.attachmentsDeleted.size else null,
                    or_attachmentsTotalCount = if (hasOrAttachments) orAttachmentsList?.size else null,
                    or_attachmentsCopied = if (hasOrAttachments) orAttachmentsList?.map { it.extension }?.toSet() else null,
                )
            }
        }

        private fun sendAnalyticsForCoReviewers(currentState: State) {
            val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
            val currentUsers = currentState.coReviewersStrings?.users
            val currentRoles = currentState.coReviewersStrings?.roles
            val currentCompanies = currentState.coReviewersStrings?.companies

            // Reported only when the co-reviewer selection differs from the stored members;
            // missing lists are counted as 0.
            if (rfiDetailsModel != null && !rfiDetailsModel.coReviewers.containsSameMembers(
                    currentUsers,
                    currentRoles,
                    currentCompanies
                )
            ) {
                analytics.coReviewersUpdatedInTransition(
                    rfiUid = rfiDetailsModel.uid.uidString,
                    userCount = currentUsers?.size ?: 0,
                    roleCount = currentRoles?.size ?: 0,
                    companyCount = currentCompanies?.size ?: 0
                )
            }
        }

        private fun sendAnalyticsForWatcherList(currentState: State) {
            val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
            val currentUsers = currentState.watchersStrings?.users
            val currentRoles = currentState.watchersStrings?.roles
            val currentCompanies = currentState.watchersStrings?.companies

            // Same rule as for co-reviewers, compared against the distribution list.
            if (rfiDetailsModel != null && !rfiDetailsModel.distributionList.containsSameMembers(
                    currentUsers,
                    currentRoles,
                    currentCompanies
                )
            ) {
                analytics.distributionListUpdatedInTransition(
                    rfiUid = rfiDetailsModel.uid.uidString,
                    userCount = currentUsers?.size ?: 0,
                    roleCount = currentRoles?.size ?: 0,
                    companyCount = currentCompanies?.size ?: 0
                )
            }
        }

        /**
         * Gives the selected type uid only when it differs from the stored one, and null when it
         * is unchanged. A state with no type also gives null, even if the stored RFI has one.
         */
        private fun getRfiTypeOrNull(currentState: State) =
            if (currentState.rfiModel?.rfiDetailsModel?.type?.uid != currentState.type?.uid) {
                currentState.type?.uid
            } else {
                null
            }

        private fun storeORAttachmentsInDb(
            projectUid: ProjectUid,
            rfiUid: RfiUid,
            attachmentsAdded: List<AttachmentModel>,
            attachmentsDeleted: List<AttachmentModel>,
            attachmentsCopied: List<AttachmentModel>
        ): List<AggregatedAttachmentsIDs> {
            // Each entry pairs a source response attachment uid with the uid of its new OR copy.
            // The list stays empty when the flag is off.
            val aggregateCopiedMap = mutableListOf<AggregatedAttachmentsIDs>()
            with(attachmentRepository) {
                attachmentsAdded.forEach { attachmentModel ->
                    saveAttachmentInDb(
                        attachmentModel,
                        attachmentModel.getThumbnailSize(fileSystem),
                    )
                }

                // With the flag off, attachmentsCopied is ignored entirely and nothing is copied
                // or saved.
                if (flagBearer.responsesAttachments) {
                    attachmentsCopied.forEach { attachmentModel ->
                        copyResponseAttachmentToOR(attachmentModel, rfiUid, projectUid).also {
                            aggregateCopiedMap.add(AggregatedAttachmentsIDs(attachmentModel.uid, it.uid))
                            saveAttachmentInDb(
                                it,
                                attachmentModel.getThumbnailSize(fileSystem),
                                true
                            )
                        }
                    }
                }

                // Deletions are marked after adds and copies are saved.
                attachmentsDeleted.forEach { attachmentModel -> markAttachmentAsDeletedInDb(attachmentModel) }
                // The in-memory official-response attachments for this RFI are cleared after the
                // database writes, so later reads reload from the database.
                clearAttachmentsInMemory(
                    oxygenUid = rfiUid.uidString,
                    attachmentType = AttachmentType.RFI_OFFICIAL_RESPONSE,
                    entityType = AttachmentDomain.RFI
                )
            }

            return aggregateCopiedMap
        }

        private fun copyResponseAttachmentToOR(
            attachment: AttachmentModel,
            rfiUid: RfiUid,
            projectUid: ProjectUid
        ): AttachmentModel {
            // A fresh uid keeps the copy's files and record separate from the source attachment.
            val newUid = AttachmentUid()
            val fileItem: FileItem by lazy { FileItem.AttachmentFile(projectUid, newUid, attachment.extension) }
            val thumbnailItem: FileItem by lazy { FileItem.AttachmentThumbnail(projectUid, newUid) }

            // A blank path or a missing local file skips the copy without an error.
            attachment.binaryPath?.takeIf { it.isNotBlank() }?.let { binaryPath ->
                fileSystem.getLocalFile(binaryPath).takeIf { it.exists() }?.let {
                    FileHelper.copy(
                        FileInputStream(it),
                        fileSystem.createLocalFile(fileItem)
                    )
                }
            }

            attachment.thumbnailPath?.takeIf { it.isNotBlank() }?.let { thumbnailPath ->
                fileSystem.getLocalFile(thumbnailPath).takeIf { it.exists() }?.let {
                    FileHelper.copy(
                        FileInputStream(it),
                        fileSystem.createLocalFile(thumbnailItem)
                    )
                }
            }

            // The copy always gets paths built from newUid, even when no binary or thumbnail file
            // was copied. It is also re-owned by this RFI as an official-response attachment.
            val newAttachment = attachment.copy(
                uid = newUid,
                binaryPath = fileItem.relativeFilePath,
                thumbnailPath = thumbnailItem.relativeFilePath,
                oxygenUid = rfiUid.uidString,
                attachmentType = AttachmentType.RFI_OFFICIAL_RESPONSE,
            )

            return newAttachment
        }

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish subscribes to the effect stream once and shares it with every transformer;
            // without it each compose would subscribe to the upstream separately.
            return effectsOnBgThread.publish { sharedEffects ->
                val transformedActions = effectToActionTransformers.map {
                    sharedEffects.compose(it)
                }

                Observable.merge(transformedActions)
            }
        }

        class Factory constructor(
            private val analytics: AcsRfiAnalytics,
            private val acsRfiRepository: AcsRfiRepository,
            private val flagBearer: AcsRfiFlagBearer,
            private val getOxygenUid: () -> OxygenUid,
            private val rfiUserMeRepository: RfiUserMeRepository,
            private val attachmentRepository: AttachmentRepository,
            private val resources: Resources,
            private val fileSystem: FileSystem,
            private val preferences: Preferences,
            private val projectUid: ProjectUid
        ) {

            fun create() = TransitionsProcessor(
                analytics = analytics,
                acsRfiRepository = acsRfiRepository,
                flagBearer = flagBearer,
                oxygenUid = getOxygenUid().uidString,
                rfiUserMeRepository = rfiUserMeRepository,
                attachmentRepository = attachmentRepository,
                resources = resources,
                fileSystem = fileSystem,
                preferences = preferences,
                projectUid = projectUid
            )
        }
    }

}
