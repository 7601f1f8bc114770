package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import com.evrinex.analyticslib.RfiAttachmentType
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import io.reactivex.Scheduler

/**
 * Starts from an empty state and fetches RFI types as its initial effect.
 */
class AcsRfiMRTransitionsMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: TransitionsProcessor,
    private val flagBearer: AcsRfiFlagBearer,
    private val resources: Resources,
    private val projectUid: ProjectUid,
) : MobiusViewModel<AcsRfiMRTransitionsMobius.State, AcsRfiMRTransitionsMobius.Action, AcsRfiMRTransitionsMobius.Effect>(
    State.emptyState(),
    setOf(Effect.FetchRfiTypes),
    Updater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
) {

    /**
     * Prefills the transition screen from the current RFI. Each setter dispatches an action, and
     * the actions are processed in the order sent.
     */
    fun preSetValues(transitionTo: AcsRfiNavigationViewModel.TransitionDataMR) {
        val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
        if (flagBearer.responsesAttachments && currentState.orAttachmentsData.attachmentsCopiedFromResponse.isNotEmpty()) {
            action(Action.ClearCopiedResponseAttachments)
        }
        if (flagBearer.responsesAttachments) {
            if (rfiDetailsModel != null && rfiDetailsModel.shouldPrefillOfficialResponseWithAttachments()) {
                // Falls back to ANSWERED when no status is recorded, and to an empty string when
                // there is no response text.
                setOfficialResponseStatus(rfiDetailsModel.officialResponseStatus ?: RfiOfficialResponseStatus.ANSWERED)
                setOfficialResponse(rfiDetailsModel.officialResponse ?: "")
                // Aggregated ids are set only when the extraction returns non-null.
                rfiDetailsModel.extractResponseIdsFromOfficialResponseActors(transitionTo.statusToTransitionTo)
                    ?.let { setAggregatedResponse(it) }
                readyToChangeTransition(true)
            }
        } else if (rfiDetailsModel != null &&
            rfiDetailsModel.shouldPrefillOfficialResponse(transitionTo.statusToTransitionTo)
        ) {
            setOfficialResponseStatus(rfiDetailsModel.officialResponseStatus ?: RfiOfficialResponseStatus.ANSWERED)
            setOfficialResponse(rfiDetailsModel.officialResponse ?: "")
            readyToChangeTransition(true)
        }
        // Runs after the prefill above, so when both conditions hold its status, response and
        // aggregated ids are dispatched last. Only the first response is used. A null or empty
        // responses list skips this whole block, including readyToChangeTransition.
        if (rfiDetailsModel != null && rfiDetailsModel.shouldAutofillORWithResponse(transitionTo.statusToTransitionTo)) {
            rfiDetailsModel.responses?.firstOrNull()?.let { response ->
                setOfficialResponseStatus(response.toORStatus())
                setAggregatedResponse(listOf(response.uid.uidString))
                // The text comes from the first domainResponses entry, not from `response`. If any
                // step here yields null, the official response set earlier is left as it is.
                currentState.rfiModel?.domainResponses?.firstOrNull()
                    ?.toReviewersResponseData(
                        rfiDetailsModel.customIdentifier ?: "",
                        currentState.currentUserId,
                        rfiDetailsModel.dueDate,
                        resources,
                    )
                    ?.toResponseString()
                    ?.let { setOfficialResponse(it) }
                if (flagBearer.responsesAttachments) {
                    setCopiedResponseAttachments(response.uid.uidString)
                }
                readyToChangeTransition(true)
            }
        }
        if (currentState.rfiModel?.rfiDetailsModel?.isReturnToReviewer(transitionTo.statusToTransitionTo) == true) {
            val architects = currentState.rfiModel?.architects
            // When every architect has been removed, they are returned to as-is and the selection is locked
            if (architects != null && architects.all { (it as UserModel.Build.User).isRemoved }) {
                currentState.rfiModel?.architects?.toUsersRolesAndCompanies()?.let { companies ->
                    setReturnToReviewers(companies)
                    setReturnToReviewersSelectionEnabled(false)
                }
            } else {
                // Any previous selection is cleared, and the user picks the reviewers again.
                setReturnToReviewers(UsersRolesAndCompanies())
                setReturnToReviewersSelectionEnabled(true)
            }
        }
        // Deleted users are filtered only when moving forward into OPEN, OPENREV1 or OPENREV2.
        // Backward moves and other targets keep them.
        val filterDeletedUsers = (transitionTo.statusToTransitionTo == RfiStatus.OPENREV2 ||
            transitionTo.statusToTransitionTo == RfiStatus.OPENREV1 ||
            transitionTo.statusToTransitionTo == RfiStatus.OPEN) &&
            currentState.status.isMoveForward(transitionTo.statusToTransitionTo)
        // With the flag on and an RFI that has no type, no reviewer action is sent at all. With it
        // off, reviewers are always sent, as an empty list when there is no model.
        if (flagBearer.rfiTypeEnhancement) {
            rfiDetailsModel?.type?.let { type ->
                presetTransitionDataFromType(type, rfiDetailsModel, transitionTo.statusToTransitionTo, filterDeletedUsers)
            }
        } else {
            action(
                Action.SetReviewers(
                    UsersRolesAndCompanies(
                        rfiDetailsModel?.transitionAssignedToWithType(transitionTo.statusToTransitionTo, true)
                            ?: emptyList()
                    ),
                    filterDeletedUsers,
                )
            )
        }
    }

    private fun presetTransitionDataFromType(
        type: RfiTypeModel,
        rfiModel: RfiDetailsModel,
        statusToTransitionTo: RfiStatus,
        filterDeletedUsers: Boolean,
    ) {
        // The defaults depend on both the target status and the chosen type.
        val defaults = rfiModel.transitionToWithTypeDefaults(statusToTransitionTo, type)
        action(
            Action.PresetDataFromType(
                type,
                UsersRolesAndCompanies(defaults.assignedTo),
                defaults.dueDate,
                defaults.watchers,
                statusToTransitionTo,
                filterDeletedUsers,
                defaults.presetedAttrForAnalytics,
            )
        )
    }

    fun setReviewers(users: UsersRolesAndCompanies) {
        action(Action.SetReviewers(users))
    }

    fun setCoReviewers(coreviewers: UsersRolesAndCompanies) {
        action(Action.SetCoReviewers(coreviewers))
    }

    fun setWatchers(watchers: UsersRolesAndCompanies) {
        action(Action.SetWatchers(watchers))
    }

    fun setReturnToReviewers(reviewers: UsersRolesAndCompanies) {
        action(Action.SetReturnToReviewers(reviewers))
    }

    fun setReturnToReviewersSelectionEnabled(isEnabled: Boolean) {
        action(Action.ReturnToReviewersSelectionEnabled(isEnabled))
    }

    fun setComment(comment: String) {
        // Only an exactly empty string maps to null. Whitespace is kept.
        action(Action.SetComment(comment.ifEmpty { null }))
    }

    fun setDueDate(dueDate: AbsoluteDateTime?, dueDateString: String) {
        action(Action.SetDueDate(dueDate, dueDateString))
    }

    fun setDataFromEditScreen(
        rfiModel: AcsRfiDetailsModel,
        usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>>,
    ) {
        action(Action.SetData(rfiModel, usersPerStatusMap))
    }

    fun readyToChangeTransition(ready: Boolean) {
        action(Action.ReadyToChangeTransition(ready))
    }

    fun setOfficialResponse(officialResponse: String) {
        action(Action.SetOfficialResponse(officialResponse))
    }

    fun setOfficialResponseFromCopyButton(officialResponse: String) {
        // The text is set first, then the copy-specific action is sent with the same value.
        action(Action.SetOfficialResponse(officialResponse))
        action(Action.SetOfficialResponseFromCopyButton(officialResponse))
    }

    fun setOfficialResponseStatus(officialResponseStatus: RfiOfficialResponseStatus) {
        action(Action.SetOfficialResponseStatus(officialResponseStatus))
    }

    fun setType(type: RfiTypeModel?, transitionTo: RfiStatus) {
        if (flagBearer.rfiTypeEnhancement) {
            val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
            if (rfiDetailsModel != null && type != null) {
                // filterDeletedUsers is always true here, unlike in preSetValues. Nothing is
                // dispatched when the model or the type is null.
                presetTransitionDataFromType(type, rfiDetailsModel, transitionTo, true)
            }
        } else {
            action(Action.SetType(type, transitionTo))
        }
    }

    fun clearState() {
        action(Action.ClearData)
    }

    fun rollBackORAttachments() {
        action(Action.RollBackORAttachments)
    }

    fun userAddedORAttachment(addedAttachments: List<AttachmentModel>) {
        action(Action.SetORAttachmentAdded(addedAttachments))
    }

    fun userRemovedORAttachment(deletedAttachments: List<AttachmentModel>) {
        action(Action.SetORAttachmentDeleted(deletedAttachments))
    }

    fun userOpenedORAttachment(rfiOriginScreen: RfiORAttachmentsOriginScreen) {
        // OFFICIAL_RESPONSE versus RESPONSE is the only difference from
        // userOpenedResponseAttachment.
        action(Action.SendRfiAttachmentOpenedAnalytics(RfiAttachmentType.OFFICIAL_RESPONSE, rfiOriginScreen))
    }

    fun userOpenedResponseAttachment(rfiOriginScreen: RfiORAttachmentsOriginScreen) {
        action(Action.SendRfiAttachmentOpenedAnalytics(RfiAttachmentType.RESPONSE, rfiOriginScreen))
    }

    fun performTransition(statusToMoveTo: RfiStatus) {
        action(Action.TransitionAction(statusToMoveTo))
    }

    fun performCloseTransition(statusToTransitionTo: RfiStatus) {
        action(Action.ClosedTransitionAction(statusToTransitionTo))
    }

    fun performReopenTransition(statusToTransitionTo: RfiStatus) {
        action(Action.ReopenTransitionAction(statusToTransitionTo))
    }

    fun performReturnToReviewersTransition(statusToTransitionTo: RfiStatus) {
        action(Action.ReturnToReviewerTransitionAction(statusToTransitionTo))
    }

    fun setAggregatedResponse(aggregatedResponseIds: List<String>) {
        action(Action.SetAggregatedIds(aggregatedResponseIds))
    }

    fun setCopiedResponseAttachments(responseId: String) {
        action(Action.GetCopiedResponseAttachments(responseId))
    }

    fun clearOfficialResponse() {
        action(Action.ClearOfficialResponse)
    }

    sealed class Action {
        object ClearCopiedResponseAttachments : Action()
        object ClearData : Action()
        object ClearOfficialResponse : Action()
        data class ClosedTransitionAction(val statusToMoveTo: RfiStatus) : Action()
        data class GetCopiedResponseAttachments(val responseId: String) : Action()
        object NoAction : Action()
    }
}
