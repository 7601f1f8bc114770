package com.ixlebex.android.ggrfi.details.transitions.compose

import android.util.Log
import com.evrinex.analyticslib.RfiAttachmentType
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

/**
 * Starts from State(isInitialState = true), and logs events only in debug builds; every effect is
 * traced under the "MOBIUS" tag before being split and filtered.
 */
class AcsRfiMRTransitionsMobius :
    MobiusViewModel<AcsRfiMRTransitionsMobius.Event, AcsRfiMRTransitionsMobius.Effect, AcsRfiMRTransitionsMobius.State>(
        state = State(isInitialState = true),
        shouldLogEvents = BuildConfig.DEBUG,
        eventSource = eventSource,
        eventProcessor = compose(
            traceEffects("AcsRfiMRTransition", println = { msg -> Log.d("MOBIUS", msg) }),
            separateEffects(),
            composeFilters(
                ::filterEvents,
                inertEffects(),
                connect<Effect, Event> { effect ->
                    when (effect) {
                        is Effect.FetchResponseAttachments -> fetchResponseAttachmentsEffectHandler(
                            effect.responseId,
                            effect.rfiUid,
                        )
                        is Effect.TransitionEffect -> {
                            // Only Open and Closed go to transitionToOpenOrClosedHandler; every
                            // other status, including any added later, falls through to
                            // transitionHandler.
                            if (effect.statusToMoveTo in listOf(Open, Closed)) {
                                transitionToOpenOrClosedHandler()
                            } else {
                                transitionHandler()
                            }
                        }
                        is Effect.ReopenTransitionEffect ->
                            reopenTransitionHandler(effect.currentState)
                        is Effect.ReturnToReviewersTransitionEffect ->
                            returnToReviewersTransitionHandler(effect.currentState)
                        // FetchRfiTypes is an object, so it is matched by equality rather than
                        // with is.
                        Effect.FetchRfiTypes -> fetchRfiTypesHandler()
                        is Effect.FetchUserRoleAndCompany -> fetchUserRoleAndCompanyHandler(
                            effect.userRoleAndCompanies,
                            effect.attribute,
                            effect.filterDeletedUsers,
                        )
                        is Effect.FetchUsers -> fetchUsersHandler(
                            effect.usersIdList,
                            effect.attribute,
                            effect.filterDeletedUsers,
                        )
                        is Effect.SendRfiAttachmentOpenAnalytics ->
                            sendRfiOpenAnalytics(effect, effect.rfiOriginScreen)
                        is Effect.RollBackORAttachments ->
                            rollbackAttachmentsEffectHandler(effect.rfiUid)
                    }
                }
            )
        )
    ) {

    // Effects carry all their inputs, so handlers read nothing from the view model.
    sealed class Effect {
        data class FetchResponseAttachments(
            val responseId: String,
            val rfiUid: RfiUid,
        ) : Effect()
        /**
         * Holds a snapshot of State taken when the effect was emitted, not the live state.
         */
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
        object FetchRfiTypes : Effect()
        /**
         * filterDeletedUsers defaults to false, so callers must pass true to ask for filtering.
         */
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
    }
}
