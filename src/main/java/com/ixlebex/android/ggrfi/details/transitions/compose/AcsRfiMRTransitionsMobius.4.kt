package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

// Action and effect types of the RFI transitions view model.
class AcsRfiMRTransitionsMobius : MobiusViewModel() {
    sealed class Action {
        /**
         * The type may be null here, but FetchAllowedAssignees takes a non-null RfiTypeModel, so a
         * null type cannot be passed on to that effect as it is.
         */
        data class SetType(val type: RfiTypeModel?, val transitionTo: RfiStatus) : Action()
        data class SetUsers(val users: List<UserModel.Build.User>?, val attribute: RfiAttribute) : Action()
        data class SetUsersRolesAndCompanies(val usersRolesAndComapanies: List<UserModel.Build>?, val attribute: RfiAttribute) : Action()
        /**
         * When omitted, filterDeletedUsers is false.
         */
        data class SetReviewers(val users: UsersRolesAndCompanies, val filterDeletedUsers: Boolean = false) : Action()
        data class SetReturnToReviewers(val reviewers: UsersRolesAndCompanies) : Action()
        data class SetWatchers(val watchers: UsersRolesAndCompanies) : Action()
        data class TransitionAction(val statusToMoveTo: RfiStatus) : Action()
    }
    sealed class Effect {
        /**
         * Each effect that carries currentState holds the State it was built with, so its handler
         * gets that value without reading state again.
         */
        data class CreateResponse(val model: CreateRfiResponseModel, val currentState: State) : Effect()
        data class FetchAllowedAssignees(val rfi: RfiDetailsModel, val transitionTo: RfiStatus, val type: RfiTypeModel) : Effect()
        data class CloseTransitionEffect(val currentState: State, val statusToMoveTo: RfiStatus) : Effect()
    }
}
