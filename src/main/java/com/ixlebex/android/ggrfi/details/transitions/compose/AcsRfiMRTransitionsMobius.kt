/*
 * Holds the form state for moving an RFI from its current status to another one, and turns user
 * input into Actions for a MobiusViewModel. The public methods of AcsRfiMRTransitionsMobius wrap
 * their arguments in an Action and pass it to action(); the Updater given to the base class is the
 * logic that reacts to them. Effects, many carrying a snapshot of State, go to
 * TransitionsProcessor, which shares one effect stream among its transformers and merges the
 * Actions they produce into one stream. The processor also sends analytics and writes official
 * response attachments, copying response attachment files to new locations when the responses
 * attachments flag is on. The model starts from State.emptyState() with FetchRfiTypes as its only
 * initial effect.
 */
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
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiTypePresetFields
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import android.util.Log
import com.ixlebex.pgfoundation.RfiUid
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.pgfoundation.feature.rfis.models.UpdateRfiResponseModel
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import java.util.UUID
import io.reactivex.Observable
import com.ixlebex.android.components.acsRfis.extensions.numberOfNonMembers
import com.ixlebex.android.components.attachments.common.extensions.getThumbnailSize
import com.ixlebex.android.components.extensions.containsSameMembers
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.rfis.models.AggregatedAttachmentsIDs
import io.reactivex.ObservableSource
import java.io.FileInputStream
import javax.inject.Inject

/**
 * Built by Factory below with the UI scheduler for state and the IO scheduler for effects. Because
 * FetchRfiTypes is in the initial effect set, the RFI types are requested at construction, before
 * any caller has supplied RFI data.
 */
class AcsRfiMRTransitionsMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: TransitionsProcessor,
    private val flagBearer: AcsRfiFlagBearer,
    private val resources: Resources,
    private val projectUid: ProjectUid,
) : MobiusViewModel<AcsRfiMRTransitionsMobius.Action, AcsRfiMRTransitionsMobius.Effect, AcsRfiMRTransitionsMobius.State, AcsRfiMRTransitionsMobius.State, Nothing>(
    State.emptyState(),
    setOf(Effect.FetchRfiTypes),
    Updater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
) {

    /**
     * Prefills the form for a transition to transitionTo.statusToTransitionTo from the RFI model
     * already in currentState, so setDataFromEditScreen is expected to run first; without a model
     * most steps are skipped and reviewers are set to an empty selection. The steps run in a fixed
     * order and each dispatches its own actions: clear old copied attachments, prefill or autofill
     * the official response, set up the return-to-reviewer selection, then reviewers or type
     * defaults. When two steps touch the same field, the later step's action is dispatched last.
     */
    fun preSetValues(transitionTo: AcsRfiNavigationViewModel.TransitionDataMR) {
        val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
        // Copied response attachments from an earlier prefill are cleared first, so a second call
        // does not keep copies taken from a response chosen before. This only happens when the
        // responses attachments flag is on and there is something to clear.
        if (flagBearer.responsesAttachments && currentState.oRAttachmentsData.attachmentsCopiedFromResponse.isNotEmpty()) {
            action(Action.ClearCopiedResponseAttachments)
        }
        // With the responses attachments flag, prefill depends on
        // shouldPrefillOfficialResponseWithAttachments, which takes no target status, and also
        // restores which responses the official response was built from. Without the flag,
        // shouldPrefillOfficialResponse decides from the target status and no response ids are
        // set.
        if (flagBearer.responsesAttachments) {
            if (rfiDetailsModel != null && rfiDetailsModel.shouldPrefillOfficialResponseWithAttachments()) {
                // A missing status falls back to ANSWERED and a missing text to an empty string,
                // so the form always receives concrete values.
                setOfficialResponseStatus(rfiDetailsModel.officialResponseStatus ?: RfiOfficialResponseStatus.ANSWERED)
                setOfficialResponse(rfiDetailsModel.officialResponse ?: "")
                // Response ids are taken from the official response actors for the target status;
                // when that yields null, no SetAggregatedIds action is dispatched.
                rfiDetailsModel.extractResponseIdsFromOfficialResponseActors(transitionTo.statusToTransitionTo)
                    ?.let { setAggregatedResponse(it) }
                // Marks the form as ready only after the prefilled values have been dispatched.
                readyToChangeTransition(true)
            }
        } else if (rfiDetailsModel != null &&
            rfiDetailsModel.shouldPrefillOfficialResponse(transitionTo.statusToTransitionTo)
        ) {
            setOfficialResponseStatus(rfiDetailsModel.officialResponseStatus ?: RfiOfficialResponseStatus.ANSWERED)
            setOfficialResponse(rfiDetailsModel.officialResponse ?: "")
            readyToChangeTransition(true)
        }
        // Autofill copies the first response into the official response. Its status comes from
        // response.toORStatus(), its uid becomes the only aggregated id, and the text comes from
        // the first domain response rendered as reviewer response data. If domainResponses is null
        // or empty, the text action is skipped while status and id are still set. Nothing happens
        // when responses is null or empty.
        if (rfiDetailsModel != null && rfiDetailsModel.shouldAutofillORWithResponse(transitionTo.statusToTransitionTo)) {
            rfiDetailsModel.responses?.firstOrNull()?.let { response ->
                setOfficialResponseStatus(response.toORStatus())
                setAggregatedResponse(listOf(response.uid.uidString))
                currentState.rfiModel?.domainResponses?.firstOrNull()
                    ?.toReviewersResponseData(
                        rfiDetailsModel.customIdentifier ?: "",
                        currentState.currentUserId,
                        rfiDetailsModel.dueDate,
                        resources,
                    )
                    ?.toResponseString()
                    ?.let { setOfficialResponse(it) }
                // Only with the responses attachments flag are the chosen response's attachments
                // requested, keyed by the same uid string used for the aggregated id.
                if (flagBearer.responsesAttachments) {
                    setCopiedResponseAttachments(response.uid.uidString)
                }
                readyToChangeTransition(true)
            }
        }
        // Applies only when the RFI model reports the target status as a return to reviewer; a
        // null model skips the whole block.
        if (currentState.rfiModel?.rfiDetailsModel?.isReturnToReviewer(transitionTo.statusToTransitionTo) == true) {
            val architects = currentState.rfiModel?.architects
            // When every architect has been removed, they are returned to as-is and the selection is locked
            if (architects != null && architects.all { (it as UserModel.Build.User).isRemoved }) {
                currentState.rfiModel?.architects?.toUsersRolesAndCompanies()?.let { companies ->
                    setReturnToReviewers(companies)
                    setReturnToReviewersSelectionEnabled(false)
                }
            } else {
                // Otherwise the selection starts empty and stays editable.
                setReturnToReviewers(UsersRolesAndCompanies())
                setReturnToReviewersSelectionEnabled(true)
            }
        }
        // Deleted users are filtered only when moving forward into OPEN, OPENREV1 or OPENREV2. For
        // example, a move into OPEN that isMoveForward reports as forward gives true, while a move
        // into any other status, or into OPEN in the other direction, gives false.
        val filterDeletedUsers = (transitionTo.statusToTransitionTo == RfiStatus.OPENREV2 ||
            transitionTo.statusToTransitionTo == RfiStatus.OPENREV1 ||
            transitionTo.statusToTransitionTo == RfiStatus.OPEN) &&
            currentState.status.isMoveForward(transitionTo.statusToTransitionTo)
        // With the type enhancement flag, reviewers, due date and watchers all come from the RFI
        // type defaults, and nothing is dispatched when the model or its type is null. Without the
        // flag only reviewers are set, from transitionAssignedToWithType, and a null model or null
        // result gives an empty selection.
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

    /**
     * Gathers the type defaults for the target status and sends them as one PresetDataFromType
     * action, so reviewers, due date, watchers and the list of preset fields used later for
     * analytics arrive together rather than as separate actions.
     */
    private fun presetTransitionDataFromType(
        type: RfiTypeModel,
        rfiModel: RfiDetailsModel,
        statusToTransitionTo: RfiStatus,
        filterDeletedUsers: Boolean,
    ) {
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

    /**
     * Dispatches SetReviewers with filterDeletedUsers left at its default of false, unlike the
     * prefill path.
     */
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

    /**
     * An empty comment is stored as null, so a cleared field gives State.comment null; only
     * emptyState uses an empty string. Analytics treats both as no comment.
     */
    fun setComment(comment: String) {
        action(Action.SetComment(comment.ifEmpty { null }))
    }

    fun setDueDate(dueDate: AbsoluteDateTime?, dueDateString: String) {
        action(Action.SetDueDate(dueDate, dueDateString))
    }

    /**
     * Supplies the RFI model and the users allowed per status. preSetValues and setType read
     * rfiModel from currentState, so this call is expected before them.
     */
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

    /**
     * Sends the same text twice: as the editable official response and as the copied baseline.
     * sendAnalytics reports officialResponseTextAdded only when the two later differ; for example,
     * copied "A" then edited to "A B" gives true, while leaving "A" gives false.
     */
    fun setOfficialResponseFromCopyButton(officialResponse: String) {
        action(Action.SetOfficialResponse(officialResponse))
        action(Action.SetOfficialResponseFromCopyButton(officialResponse))
    }

    fun setOfficialResponseStatus(officialResponseStatus: RfiOfficialResponseStatus) {
        action(Action.SetOfficialResponseStatus(officialResponseStatus))
    }

    /**
     * With the type enhancement flag, a new type re-applies that type's defaults with deleted
     * users always filtered, whatever the direction of the move; a null type or a missing model
     * dispatches nothing. Without the flag, SetType is sent as is, a null type included.
     */
    fun setType(type: RfiTypeModel?, transitionTo: RfiStatus) {
        if (flagBearer.rfiTypeEnhancement) {
            val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
            if (rfiDetailsModel != null && type != null) {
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

    /**
     * Both open methods reuse one action and differ only in the attachment type: OFFICIAL_RESPONSE
     * here and RESPONSE below.
     */
    fun userOpenedORAttachment(rfiOriginScreen: RfiORAttachmentsOriginScreen) {
        action(Action.SendRfiAttachmentOpenedAnalytics(RfiAttachmentType.OFFICIAL_RESPONSE, rfiOriginScreen))
    }

    fun userOpenedResponseAttachment(rfiOriginScreen: RfiORAttachmentsOriginScreen) {
        action(Action.SendRfiAttachmentOpenedAnalytics(RfiAttachmentType.RESPONSE, rfiOriginScreen))
    }

    /**
     * Each of the four transition kinds has its own Action here and its own Effect type with a
     * handler in TransitionsProcessor, so adding a kind of transition needs all three.
     */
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

    /**
     * Despite the name, this only dispatches a request for the attachments of the given response
     * id, not the attachments themselves.
     */
    fun setCopiedResponseAttachments(responseId: String) {
        action(Action.GetCopiedResponseAttachments(responseId))
    }

    fun clearOfficialResponse() {
        action(Action.ClearOfficialResponse)
    }

    /**
     * Inputs to the update logic. SetPossibleRfiTypes, SetUsers, SetUsersRolesAndCompanies,
     * SetAllowedAssignees, SetCopiedResponseAttachments and NoAction have no public method in this
     * class and are not dispatched by it.
     */
    sealed class Action {
        object ClearCopiedResponseAttachments : Action()
        object ClearData : Action()
        object ClearOfficialResponse : Action()
        data class ClosedTransitionAction(val statusToMoveTo: RfiStatus) : Action()
        data class GetCopiedResponseAttachments(val responseId: String) : Action()
        object NoAction : Action()

        /**
         * Carries every value derived from an RFI type in one step; presetedAttrForAnalytics lists
         * which fields were filled from the type and is later counted in sendAnalytics.
         */
        data class PresetDataFromType(
            val type: RfiTypeModel,
            val users: UsersRolesAndCompanies,
            val dueDate: AbsoluteDateTime?,
            val watchers: UsersRolesAndCompanies,
            val transitionTo: RfiStatus,
            val filterDeletedUsers: Boolean,
            val presetedAttrForAnalytics: List<RfiTypePresetFields>
        ) : Action()

        data class ReadyToChangeTransition(val ready: Boolean) : Action()

        data class SetAggregatedIds(val aggregatedResponseIds: List<String>) : Action()

        data class SetAllowedAssignees(
            val allowedAssignees: List<UserModel.Build.User>,
            val transitionTo: RfiStatus
        ) : Action()

        data class ReopenTransitionAction(val statusToMoveTo: RfiStatus) : Action()

        data class ReturnToReviewerTransitionAction(val statusToTransitionTo: RfiStatus) : Action()

        data class ReturnToReviewersSelectionEnabled(val isEnabled: Boolean) : Action()

        object RollBackORAttachments : Action()

        data class SendRfiAttachmentOpenedAnalytics(
            val type: RfiAttachmentType,
            val rfiOriginScreen: RfiORAttachmentsOriginScreen
        ) : Action()

        data class SetData(
            val rfiModel: AcsRfiDetailsModel,
            val usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>>,
            ) : Action()

        data class SetORAttachmentAdded(val addedAttachments: List<AttachmentModel>) : Action()

        data class SetORAttachmentDeleted(val deletedAttachments: List<AttachmentModel>) : Action()

        data class SetOfficialResponseFromCopyButton(val officialResponse: String) : Action()

        data class SetCopiedResponseAttachments(val copiedAttachments: List<AttachmentModel>) : Action()

        data class SetOfficialResponse(val officialResponse: String) : Action()

        data class SetCoReviewers(val coreviewers: UsersRolesAndCompanies) : Action()

        data class SetOfficialResponseStatus(val officialResponseStatus: RfiOfficialResponseStatus) : Action()

        data class SetDueDate(val dueDate: AbsoluteDateTime?, val dueDateString: String) : Action()

        data class SetComment(val comment: String?) : Action()

        data class SetPossibleRfiTypes(val possibleRfiTypes: List<RfiTypeModel>) : Action()

        data class SetType(val type: RfiTypeModel?, val transitionTo: RfiStatus) : Action()

        data class SetUsers(val users: List<UserModel.Build.User>?, val attribute: RfiAttribute) : Action()

        data class SetUsersRolesAndCompanies(val usersRolesAndComapanies: List<UserModel.Build>?, val attribute: RfiAttribute) : Action()

        /**
         * filterDeletedUsers defaults to false; among the methods here, only preSetValues passes a
         * computed value.
         */
        data class SetReviewers(val users: UsersRolesAndCompanies, val filterDeletedUsers: Boolean = false) : Action()

        data class SetReturnToReviewers(val reviewers: UsersRolesAndCompanies) : Action()

        data class SetWatchers(val watchers: UsersRolesAndCompanies) : Action()

        data class TransitionAction(val statusToMoveTo: RfiStatus) : Action()
    }

    /**
     * Work requested from TransitionsProcessor. Effects that carry currentState hold a State
     * value, so background handlers work with the form as it was when the effect was created, not
     * with later edits.
     */
    sealed class Effect {
        data class CreateResponse(val model: CreateRfiResponseModel, val currentState: State) : Effect()
        data class FetchAllowedAssignees(val rfi: RfiDetailsModel, val transitionTo: RfiStatus, val type: RfiTypeModel) : Effect()
        data class CloseTransitionEffect(val currentState: State, val statusToMoveTo: RfiStatus) : Effect()

        /**
         * Handled with switchMap, so a newer request disposes the one still running and only the
         * latest response's attachments come back.
         */
        data class FetchResponseAttachments(
            val responseId: String,
            val rfiUid: RfiUid,
        ) : Effect()

        data class TransitionEffect(
            val currentState: State,
            val statusToMoveTo: RfiStatus,
        ) : Effect()

        data class ReopenTransitionEffect(
            val currentState: State,
            val statusToMoveTo: RfiStatus,
        ) : Effect()

        data class ReturnToReviewersTransitionEffect(
            val currentState: State,
            val statusToMoveTo: RfiStatus
        ) : Effect()

        /**
         * Issued once, as the initial effect given to the base class at construction.
         */
        object FetchRfiTypes : Effect()

        data class FetchUserRoleAndCompany(
            val userRoleAndCompanies: UsersRolesAndCompanies,
            val attribute: RfiAttribute,
            val filterDeletedUsers: Boolean = false,
        ) : Effect()

        data class FetchUsers(
            val usersIdList: List<String>,
            val attribute: RfiAttribute,
            val filterDeletedUsers: Boolean = false,
        ) : Effect()

        data class SendRfiAttachmentOpenAnalytics(
            val type: RfiAttachmentType,
            val currentState: State,
            val rfiOriginScreen: RfiORAttachmentsOriginScreen
        ) : Effect()

        data class RollBackORAttachments(val rfiUid: RfiUid
        ) : Effect()

        data class UpdateResponse(val model: UpdateRfiResponseModel, val currentState: State) : Effect()
    }

    /**
     * Creates the model for any requested class: modelClass is ignored and the result is cast
     * unchecked, so this factory must only be used for AcsRfiMRTransitionsMobius. Each create()
     * gets a fresh processor from processorFactory.
     */
    class Factory @Inject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val flagBearer: AcsRfiFlagBearer,
        private val processorFactory: TransitionsProcessor.Factory,
        private val resources: Resources,
        private val projectUid: ProjectUid
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AcsRfiMRTransitionsMobius(
                uiScheduler,
                effectsScheduler,
                processorFactory.create(),
                flagBearer,
                resources,
                projectUid
            ) as T
        }
    }

    /**
     * Tracks official response attachment edits within the form: lists of added and deleted
     * attachments, the attachments copied from a response, kept as a set so the same one is not
     * held twice, and the number already stored before editing.
     */
    data class ORAttachmentsData(
        val attachmentsAdded : List<AttachmentModel> = emptyList(),
        val attachmentsDeleted : List<AttachmentModel> = emptyList(),

        val attachmentsCopiedFromResponse: Set<AttachmentModel> = emptySet(),
        val numberOfExistingORAttachments: Int = 0
    ) {
        /**
         * Computed once per instance from the constructor values; copy() computes it again. For
         * example, 3 existing, 2 added and 1 deleted gives 4. Copied response attachments are not
         * counted, and because it is declared in the body it takes no part in equals.
         */
        val numberOfAttachments = numberOfExistingORAttachments + attachmentsAdded.size - attachmentsDeleted.size
    }

    /**
     * Full form state. Each *Strings field holds a selection as users, roles and companies, and
     * the matching *Users field holds user models. Most fields are null until set, and
     * sendAnalytics then falls back to the RFI model's own values.
     */
    data class State(
        val status: RfiStatus,
        val officialResponse: String,
        val officialResponseFromCopyButton: String,
        val officialResponseStatus: RfiOfficialResponseStatus = RfiOfficialResponseStatus.ANSWERED,
        val aggregatedResponseIds: List<String>? = null,
        val comment: String?,
        val reviewersStrings: UsersRolesAndCompanies? = null,
        val reviewersUsers: List<UserModel.Build.User>? = null,
        val watchersStrings: UsersRolesAndCompanies? = null,
        val watchersUsers: List<UserModel.Build>? = null,
        val coReviewersStrings: UsersRolesAndCompanies? = null,
        val coreviewersUsers: List<UserModel.Build>? = null,
        val type: RfiTypeModel? = null,
        val dueDate: AbsoluteDateTime? = null,
        val possibleRfiTypes: List<RfiTypeModel> = listOf(),
        val rfiModel: AcsRfiDetailsModel? = null,
        val usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>> = emptyMap(),
        val dueDateString: String = "",
        val currentUserId: String = "",

        val readyToChangeTransition: Boolean = false,


        val returnToReviewersStrings: UsersRolesAndCompanies? = null,
        val returnToReviewersUsers: List<UserModel.Build>? = null,
        val returnToReviewersSelectionEnabled: Boolean = true,
        val presetedAttrForAnalytics: List<RfiTypePresetFields> = listOf(),
        val oRAttachmentsData: ORAttachmentsData = ORAttachmentsData()
    ) {
        /**
         * Empty when no RFI model is set yet; derived once when the State is built.
         */
        val rfiOperationIdentifierString = rfiModel?.rfiDetailsModel?.rfiOperationIdentifierString ?: ""

        companion object {
            /**
             * Starting point before any data arrives: DRAFT status, empty texts and an empty,
             * non-null comment; every other field keeps its default.
             */
            fun emptyState(): State {
                return State(
                    status = RfiStatus.DRAFT,
                    officialResponse = "",
                    officialResponseFromCopyButton = "",
                    comment = ""
                )
            }
        }

        /**
         * Whether the EU workflow applies; the selected type's workflow wins over the one of the RFI model.
         */
        fun isWorkflowB(): Boolean {
            // Example: a selected type whose wfType is EU gives true even when the RFI model says
            // US. With no type, or a type without wfType, the result is true only when the model's
            // workflowType is EU, and false when there is no model.
            return if (this.type?.wfType != null) {
                this.type.wfType?.workflowName == RfiWorkflowType.EU.workflowName
            } else {
                this.rfiModel?.rfiDetailsModel != null && this.rfiModel.rfiDetailsModel.workflowType != null && this.rfiModel.rfiDetailsModel.workflowType == RfiWorkflowType.EU
            }
        }

        /**
         * Only user additions and deletions count; attachments copied from a response and the
         * existing count never make this true.
         */
        fun performedUpdateToORAttachments() =
            oRAttachmentsData.attachmentsAdded.isNotEmpty() || oRAttachmentsData.attachmentsDeleted.isNotEmpty()
    }

    // Turns effects into actions, with one transformer per effect type.
    class TransitionsProcessor(
        val analytics: AcsRfiAnalytics,
        val acsRfiRepository: AcsRfiRepository,
        val flagBearer: AcsRfiFlagBearer,
        val oxygenUid: String,
        val rfiUserMeRepository: RfiUserMeRepository,
        val attachmentRepository: AttachmentRepository,
        private val resources: Resources,
        private val fileSystem: FileSystem,
        private val preferences: Preferences,
        val projectUid: ProjectUid,
    ) : Function1<Observable<AcsRfiMRTransitionsMobius.Effect>, Observable<out AcsRfiMRTransitionsMobius.Action>> {

        /**
         * Each transformer filters the shared stream to one Effect class and maps it synchronously
         * through a handler built with this processor. Handlers therefore run on whatever thread
         * delivers effects and can reach the processor's repositories and helper methods.
         */
        private val fetchRfiTypes = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchRfiTypes::class.java).map(FetchRfiTypesAction(this))
        }

        private val fetchAllowedAssignees = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchAllowedAssignees::class.java).map(FetchAllowedAssigneesAction(this))
        }

        private val fetchUsers = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchUsers::class.java).map(FetchUsersAction(this))
        }

        private val fetchUserRoleAndCompany = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchUserRoleAndCompany::class.java).map(FetchUserRoleAndCompanyAction(this))
        }

        private val performTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.TransitionEffect::class.java).map(PerformTransitionHandler(this))
        }

        private val performReopenTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.ReopenTransitionEffect::class.java)
                .map(ReopenTransitionHandler(this))
        }

        private val performReturnToReviewTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.ReturnToReviewersTransitionEffect::class.java)
                .map(ReturnToReviewTransitionHandler(this))
        }

        private val performCloseTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.CloseTransitionEffect::class.java).map(CloseTransitionHandler(this))
        }

        private val sendRfiAttachmentOpenAnalytics =
            { effects: Observable<Effect> ->
                effects.ofType(Effect.SendRfiAttachmentOpenAnalytics::class.java)
                    .map(SendRfiAttachmentOpenAnalyticsHandler(this))
            }

        private val rollBackORAttachments = { effects: Observable<Effect> ->
            effects.ofType(Effect.RollBackORAttachments::class.java)
                .map(RollBackORAttachmentsHandler(this))
        }

        /**
         * Unlike the others, this uses switchMap over an observable source: a new
         * FetchResponseAttachments disposes the earlier inner source, and each result passes
         * through CopiedResponseAttachmentsFilter to become an Action.
         */
        private val fetchResponseAttachments = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchResponseAttachments::class.java)
                .switchMap { FetchResponseAttachmentsSource(this).invoke(it) }
                .map(CopiedResponseAttachmentsFilter)
        }

        /**
         * A transformer must be listed here to receive effects; an Effect class with no entry
         * produces no Action from this processor. Order does not matter because the outputs are
         * merged.
         */
        private val effectToActionTransformers = listOf(
            fetchRfiTypes,
            fetchUsers,
            fetchUserRoleAndCompany,
            fetchAllowedAssignees,
            performTransition,
            performReopenTransition,
            performCloseTransition,
            performReturnToReviewTransition,
            sendRfiAttachmentOpenAnalytics,
            rollBackORAttachments,
            fetchResponseAttachments,
        )

        /**
         * Reports a status change to analytics. It returns without sending when the State has no
         * RFI model or no details model, and it calls the repository for submitted attachments on
         * the calling thread.
         */
        internal fun sendAnalytics(currentState: State, status: RfiStatus) {
            val rfiModel = currentState.rfiModel ?: return
            rfiModel.rfiDetailsModel?.let { rfiDetailsModel ->
                val influencedByRfiType = if (flagBearer.rfiTypeEnhancement) {
                    rfiDetailsModel.status.isInfluencedByTypeDefaults(status)
                } else {
                    false
                }

                val statusHasOr =
                    rfiDetailsModel.canManualyAddTextToOfficialResponse(status)

                // Attachment counts and extensions are sent only when the target status allows
                // official response text and the phase 2 flag is on; otherwise those four fields
                // are null.
                val hasOrAttachments = statusHasOr && flagBearer.orAttachmentsPhase2

                // Assignee counts use the reviewers picked in the form. When that list is null or
                // empty, the RFI's ball-in-court users are counted instead.
                val true_mrUsers = currentState
                    .reviewersUsers
                    ?.takeIf { it.isNotEmpty() }
                    ?: rfiModel.mrUsersBallInCourt

                val orAttachmentsList = acsRfiRepository.getSubmittedORAttachments(rfiDetailsModel.uid)

                // hasAssigneeChanged is true only for a non-empty picked user list that differs
                // from the model's assignees, so cleared reviewers count as unchanged. rfiType is
                // sent only for SUBMITTED, OPENREV1 and OPEN targets. Workflow is EU when
                // isWorkflowB holds and US otherwise. Co-reviewers fall back to the model's when
                // none are set in State, and a null aggregated id list counts as 0.
                analytics.changeState(
                    rfiUid = rfiDetailsModel.uid.uidString,
                    oldStatus = rfiDetailsModel.status,
                    newStatus = status,
                    workflowType = if (currentState.isWorkflowB()) {
                        RfiWorkflowType.EU
                    } else {
                        RfiWorkflowType.US
                    },
                    hasAssigneeChanged = currentState
                        .reviewersStrings
                        ?.users
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { users -> users != rfiDetailsModel.assignees } == true,
                    rfiType = when (status) {
                        RfiStatus.SUBMITTED,
                        RfiStatus.OPENREV1,
                        RfiStatus.OPEN -> currentState.type
                        else -> null },
                    numberOfAssignees = true_mrUsers.size,
                    numberNonMemberAssignees = true_mrUsers.numberOfNonMembers(),
                    numberCoReviewers = (currentState.coReviewersStrings ?: rfiDetailsModel.coReviewers).getCount(),
                    numberCopiedResponses = currentState.aggregatedResponseIds?.size ?: 0,
                    rfiWorkflowRoles = rfiDetailsModel.workflowRoles,
                    rfiUserMeRole = rfiDetailsModel.userRole,
                    numberResponses = rfiDetailsModel.submittedResponses?.size ?: 0,
                    numberReviewers = rfiDetailsModel.architects?.size ?: 0,
                    isOfficialResponseEditable = statusHasOr,
                    officialResponseTextAdded = statusHasOr && currentState.officialResponseFromCopyButton != currentState.officialResponse,
                    commentAdded = !currentState.comment.isNullOrEmpty(),
                    typesDefaultFieldsNumber = if (influencedByRfiType) currentState.presetedAttrForAnalytics.size else null,
                    typesDefaultFieldsList = if (influencedByRfiType) currentState.presetedAttrForAnalytics else null,

                    attachmentsAdded = if (hasOrAttachments) currentState.oRAttachmentsData.attachmentsAdded.size else null,
                    attachmentsDeleted = if (hasOrAttachments) currentState.oRAttachmentsData.attachmentsDeleted.size else null,
                    attachmentsSubmitted = if (hasOrAttachments) orAttachmentsList?.size else null,
                    fileExtensions = if (hasOrAttachments) orAttachmentsList?.map { it.extension }?.toSet() else null,
                )
            }
        }

        /**
         * Sends a co-reviewer update event only when the form's users, roles and companies differ
         * from the model's co-reviewers according to containsSameMembers. Null lists are reported
         * with a count of 0, and nothing is sent without a details model.
         */
        internal fun sendAnalyticsForCoReviewers(currentState: State) {
            val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
            val currentUsers = currentState.coReviewersStrings?.users
            val currentRoles = currentState.coReviewersStrings?.roles
            val currentCompanies = currentState.coReviewersStrings?.companies

            if (rfiDetailsModel != null && !rfiDetailsModel.coReviewers.containsSameMembers(
                    currentUsers,
                    currentRoles,
                    currentCompanies
                )
            ) {
                analytics.coReviewersUpdatedInTransition(
                    rfiUid = rfiDetailsModel.uid.uidString,
                    numberOfMembers = currentUsers?.size ?: 0,
                    numberOfRoles = currentRoles?.size ?: 0,
                    numberOfCompanies = currentCompanies?.size ?: 0
                )
            }
        }

        /**
         * Performs the same check as for co-reviewers, comparing the form's watchers against the
         * RFI's distribution list.
         */
        internal fun sendAnalyticsForWatcherList(currentState: State) {
            val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
            val currentUsers = currentState.watchersStrings?.users
            val currentRoles = currentState.watchersStrings?.roles
            val currentCompanies = currentState.watchersStrings?.companies

            if (rfiDetailsModel != null && !rfiDetailsModel.distributionList.containsSameMembers(
                    currentUsers,
                    currentRoles,
                    currentCompanies
                )
            ) {
                analytics.distributionListUpdatedInTransition(
                    rfiUid = rfiDetailsModel.uid.uidString,
                    numberOfMembers = currentUsers?.size ?: 0,
                    numberOfRoles = currentRoles?.size ?: 0,
                    numberOfCompanies = currentCompanies?.size ?: 0
                )
            }
        }

        /**
         * Returns the selected type's uid only when it differs from the RFI's current type, so an
         * unchanged type is sent as null. Example: RFI type A and selected B gives B; A and A
         * gives null; a cleared selection also gives null, because the null uid is returned.
         */
        internal fun getRfiTypeOrNull(currentState: State) =
            if (currentState.rfiModel?.rfiDetailsModel?.type?.uid != currentState.type?.uid) {
                currentState.type?.uid
            } else {
                null
            }

        /**
         * Applies the form's official response attachment edits in a fixed order. It saves the
         * added attachments, copies each copied response attachment into a new official response
         * attachment when the flag is on, marks the deleted ones, then clears the in-memory
         * attachments for this RFI's official response. Returns one pair of source uid and new uid
         * per copy; the list is empty without the flag or without copies.
         */
        internal fun storeORAttachmentsInDb(
            projectUid: ProjectUid,
            rfiUid: RfiUid,
            attachmentsAdded: List<AttachmentModel>,
            attachmentsDeleted: List<AttachmentModel>,
            attachmentsCopied: List<AttachmentModel>
        ): List<AggregatedAttachmentsIDs> {
            // Despite the name, this is a list of source and new uid pairs in copy order.
            val aggregateCopiedMap = mutableListOf<AggregatedAttachmentsIDs>()
            with(attachmentRepository) {
                attachmentsAdded.forEach { attachmentModel ->
                    saveAttachmentInDb(
                        attachmentModel,
                        attachmentModel.getThumbnailSize(fileSystem),
                    )
                }

                if (flagBearer.responsesAttachments) {
                    attachmentsCopied.forEach { attachmentModel ->
                        copyResponseAttachmentToOR(attachmentModel, rfiUid, projectUid).also {
                            aggregateCopiedMap.add(AggregatedAttachmentsIDs(attachmentModel.uid, it.uid))
                            // The copy is saved with its source's thumbnail size and the extra
                            // true argument, unlike the added attachments.
                            saveAttachmentInDb(
                                it,
                                attachmentModel.getThumbnailSize(fileSystem),
                                true
                            )
                        }
                    }
                }

                attachmentsDeleted.forEach { attachmentModel -> markAttachmentAsDeletedInDb(attachmentModel) }
                clearAttachmentsInMemory(
                    domainEntityId = rfiUid.uidString,
                    type = AttachmentType.RFI_OFFICIAL_RESPONSE,
                    domain = AttachmentDomain.RFI
                )
            }

            return aggregateCopiedMap
        }

        /**
         * Creates a new attachment model under a fresh uid. It points at files for the new uid and
         * belongs to the RFI as an official response attachment. Binary and thumbnail files are
         * copied only when their source path is non-blank and the file exists; the returned model
         * takes the new paths either way.
         */
        private fun copyResponseAttachmentToOR(
            attachment: AttachmentModel,
            rfiUid: RfiUid,
            projectUid: ProjectUid
        ): AttachmentModel {
            val newUid = AttachmentUid()
            // Lazy, so each target FileItem is built on first use: by createLocalFile when a file
            // is copied, otherwise by the relativeFilePath read in the return.
            val fileItem: FileItem by lazy(AttachmentFileItemProvider(projectUid, newUid, attachment))
            val thumbnailItem: FileItem by lazy(ThumbnailFileItemProvider(projectUid, newUid))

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

            return attachment.copy(
                uid = newUid,
                binaryPath = fileItem.relativeFilePath,
                thumbnailPath = thumbnailItem.relativeFilePath,
                domainEntityId = rfiUid.uidString,
                attachmentType = AttachmentType.RFI_OFFICIAL_RESPONSE,
            )
        }

        /**
         * publish gives all transformers one shared subscription to the effect stream, so each
         * effect reaches every transformer without subscribing upstream once per transformer. The
         * resulting action streams are merged into one.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            return effectsOnBgThread.publish { sharedEffects ->
                val transformedActions = effectToActionTransformers.map {
                    it(sharedEffects)
                }

                Observable.merge(transformedActions)
            }
        }

        /**
         * getOxygenUid is called inside create(), so each processor keeps the uid current at its
         * creation and does not see later changes.
         */
        class Factory @Inject constructor(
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
