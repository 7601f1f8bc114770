package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.UpdateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiTypePresetFields
import io.reactivex.Scheduler

class AcsRfiMRTransitionsMobius(
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val effectsScheduler: Scheduler,
    private val processor: TransitionsProcessor,
    private val flagBearer: AcsRfiFlagBearer,
    private val resources: Resources,
    private val projectUid: ProjectUid
) : MobiusViewModel<AcsRfiMRTransitionsMobius.Action, AcsRfiMRTransitionsMobius.Command, AcsRfiMRTransitionsMobius.Effect, AcsRfiMRTransitionsMobius.State, AcsRfiMRTransitionsMobius.ResultCode>() {

    sealed class Effect {
        /**
         * Carries a snapshot of the state alongside the request, so the handler sees the values
         * the update was built from.
         */
        data class UpdateResponse(val model: UpdateRfiResponseModel, val currentState: State) : Effect()
    }

    class Factory(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val flagBearer: AcsRfiFlagBearer,
        private val processorFactory: TransitionsProcessor.Factory,
        private val resources: Resources,
        private val projectUid: ProjectUid
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because modelClass is ignored. Every request gets this view model,
         * so asking for any other class fails only where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each view model gets its own processor from processorFactory, so processors are
            // never shared between instances.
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
     * Additions and deletions are tracked apart from the existing count.
     */
    data class ORAttachmentsData(
        val attachmentsAdded : List<AttachmentModel> = emptyList(),
        val attachmentsDeleted : List<AttachmentModel> = emptyList(),

        val attachmentsCopiedFromResponse: Set<AttachmentModel> = emptySet(),
        val numberOfExistingORAttachments: Int = 0
    ) {
        /**
         * Derived count with no lower bound. For example, 3 existing + 2 added - 1 deleted gives
         * 4. It goes negative if more are deleted than exist plus added.
         */
        val numberOfAttachments = numberOfExistingORAttachments + attachmentsAdded.size - attachmentsDeleted.size
    }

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
         * Falls back to an empty string when rfiModel or its details are null.
         */
        val rfiOperationIdentifierString = rfiModel?.rfiDetailsModel?.rfiOperationIdentifierString ?: ""

        companion object {
            /**
             * Starting state: DRAFT status, empty response and comment text, and every other field
             * at its declared default.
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
    }

}
