package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiTypePresetFields
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import java.util.UUID

class AcsRfiMRTransitionsMobius : MobiusViewModel<Event, State, Effect>() {

    data class State(
        val status: RfiStatus,
        val officialResponse: String,
        val officialResponseFromCopyButton: String,
        val officialResponseStatus: RfiOfficialResponseStatus = RfiOfficialResponseStatus.values().first(),
        val aggregatedResponseIds: List<String>? = null,
        val comment: String?,
        val reviewersStrings: UsersRolesAndCompanies?,
        val reviewersUsers: List<UserModel.Build.User>? = null,
        val watchersStrings: UsersRolesAndCompanies?,
        val watchersUsers: List<UserModel.Build>? = null,
        val coReviewersStrings: UsersRolesAndCompanies?,
        val coreviewersUsers: List<UserModel.Build>? = null,
        val type: RfiTypeModel?,
        val dueDate: AbsoluteDateTime?,
        val possibleRfiTypes: List<RfiTypeModel> = emptyList(),
        val rfiModel: AcsRfiDetailsModel? = null,
        val usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>> = emptyMap(),
        val dueDateString: String = "",
        val currentUserId: String = "",
        val readyToChangeTransition: Boolean,
        val returnToReviewersStrings: UsersRolesAndCompanies? = null,
        val returnToReviewersUsers: List<UserModel.Build>? = null,
        val returnToReviewersSelectionEnabled: Boolean = false,
        val presetedAttrForAnalytics: List<RfiTypePresetFields> = emptyList(),
        val oRAttachmentsData: ORAttachmentsData = ORAttachmentsData()
    ) {
        /**
         * Declared in the body, not the constructor, so it is left out of equals, hashCode and
         * copy. Every new instance, including each copy(), gets a fresh random id.
         */
        val rfiOperationIdentifierString: String = UUID.randomUUID().toString()

        /**
         * Whether the EU workflow applies; the selected type's workflow wins over the one of the RFI model.
         */
        fun isWorkflowB(): Boolean {
            return if (this.type?.wfType != null) {
                // Once the selected type has a workflow, the RFI model's workflow is ignored, even
                // if they disagree. The match is made by workflowName.
                this.type.wfType?.workflowName == RfiWorkflowType.EU.workflowName
            } else {
                // Without a selected type workflow, this is false when the model, its details or
                // its workflow type is null.
                this.rfiModel?.rfiDetailsModel != null && this.rfiModel.rfiDetailsModel.workflowType != null && this.rfiModel.rfiDetailsModel.workflowType == RfiWorkflowType.EU
            }
        }

        /**
         * True if either list is non-empty. An attachment that was added and then deleted still
         * counts as an update here.
         */
        fun performedUpdateToORAttachments() =
            oRAttachmentsData.attachmentsAdded.isNotEmpty() || oRAttachmentsData.attachmentsDeleted.isNotEmpty()

        companion object {
            // Starts as a DRAFT that is not ready to change transition. Every optional field is
            // null or empty, and comment is "" rather than null.
            fun emptyState() = State(
                status = RfiStatus.DRAFT,
                officialResponse = "",
                officialResponseFromCopyButton = "",
                comment = "",
                reviewersStrings = null,
                watchersStrings = null,
                coReviewersStrings = null,
                type = null,
                dueDate = null,
                readyToChangeTransition = false
            )
        }
    }

    class TransitionsProcessor(
        private val analytics: AcsRfiAnalytics,
        private val acsRfiRepository: AcsRfiRepository,
        private val flagBearer: AcsRfiFlagBearer,
        private val currentUserOxygen: String,
        private val rfiUserMeRepository: RfiUserMeRepository,
        private val attachmentRepository: AttachmentRepository,
        private val resources: Resources,
        private val fileSystem: FileSystem,
        private val preferences: Preferences,
        private val projectUid: ProjectUid,
        private val fetchRfiTypes: (Any) -> Any,
        private val fetchAllowedAssignees: (Any) -> Any,
        private val fetchUsers: (Any) -> Any,
        private val fetchUserRoleAndCompany: (Any) -> Any,
        private val performTransition: (Any) -> Any,
        private val performReopenTransition: (Any) -> Any,
        private val performReturnToReviewTransition: (Any) -> Any,
        private val performCloseTransition: (Any) -> Any
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any = input
    }

}
