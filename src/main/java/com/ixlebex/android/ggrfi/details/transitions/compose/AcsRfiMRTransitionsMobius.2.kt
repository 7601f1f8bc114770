package com.ixlebex.android.ggrfi.details.transitions.compose

import com.evrinex.analyticslib.RfiAttachmentType
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiTypePresetFields

class AcsRfiMRTransitionsMobius : MobiusViewModel() {
    /**
     * Sealed, so a `when` over Action without an else branch must list every subclass below, and
     * adding one breaks such a `when` until it handles the new case.
     */
    sealed class Action {
        /**
         * Carries users, watchers and an optional due date together with the target status, so one
         * action presets every field for a single transition.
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

        /**
         * Holds no data, so it is one shared instance rather than a data class.
         */
        object RollBackORAttachments : Action()

        data class SendRfiAttachmentOpenedAnalytics(
            val type: RfiAttachmentType,
            val rfiOriginScreen: RfiORAttachmentsOriginScreen
        ) : Action()

    }
}
