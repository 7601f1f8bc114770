package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies

// The sealed Action type lists the updates the view model reacts to, each holding the data for one change.
class AcsRfiMRTransitionsMobius : MobiusViewModel<AcsRfiMRTransitionsMobius.Action, AcsRfiMRTransitionsViewState, AcsRfiMRTransitionsEffect>() {
    sealed class Action {
        /**
         * Carries the RFI together with the users for each status.
         */
        data class SetData(
            val rfiModel: AcsRfiDetailsModel,
            val usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>>,
            ) : Action()
        /**
         * These actions take lists, so a single action can add or delete several attachments at
         * once.
         */
        data class SetORAttachmentAdded(val addedAttachments: List<AttachmentModel>) : Action()
        data class SetORAttachmentDeleted(val deletedAttachments: List<AttachmentModel>) : Action()
        /**
         * This is a separate action from SetOfficialResponse, so a response set by the copy button
         * stays distinguishable from one typed in.
         */
        data class SetOfficialResponseFromCopyButton(val officialResponse: String) : Action()
        data class SetCopiedResponseAttachments(val copiedAttachments: List<AttachmentModel>) : Action()
        data class SetOfficialResponse(val officialResponse: String) : Action()
        data class SetCoReviewers(val coreviewers: UsersRolesAndCompanies) : Action()
        data class SetOfficialResponseStatus(val officialResponseStatus: RfiOfficialResponseStatus) : Action()
        /**
         * The date is nullable but its display string is not, so one action carries both values
         * together.
         */
        data class SetDueDate(val dueDate: AbsoluteDateTime?, val dueDateString: String) : Action()
        data class SetComment(val comment: String?) : Action()
        data class SetPossibleRfiTypes(val possibleRfiTypes: List<RfiTypeModel>) : Action()
    }
}
