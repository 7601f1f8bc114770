/*
 * Drives the draft and submission of an RFI response as a Mobius-style view model. Public methods
 * turn UI events into Actions passed to action(), and RfiResponseUpdater, as the updater, reduces
 * them into a new State plus Effects. RfiResponsesProcessor takes the Effect stream, sends each
 * Effect kind to its own transformer, and merges the Actions they emit back into the loop. State
 * holds the RFI model, the current user, the reviewers and a ResponseData draft. The draft's
 * responseState decides whether submitResponse creates a new response or updates an existing one.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.attachments.common.extensions.getThumbnailSize
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.ggrfi.extensions.orEmpty
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.UpdateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository

import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Starts from State.emptyState(), which has no responseId, so submitResponse does nothing until
 * prefillDraftResponse or a SetResponseData action supplies one. The two schedulers are handed to
 * the base class, and projectUid is exposed publicly for callers.
 */
class AcsRfiResponsesMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: RfiResponsesProcessor,
    private val flagBearer: AcsRfiFlagBearer,
    private val resources: Resources,
    val projectUid: ProjectUid
) :
    MobiusViewModel<AcsRfiResponsesMobius.Action, AcsRfiResponsesMobius.Effect, AcsRfiResponsesMobius.State, AcsRfiResponsesMobius.State, Nothing>(
        initialState = AcsRfiResponsesMobius.State.emptyState(),
        processor = processor,
        updater = RfiResponseUpdater,
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler
    ) {

    /**
     * Inputs to RfiResponseUpdater. Most are built by the public methods of this class, and the
     * rest come back from the processor's transformers.
     */
    sealed class Action {
        data class SetData(val rfiModel: AcsRfiDetailsModel) : Action()
        data class SetUsers(val usersRolesAndComapanies: List<UserModel.Build>?) : Action()
        /**
         * filterDeletedUsers defaults to false, so preSetValues, which omits it, keeps deleted
         * users in the reviewer list.
         */
        data class SetReviewers(
            val users: UsersRolesAndCompanies,
            val filterDeletedUsers: Boolean = false
        ) : Action()

        data class SetOnBehalf(val reviewer: UserModel.Build.User?) : Action()
        data class SetReponse(val response: String) : Action()
        data class SetResponseAttachmentAdded(val addedAttachments: List<AttachmentModel>) : Action()
        data class SetResponseAttachmentDeleted(val deletedAttachments: List<AttachmentModel>) :
            Action()

        /**
         * Replaces id, text, type and state of the draft in one step. prefillDraftResponse uses it
         * for both a fresh draft and a reused earlier response.
         */
        data class SetResponseData(
            val responseId: RfiResponseUid,
            val response: String,
            val responseType: RfiResponseStatus,
            val responseState: RfiResponseState
        ) : Action()

        data class SetResponseType(val responseType: RfiResponseStatus) : Action()
        data class UpdateResponse(val model: UpdateRfiResponseModel) : Action()
        data class CreateResponse(val model: CreateRfiResponseModel) : Action()
        data class ReadyToChangeTransition(val ready: Boolean) : Action()
        data class SendRfiAttachmentOpenedAnalytics(val rfiOriginScreen: RfiORAttachmentsOriginScreen) :
            Action()

        object RollBackAttachments : Action()
        object ClearData : Action()
        object NoAction : Action()
    }

    /**
     * Most effects carry a currentState snapshot, so the processor can build its work from that
     * state without reading the view model.
     */
    sealed class Effect {
        data class UpdateResponse(val model: UpdateRfiResponseModel, val currentState: State) :
            Effect()

        data class CreateResponse(val model: CreateRfiResponseModel, val currentState: State) :
            Effect()

        /**
         * Handled by the processor's fetchUserRoleAndCompany transformer, which maps it through
         * FetchUserRoleAndCompanyLambda.
         */
        data class FetchUserRoleAndCompany(
            val userRoleAndCompanies: UsersRolesAndCompanies,
            val attribute: RfiAttribute,
            val filterDeletedUsers: Boolean = false
        ) : Effect()

        data class TransitionEffect(val currentState: State, val statusToMoveTo: RfiStatus) : Effect()

        data class SendRfiAttachmentOpenAnalytics(
            val currentState: State,
            val rfiOriginScreen: RfiORAttachmentsOriginScreen
        ) : Effect()
        data class RollBackAttachments(
            val rfiResponseUid: RfiResponseUid
        ) : Effect()

        data class SendORAttachmentOpenAnalytics(
            val currentState: State,
            val rfiOriginScreen: RfiORAttachmentsOriginScreen
        ) : Effect()
    }

    /**
     * Immutable screen state. Each Action yields a new copy through the updater, and currentUserId
     * defaults to an empty string.
     */
    data class State(
        val status: RfiStatus,
        val reviewersStrings: UsersRolesAndCompanies? = null,
        val reviewersUsers: List<UserModel.Build.User>? = null,
        val responseData: ResponseData,
        val rfiModel: AcsRfiDetailsModel? = null,
        val currentUserId: String = "",
        val readyToChangeTransition: Boolean = false
    ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, copy and
         * componentN. It is recomputed from rfiModel whenever a State is built, including by copy.
         */
        val rfiOperationIdentifierString: String

        init {
            // Falls back through orEmpty when rfiModel or its details are null.
            rfiOperationIdentifierString =
                rfiModel?.rfiDetailsModel?.rfiOperationIdentifierString.orEmpty()
        }

        /**
         * True as soon as the draft has at least one pending added or deleted attachment, even if
         * the two lists cancel out in numberOfAttachments.
         */
        fun performedUpdateToAttachments(): Boolean =
            responseData.attachmentsData.attachmentsAdded.isNotEmpty() || responseData.attachmentsData.attachmentsDeleted.isNotEmpty()

        companion object {
            // A DRAFT status with a default ResponseData, meaning an empty ANSWERED response,
            // state NONE and no responseId.
            fun emptyState() = State(status = RfiStatus.DRAFT, responseData = ResponseData())
        }
    }

    /**
     * Draft of the response being written. A null responseId blocks submission, and responseState
     * NONE means the response does not exist yet and will be created rather than updated.
     */
    data class ResponseData(
        val response: String = "",
        val responseType: RfiResponseStatus = RfiResponseStatus.ANSWERED,
        val submitOnBehalf: String? = null,
        val responseState: RfiResponseState = RfiResponseState.NONE,
        val responseId: RfiResponseUid? = null,
        val attachmentsData: AttachmentsData = AttachmentsData()
    )



    /**
     * Loads the RFI assignees as reviewers; the list is empty when no details are loaded. It then
     * prefills the current user's own draft only when details exist and the user cannot respond on
     * behalf of others.
     */
    fun preSetValues() {
        val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
        action(Action.SetReviewers(UsersRolesAndCompanies(rfiDetailsModel?.assignees.orEmpty())))
        if (rfiDetailsModel != null && !rfiDetailsModel.canCreateResponseOnBehalf) {
            prefillDraftResponse(currentState.currentUserId)
        }
    }

    /**
     * Looks for the first not-yet-responded response that has a previous response for the given
     * user. If one is found, it reuses that response's id, text, type and state; otherwise it
     * starts a new draft with a freshly generated id.
     */
    fun prefillDraftResponse(reviwerOxygenID: String) {
        // With keepPrevResponses off, nothing is set here, so the draft keeps whatever responseId
        // it already had, possibly null.
        if (!flagBearer.keepPrevResponses) {
            return
        }
        val rfiModel = currentState.rfiModel
        val currentDraftResponse =
            rfiModel?.notRespondedResponses?.firstOrNull { it.hasPrevResponseForUser(reviwerOxygenID) }
        var text = ""
        // No earlier draft: a new RfiResponseUid with state NONE makes submitResponse build a
        // CreateRfiResponseModel.
        if (currentDraftResponse == null) {
            action(
                Action.SetResponseData(
                    responseId = RfiResponseUid(),
                    response = text,
                    responseType = RfiResponseStatus.ANSWERED,
                    responseState = RfiResponseState.NONE
                )
            )
        } else {
            // A null text becomes an empty string. A null state falls back to DRAFT, which is not
            // NONE, so submitting this response goes down the update path.
            text = currentDraftResponse.text ?: ""
            action(
                Action.SetResponseData(
                    responseId = currentDraftResponse.uid,
                    response = text,
                    responseType = currentDraftResponse.status.toRfiResponseStatus(resources),
                    responseState = currentDraftResponse.state ?: RfiResponseState.DRAFT
                )
            )
            // Only the reused-draft branch resets readiness to false; the new-draft branch leaves
            // it unchanged.
            readyToChangeTransition(false)
        }
    }

    fun setDataFromEditScreen(rfiModel: AcsRfiDetailsModel) {
        action(Action.SetData(rfiModel))
    }

    /**
     * Readiness is false if any argument is empty, and true otherwise. For example, ("Yes", "")
     * gives false and ("Yes", "Done") gives true. Calling it with no arguments also gives true.
     */
    fun toggleTransitionSubmissionButton(vararg strings: String) {
        strings.forEach {
            // The early return stops the loop at the first empty string, so true is sent only when
            // every string is non-empty.
            if (it.isEmpty()) {
                readyToChangeTransition(false)
                return
            }
        }
        readyToChangeTransition(true)
    }

    fun readyToChangeTransition(ready: Boolean) {
        action(Action.ReadyToChangeTransition(ready))
    }

    fun setResponse(response: String) {
        action(Action.SetReponse(response))
    }

    fun clearState() {
        action(Action.ClearData)
    }

    /**
     * Builds a create or update request from the current draft and dispatches it as an Action,
     * which the updater can turn into the matching Effect.
     */
    fun submitResponse() {
        val canCreateResponseOnBehalf =
            currentState.rfiModel?.rfiDetailsModel?.canCreateResponseOnBehalf ?: false
        // Without a response id there is nothing to submit, so the call is silently ignored.
        val responseId = currentState.responseData.responseId ?: return
        if (currentState.responseData.responseState == RfiResponseState.NONE) {
            // onBehalf is set only when the RFI allows on-behalf responses and a non-empty
            // submitOnBehalf id was chosen; otherwise it is null. A missing maxAssignees defaults
            // to 1, and a missing RFI uid becomes orEmpty's fallback.
            val createRfiResponseModel = CreateRfiResponseModel(
                uid = responseId,
                text = currentState.responseData.response,
                createdBy = OxygenUid(currentState.currentUserId),
                onBehalf = if (canCreateResponseOnBehalf && !currentState.responseData.submitOnBehalf.isNullOrEmpty())
                    OxygenUid(currentState.responseData.submitOnBehalf!!) else null,
                rfiUid = currentState.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                status = currentState.responseData.responseType,
                currentRfiStatus = currentState.status,
                permittedStatusesWfUs = currentState.rfiModel?.rfiDetailsModel?.permittedStatusesWfUs,
                permittedStatusesWfEu = currentState.rfiModel?.rfiDetailsModel?.permittedStatusesWfEu,
                maxAssignees = currentState.rfiModel?.rfiDetailsModel?.maxAssignees ?: 1,
            )
            action(Action.CreateResponse(createRfiResponseModel))
        } else {
            // Same fields as the create path, but with updatedBy instead of createdBy, and the
            // state is forced to SUBMITTED whatever draft state the response had.
            val updateRfiResponseModel = UpdateRfiResponseModel(
                uid = responseId,
                text = currentState.responseData.response,
                updatedBy = OxygenUid(currentState.currentUserId),
                onBehalf = if (canCreateResponseOnBehalf && !currentState.responseData.submitOnBehalf.isNullOrEmpty())
                    OxygenUid(currentState.responseData.submitOnBehalf!!) else null,
                rfiUid = currentState.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
                status = currentState.responseData.responseType,
                currentRfiStatus = currentState.status,
                state = RfiResponseState.SUBMITTED,
                permittedStatusesWfUs = currentState.rfiModel?.rfiDetailsModel?.permittedStatusesWfUs,
                permittedStatusesWfEu = currentState.rfiModel?.rfiDetailsModel?.permittedStatusesWfEu,
                maxAssignees = currentState.rfiModel?.rfiDetailsModel?.maxAssignees ?: 1
            )
            action(Action.UpdateResponse(updateRfiResponseModel))
        }
    }

    fun setResponseType(responseType: RfiResponseStatus) {
        action(Action.SetResponseType(responseType))
    }

    fun setOnBehalf(reviewer: UserModel.Build.User?) {
        action(Action.SetOnBehalf(reviewer))
    }

    fun userAddedResponseAttachment(addedAttachments: List<AttachmentModel>) {
        action(Action.SetResponseAttachmentAdded(addedAttachments))
    }

    fun userRemovedResponseAttachment(deletedAttachments: List<AttachmentModel>) {
        action(Action.SetResponseAttachmentDeleted(deletedAttachments))
    }

    fun userOpenedResponseAttachment() {
        action(Action.SendRfiAttachmentOpenedAnalytics(RfiORAttachmentsOriginScreen.SUBMIT_RESPONSE_TRANSITION))
    }

    /**
     * Rollback is only dispatched when response attachments are enabled by the flag; otherwise the
     * call does nothing.
     */
    fun rollBackAttachments() {
        if (flagBearer.createResponseWithAttachments) {
            action(Action.RollBackAttachments)
        }
    }

    /**
     * Pending attachment edits for the draft. Added and deleted lists are applied to the database
     * by storeResponseAttachmentsInDb.
     */
    data class AttachmentsData(
        val attachmentsAdded: List<AttachmentModel> = emptyList(),
        val attachmentsDeleted: List<AttachmentModel> = emptyList(),
        val attachmentsCopiedFromResponse: Set<AttachmentModel> = emptySet(),
        val fileExtensions: Set<String> = emptySet(),
        val numberOfExistingResponseAttachments: Int = 0
    ) {
        /**
         * Computed once per instance from the counts, for example 3 existing + 2 added − 1 deleted
         * = 4. A copy with new lists recomputes it.
         */
        val numberOfAttachments: Int =
            numberOfExistingResponseAttachments + attachmentsAdded.size - attachmentsDeleted.size
    }

    /**
     * Receives the UI scheduler and the IO scheduler through injection, and builds a new processor
     * through processorFactory for every view model it creates.
     */
    class Factory @Inject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val flagBearer: AcsRfiFlagBearer,
        private val processorFactory: RfiResponsesProcessor.Factory,
        private val resources: Resources,
        private val projectUid: ProjectUid
    ) : ViewModelProvider.Factory {
        /**
         * Returns a new AcsRfiResponsesMobius whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            AcsRfiResponsesMobius(
                uiScheduler,
                effectsScheduler,
                processorFactory.create(),
                flagBearer,
                resources,
                projectUid
            ) as T
    }

    /**
     * Turns the Effect stream into an Action stream. Members marked internal are reachable from
     * the *Lambda classes, which each receive this processor.
     */
    class RfiResponsesProcessor(
        internal val analytics: AcsRfiAnalytics,
        internal val acsRfiRepository: AcsRfiRepository,
        private val flagBearer: AcsRfiFlagBearer,
        private val currentUserOxygen: String,
        private val rfiUserMeRepository: RfiUserMeRepository,
        internal val attachmentRepository: AttachmentRepository,
        private val resources: Resources,
        private val fileSystem: FileSystem
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * Each transformer keeps only its own Effect subtype through ofType and maps every item
         * synchronously to one Action through its lambda class.
         */
        private val createResponse = { upstreamEffects: Observable<Effect> ->
            upstreamEffects.ofType(Effect.CreateResponse::class.java)
                .map(CreateResponseLambda(this))
        }

        private val updateResponse = { upstreamEffects: Observable<Effect> ->
            upstreamEffects.ofType(Effect.UpdateResponse::class.java)
                .map(UpdateResponseLambda(this))
        }

        private val fetchUserRoleAndCompany = { upstreamEffects: Observable<Effect> ->
            upstreamEffects.ofType(Effect.FetchUserRoleAndCompany::class.java)
                .map(FetchUserRoleAndCompanyLambda(this))
        }

        private val rollBackAttachments = { upstreamEffects: Observable<Effect> ->
            upstreamEffects.ofType(Effect.RollBackAttachments::class.java)
                .map(RollBackAttachmentsLambda(this))
        }

        /**
         * Only this analytics effect kind has a transformer; the other effect kinds not in
         * effectToActionTransformers produce no Action here.
         */
        private val sendRfiAttachmentOpenAnalytics =
            { upstreamEffects: Observable<Effect> ->
                upstreamEffects.ofType(Effect.SendRfiAttachmentOpenAnalytics::class.java)
                    .map(SendRfiAttachmentOpenAnalyticsLambda(this))
            }

        /**
         * Reports a response event for the RFI. When the attachment flag is on, it also reports
         * counts of added, deleted and stored attachments and the set of their file extensions;
         * when the flag is off, those fields are null.
         */
        internal fun sendAnalytics(
            currentState: State,
            status: RfiResponseStatus,
            resubmitted: Boolean
        ) {
            val createResponseWithAttachments = flagBearer.createResponseWithAttachments
            // Stored attachments of the response, used for the total count and file types
            val attachmentFileExtensions =
                if (createResponseWithAttachments) {
                    // blockingFirst waits on the calling thread for the first emission of stored
                    // RFI_RESPONSE attachments for this response. A null responseId gives a null
                    // list, so the submitted count and extensions are reported as null.
                    currentState.responseData.responseId?.let { responseId ->
                        attachmentRepository
                            .getAttachmentsByDomainEntity(
                                domainEntityId = responseId.uidString,
                                domain = AttachmentDomain.RFI,
                                type = AttachmentType.RFI_RESPONSE
                            )
                            .blockingFirst()
                    }
                } else {
                    // This empty list is never read, because every attachment field below is null
                    // when the flag is off.
                    emptyList()
                }

            // No event is sent when the state has no RFI details.
            currentState.rfiModel?.rfiDetailsModel?.let { rfiDetailsModel ->
                analytics.addResponseEvent(
                    rfiUid = rfiDetailsModel.uid.uidString,
                    oxygenUid = currentState.currentUserId,
                    rfiWorkflowRoles = rfiDetailsModel.workflowRoles,
                    rfiUserMeRole = rfiDetailsModel.userRole,
                    status = rfiDetailsModel.status,
                    responseType = status,
                    resubmitted = resubmitted,
                    attachmentsAdded = if (createResponseWithAttachments)
                        currentState.responseData.attachmentsData.attachmentsAdded.size else null,
                    attachmentsDeleted = if (createResponseWithAttachments)
                        currentState.responseData.attachmentsData.attachmentsDeleted.size else null,
                    attachmentsSubmitted = if (createResponseWithAttachments)
                        attachmentFileExtensions?.size else null,
                    fileExtensions = if (createResponseWithAttachments)
                        attachmentFileExtensions?.map { it.extension }?.toSet() else null
                )
            }
        }

        /**
         * Applies the draft's attachment edits. Each added attachment is saved with a thumbnail
         * size computed from the file system, each deleted one is marked as deleted, and then the
         * in-memory attachments for this response are cleared.
         */
        internal fun storeResponseAttachmentsInDb(
            uid: RfiResponseUid,
            attachmentsAdded: List<AttachmentModel>,
            attachmentsDeleted: List<AttachmentModel>
        ) {
            // With the flag off, no attachment is saved, marked or cleared.
            if (!flagBearer.createResponseWithAttachments) return

            attachmentsAdded
                .forEach { attachment ->
                    attachmentRepository.saveAttachmentInDb(
                        attachment,
                        attachment.getThumbnailSize(fileSystem)
                    )
                }
            attachmentsDeleted.forEach {
                attachmentRepository.markAttachmentAsDeletedInDb(it)
            }
            // Runs after the database writes, so the in-memory copy for this response is cleared
            // only once the edits are applied.
            attachmentRepository.clearAttachmentsInMemory(
                uid.uidString,
                AttachmentType.RFI_RESPONSE,
                AttachmentDomain.RFI
            )
        }

        /**
         * Must be declared after the transformer properties, because Kotlin runs property
         * initializers in order. Placed earlier, the list would capture still-null lambdas.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<out Action>> =
            listOf(
                createResponse,
                updateResponse,
                fetchUserRoleAndCompany,
                rollBackAttachments,
                sendRfiAttachmentOpenAnalytics
            )

        /**
         * Resolves getOxygenUid only when create() is called and passes the processor the uid
         * string current at that time.
         */
        class Factory @Inject constructor(
            private val analytics: AcsRfiAnalytics,
            private val acsRfiRepository: AcsRfiRepository,
            private val flagBearer: AcsRfiFlagBearer,
            private val getOxygenUid: () -> OxygenUid,
            private val rfiUserMeRepository: RfiUserMeRepository,
            private val attachmentRepository: AttachmentRepository,
            private val resources: Resources,
            private val fileSystem: FileSystem
        ) {
            // A new processor is built per call, so processors created by separate create() calls
            // do not share state.
            fun create() = RfiResponsesProcessor(
                analytics, acsRfiRepository, flagBearer, getOxygenUid().uidString, rfiUserMeRepository,
                attachmentRepository, resources, fileSystem
            )
        }

        // Shares the effect stream among all transformers and merges their resulting actions
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { shared ->
                effectToActionTransformers
                    .map { effectTransformer -> effectTransformer(shared) }
                    .let { Observable.merge(it) }
            }
    }
}
