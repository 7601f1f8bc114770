/*
 * Runs the RFI edit screen as a state machine. The public methods only send Action values.
 * EditRfiUpdater turns each Action and the current State into a new State, and may queue Effect
 * values that the processor then runs on the effects scheduler. The model starts with isLoading
 * set and with FetchUsersMeAndCurrentUser queued as its initial effect. User and RFI data enter
 * State only through the SetUserMe and SetRfi actions. State serves as both the model and the
 * rendered state.
 */
package com.ixlebex.android.ggrfi.details

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.RfiEditOrigin
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import io.reactivex.Scheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The default mainThreadCheck compares the given thread with the main Looper's thread. Passing
 * another predicate changes what the base class treats as the main thread.
 */
class AcsRfiEditMobius(
    processor: EditRfiProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    private val flagBearer: AcsRfiFlagBearer,
    mainThreadCheck: (Thread) -> Boolean = { thread -> thread == Looper.getMainLooper().thread }
) : MobiusViewModel<AcsRfiEditMobius.Action, AcsRfiEditMobius.Effect, AcsRfiEditMobius.State, AcsRfiEditMobius.State, Nothing>(
    initialState = State(
        isLoading = true
    ),
    initialEffects = setOf(Effect.FetchUsersMeAndCurrentUser),
    updater = EditRfiUpdater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {
    // Seeded with (false, false), so a new subscriber gets a pair at once, before anything is
    // pushed. A BehaviorRelay replays its latest value and never terminates.
    val rfiPermissionSubject = BehaviorRelay.createDefault(Pair(false, false))

    // Reads the latest reduced state. It falls back to an empty string until SetUserMe has stored
    // a currentUserModel.
    val currentUserMail: String
        get() = currentState.currentUserModel?.userEmail ?: ""

    // Same fallback as currentUserMail: empty until a currentUserModel is in State.
    val currentUserId: String
        get() = currentState.currentUserModel?.userOxygenId ?: ""

    // Dispatches the request and changes nothing directly. The loading flag, the stored id and the
    // detail fetch change only when the updater handles the action.
    fun setCurrentRfi(rfiId: AcsRfiUid, editOrigin: RfiEditOrigin, navigationSource: String?) {
        action(Action.SetCurrentRfi(rfiId, editOrigin, navigationSource))
    }

    // A null id picks the updater's clearing branch. That branch leaves currentRfiUid as it is and
    // copies it into prevRfiUid, so reopening the same RFI later sends analytics as false.
    fun clearCurrentRfi() {
        action(Action.SetCurrentRfi(null, RfiEditOrigin.NONE, ""))
    }

    // T is unconstrained. The value passes unchanged into Action.UpdateItem and then
    // Effect.UpdateItem, and the updater never inspects it.
    fun <T> updateItem(attribute: RfiAttribute, newValue: T) {
        action(Action.UpdateItem(attribute, newValue))
    }

    fun updateCustomAttribute(customAttribute: RfiCustomAttributeModel) {
        action(Action.UpdateCustomAttribute(customAttribute))
    }

    fun onExportRfi(embedReferences: Boolean, title: String) {
        action(Action.CreateSinglerfiReport(embedReferences, title))
    }

    fun sendLocationsData() {
        action(Action.SendLocationsData)
    }

    // State is immutable. Every transition in EditRfiUpdater returns a copy of it.
    data class State(
        val isLoading: Boolean,
        val currentRfiUid: AcsRfiUid = AcsRfiUid(""),
        val editOrigin: RfiEditOrigin = RfiEditOrigin.NONE,
        val userMe: RfiUserMeModel? = null,
        val rfi: AcsRfiDetailsModel? = null,
        val canReopen: Boolean = false,
        val canAddReference: Boolean = false,
        val canDeleteReference: Boolean = false,
        val allowedstatuses: List<RfiStatus>? = null,
        val usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>> = mutableMapOf(),
        val currentUserModel: CurrentUserModel? = null,
        val prevRfiUid: AcsRfiUid? = null
    ) {
        /**
         * A body property, not a constructor parameter, so it is left out of equals, hashCode,
         * toString and copy's parameters. It is computed once per instance, so each copy
         * recomputes it from rfi, and it is empty while rfi is null.
         */
        val rfiOperationIdentifierString: String = rfi?.rfiDetailsModel?.rfiOperationIdentifierString ?: ""
    }

    sealed class Action {
        data class SetCurrentRfi(val rfiId: AcsRfiUid?, val editOrigin: RfiEditOrigin, val rfiOrigin: String?) : Action()
        data class SetUserMe(val userMe: RfiUserMeModel, val currentUserModel: CurrentUserModel) : Action()
        data class SetRfi(val rfi: AcsRfiDetailsModel, val allowedStatusList: List<RfiStatus>?, val usersPerStatusMap: Map<RfiStatus, List<UserModel.Build.User>>) : Action()
        data class CreateSinglerfiReport(val embedReferences: Boolean, val title: String) : Action()
        data class UpdateItem<T>(val attribute: RfiAttribute, val newValue: T) : Action()
        data class UpdateCustomAttribute(val customAttribute: RfiCustomAttributeModel) : Action()
        data object ReloadRfi : Action()
        data object NoAction : Action()
        data object SendLocationsData : Action()
    }

    sealed class Effect {
        data object FetchUsersMeAndCurrentUser : Effect()
        data class FetchRfiDetails(
            val rfiId: AcsRfiUid,
            val navigationSource: String?,
            val shouldSendAnalytics: Boolean
        ) : Effect()
        data class CreateSingleRfiReport(
            val rfiUidembedReferences: Boolean,
            val title: String,
            val currentState: State
        ) : Effect()
        data class UpdateItem<T>(val attribute: RfiAttribute, val newValue: T, val currentState: State) : Effect()
        data class UpdateCustomAttribute(val customAttribute: RfiCustomAttributeModel, val currentState: State) : Effect()
        data class QueryLocationsAndSendAnalytics(val currentState: State) : Effect()
    }

    object EditRfiUpdater : NextUpdater<State, Action, Effect, Nothing> {
        /**
         * The when covers the sealed Action hierarchy exhaustively. Adding an Action subtype will
         * not compile until it is handled here.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State = when (action) {
            is Action.SetCurrentRfi -> if (action.rfiId != null) {
                // Fetch details for this RFI
                val shouldUpdateLocationOnlyOnRfiViewed =
                    currentState.prevRfiUid?.let { prevRfiUid ->
                        prevRfiUid == action.rfiId
                    } ?: action.rfiId?.let {
                        it == null
                    } ?: false

                // Trace of the flag: if prevRfiUid is set, it is true only when it equals the new
                // id; if prevRfiUid is null, it ends up false. Example: while viewing A, clearing
                // sets prevRfiUid to A. Then setCurrentRfi(A) sends shouldSendAnalytics false,
                // while setCurrentRfi(B) sends true.
                addEffect(
                    Effect.FetchRfiDetails(action.rfiId, action.rfiOrigin, !shouldUpdateLocationOnlyOnRfiViewed)
                )
                // isLoading stays true until SetRfi arrives. prevRfiUid is left untouched, so it
                // keeps the id stored by the last clear.
                currentState.copy(isLoading = true, currentRfiUid = action.rfiId, editOrigin = action.editOrigin)
            } else {
                // Clearing keeps the current RFI as the previous one
                currentState.copy(isLoading = true, prevRfiUid = currentState.currentRfiUid)
            }
            is Action.SetUserMe -> {
                // Project admins and GC workflow members may reopen
                val canReopen = if (action.userMe.userRole != RfiUserRole.PROJECT_ADMIN) {
                    (action.userMe.workflowRole?.contains(RfiWorkflowRole.GC)) == true
                } else {
                    // When workflowRole is null, the comparison above is null == true, which is
                    // false, so canReopen is false.
                    true
                }

                // Both the user models and canReopen are replaced together, so canReopen always
                // matches the stored userMe.
                currentState.copy(userMe = action.userMe, canReopen = canReopen, currentUserModel = action.currentUserModel)
            }
            is Action.SetRfi -> currentState.copy(
                isLoading = false,
                rfi = action.rfi,
                canAddReference = action.rfi.rfiDetailsModel.createDocumentReference,
                canDeleteReference = action.rfi.rfiDetailsModel.removeDocumentReference,
                allowedstatuses = action.allowedStatusList,
                usersPerStatusMap = action.usersPerStatusMap
            )
            is Action.CreateSinglerfiReport -> {
                // The effect carries the state as it was when this action was reduced. The
                // processor works from that snapshot even if later actions change State. The state
                // itself is returned unchanged.
                addEffect(Effect.CreateSingleRfiReport(action.embedReferences, action.title, currentState))
                currentState
            }
            is Action.UpdateItem<*> -> {
                // The updater only forwards the value. Any change to rfi has to come back later as
                // another action, such as SetRfi.
                addEffect(Effect.UpdateItem(action.attribute, action.newValue, currentState))
                currentState
            }
            is Action.UpdateCustomAttribute -> {
                addEffect(Effect.UpdateCustomAttribute(action.customAttribute, currentState))
                currentState
            }
            is Action.SendLocationsData -> {
                // Like the other forwarding branches, this queues one effect with the current
                // snapshot and leaves State unchanged.
                addEffect(Effect.QueryLocationsAndSendAnalytics(currentState))
                currentState
            }
            is Action.ReloadRfi -> currentState
            is Action.NoAction -> currentState
        }
    }

    // Builds a fresh processor for each view model through processorFactory.create(). The
    // schedulers are chosen by the UiScheduler and IoScheduler qualifiers.
    class Factory @AssistedInject constructor(
        private val processorFactory: EditRfiProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val flagBearer: AcsRfiFlagBearer,
        @Assisted private val projectUid: ProjectUid
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always returns an
         * AcsRfiEditMobius.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AcsRfiEditMobius(processorFactory.create(), uiScheduler, effectsScheduler, flagBearer) as T
        }
    }

    // Dagger generates the implementation. The caller supplies ProjectUid at runtime, and the
    // dependency graph provides the other Factory parameters.
    @AssistedFactory
    interface FactoryFactory {
        fun create(projectUid: ProjectUid): Factory
    }
}
