/*
 * Drives a short RFI creation form as a Mobius-style view model: actions go through a pure updater
 * that returns the next state plus effects, and a processor turns effects back into actions on the
 * effects scheduler. On construction the initial FetchUsersMe effect makes the processor load the
 * current user's RFI data, build permission maps and dispatch InitNewRfi, which replaces the
 * state. Text edits arrive as SetStringItem actions that fill in title or question. Pressing
 * create passes the current state inside an effect to the processor, which calls the repository
 * and reports back with RfiCreated. UI effects skip the action loop: the processor pushes them
 * into a relay that the Factory creates and shares, and the view model exposes that relay on the
 * main thread.
 */
package com.ixlebex.android.components.acsRfis.create

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.RfiCreateVariation
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Action.InitNewRfi
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Action.NoAction
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Action.RfiCreated
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Action.SetStringItem
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Effect.FetchUsersMe
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Effect.UI
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateMobius.Effect.UpdateRequiredAttribute
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.acsRfi.getUserModelFromOxygenId
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus.DRAFT
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute.QUESTION
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute.TITLE
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Starts from an empty State with FetchUsersMe queued, so loading the user begins without any call
 * from the screen; mainThreadCheck defaults to comparing a thread with the main looper's thread
 * and is handed to MobiusViewModel unchanged.
 */
class AcsRfiShortCreateMobius(
    processor: ShortCreateProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    private val preferences: Preferences,
    internal val flagBearer: AcsRfiFlagBearer,
    mainThreadCheck: (Thread) -> Boolean = { t -> t == Looper.getMainLooper().thread },
) : MobiusViewModel<AcsRfiShortCreateMobius.Action, AcsRfiShortCreateMobius.Effect, AcsRfiShortCreateMobius.State, AcsRfiShortCreateMobius.State, Nothing>(
    initialState = State(),
    initialEffects = setOf(FetchUsersMe),
    updater = ShortCreateUpdater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck,
) {
    // Subscribers only see UI effects pushed after they subscribe, because the relay from Factory
    // is a PublishRelay, which keeps no past values; delivery is moved to the Android main thread
    // whatever thread the processor emitted on.
    val uiEffects: Observable<UI> =
        processor.uiEffectRelay
            .observeOn(AndroidSchedulers.mainThread())

    fun onStringItemChanged(
        item: String,
        attribute: RfiAttribute
    ) {
        // Only TITLE and QUESTION change the stored state; any other attribute leaves it as is but
        // still produces an UpdateRequiredAttribute effect.
        action(SetStringItem(item, attribute))
    }

    fun onCreatePressed() {
        // The updater answers this by placing the State it holds at that moment into an
        // Effect.CreateRfi, so the processor never reads the view model's state itself.
        action(Action.CreateRfi)
    }

    sealed class Effect {
        /**
         * Effects of the short create flow:
         *     - FetchUsersMe - fetches data about the user and project (the initial effect)
         *     - UpdateRequiredAttribute - emitted by the updater when a string item changes
         *     - CreateRfi - sends a request to create rfi with data,
         *         effect for create is set via the updater
         *     - UI - forwarded to the ui effect relay
         */

        object FetchUsersMe : Effect()
        data class UpdateRequiredAttribute(val attribute: RfiAttribute) : Effect()
        /**
         * Holds the same State instance the updater had when the create action arrived; the
         * processor reads title, question, status and the user data from it.
         */
        data class CreateRfi(val state: State) : Effect()

        /**
         * Effects of this type are never mapped to actions; the processor only forwards them to
         * the relay behind uiEffects.
         */
        sealed class UI : Effect() {
            data class DisplayErrorMessage(val errorType: ErrorType) : UI()
        }

    }

    enum class ErrorType {
        WORKFLOW_ERROR,
    }

    sealed class Action {
        /**
         * Leaves the state untouched; the processor emits it when the user-me model is absent or
         * the title is null or empty.
         */
        object NoAction : Action()

        // Actions for Set Required Attributes
        data class InitNewRfi(
            val userMe: RfiUserMeModel,
            val userBallInCourt: UserModel.Build.User?,
            val requiredAttributes: Map<RfiAttribute, @JvmSuppressWildcards Boolean>?,
            val permittedAttributes: Map<RfiAttribute, @JvmSuppressWildcards Boolean>,
            val permittedStatuses: List<RfiStatus>
        ) : Action()

        // Actions for String Items
        data class SetStringItem(
            val item: String,
            val attribute: RfiAttribute
        ) : Action()

        object CreateRfi : Action()
        /**
         * Carries the uid returned by the repository call for the created RFI.
         */
        data class RfiCreated(val id: RfiUid) : Action()
    }

    // Fields with defaults describe an empty draft; requiredAttributes stays null and userMe stays
    // null until InitNewRfi has been applied.
    data class State (
        val isCreateButtonEnabled: Boolean = false, // should enable the CTA button

        // set once the rfi has been created
        val isRfiCreated: Boolean = false,

        // Basic Create Fields
        var status: RfiStatus = DRAFT,
        var title: String? = null,
        var question: String? = null,

        // current user's rfi data and the created rfi's id
        val userMe: RfiUserMeModel? = null,
        var rfiUid: RfiUid? = null,

        // set on InitNewRfi
        val permittedStatuses: List<RfiStatus> = listOf(),

        // map of attributes required to create an Rfi
        val requiredAttributes: Map<RfiAttribute, @JvmSuppressWildcards Boolean>? = null,

        // map of attributes the user may set on a draft
        val permittedAttributes: Map<RfiAttribute, @JvmSuppressWildcards Boolean> = emptyMap(),

        // ball in court, resolved from the current user
        val userBallInCourt: UserModel.Build.User? = null
    )

    // Pure mapping from the current state and one action to a Next; all repository and analytics
    // work lives in ShortCreateProcessor, not here.
    object ShortCreateUpdater : (State, Action) -> Next<State, Effect, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> = when (action) {
            is Action.CreateRfi -> {
                // The state is not changed, so pressing create twice sends two CreateRfi effects
                // carrying the same content.
                Next(currentState, Effect.CreateRfi(currentState))
            }
            is RfiCreated -> {
                // Keeps title, question and the user data, and only records that creation finished
                // together with its uid.
                Next(currentState.copy(
                    isRfiCreated = true,
                    rfiUid = action.id
                ))
            }
            is InitNewRfi -> {
                // Builds a new State from defaults instead of copying, so title and question typed
                // before this action are dropped and status returns to DRAFT; this repeats on
                // every InitNewRfi the processor emits.
                with(action) {
                    Next(
                        State(
                            userMe = userMe,
                            permittedStatuses = permittedStatuses,
                            requiredAttributes = requiredAttributes,
                            permittedAttributes = permittedAttributes,
                            userBallInCourt = userBallInCourt
                        )
                    )
                }
            }

            is SetStringItem -> {
                // For example SetStringItem("Door spec", TITLE) gives title "Door spec" and the
                // effect UpdateRequiredAttribute(TITLE); an empty string is stored as "" rather
                // than null.
                Next(
                    when (action.attribute) {
                        TITLE -> currentState.copy(title = action.item)
                        QUESTION -> currentState.copy(question = action.item)
                        else -> currentState
                    },
                    UpdateRequiredAttribute(action.attribute)
                )
            }

            NoAction -> Next(currentState)
        }
    }

    // Maps the effect stream to an action stream: each transformer picks its own effect type, and
    // UI effects are sent to uiEffectRelay instead.
    class ShortCreateProcessor(
        projectUid: ProjectUid,
        internal val uiEffectRelay: Relay<UI>,
        private val rfiUserMeRepository: RfiUserMeRepository,
        private val rfiRepository: RfiRepository,
        private val userRepository: RfiUserRepository,
        private val analytics: AcsRfiAnalytics,
        private val networkState: NetworkState,
        private val context: Context,
        private val navigationSource: String,
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * publish shares one subscription to the effects among both transformers, and each filters
         * by type; the second branch passes UI effects to the relay through doOnNext and turns
         * each into an empty stream, so it never emits an action.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>) = Observable.merge(
            effectsOnBgThread.publish { effs ->
                Observable.merge(effectToActionTransformers.map { transformer -> effs.compose { transformer.invoke(it) } })
            },
            effectsOnBgThread.ofType(UI::class.java)
                .doOnNext(uiEffectRelay)
                .flatMap { Observable.empty<Action>() }
        )

        /**
         * InitNewRfi is the initializer and sets the permitted/required attributes in the Action
         * based on User Roles
         * The FetchUsersMe effect comes from MobiusViewModel's initial effects
         */
        private val initNewRfi: (eff: Observable<Effect>) -> Observable<Action> = { effects ->
            // This Initializer takes in effect FetchUsersMe -> ACs Calls -> Action InitNewRfi
            effects.ofType(FetchUsersMe::class.java)
                .switchMap { rfiUserMeRepository
                    .rfiUserMe()
                    .flowableOptional()
                    .map { optionalUserMe ->
                        when (optionalUserMe) {
                            // An absent user-me model yields NoAction. InitNewRfi is dispatched
                            // once the model is emitted.
                            Optional.None -> NoAction
                            is Optional.Some -> {
                                // Reached only when the repository stream emits a user-me model;
                                // every further emission produces a new InitNewRfi, and switchMap
                                // drops the previous lookup if FetchUsersMe arrives again.
                                val userMe = optionalUserMe.item

                                // Looked up from the user's uid string and the project; the
                                // result, which may be null, becomes userBallInCourt and later the
                                // assignee of the created RFI.
                                val userBallInCourt =
                                    getUserModelFromOxygenId(userMe.userId.uidString, userRepository, projectUid)

                                // New ACS User Roles
                                val statuses = listOf(DRAFT)
                                // Gets one key for every RfiAttribute entry, each holding whether
                                // the user may set that attribute on a DRAFT.
                                val permittedAttributes: Map<RfiAttribute, Boolean> =
                                    RfiAttribute.entries.associateWith {
                                        userMe.isPermittedAttributes(DRAFT, it)
                                    }

                                // NavigationSource.valueOf throws IllegalArgumentException when
                                // navigationSource is not the exact name of a constant, and that
                                // error would end this stream; the event fires again on every
                                // user-me emission.
                                analytics.createClick(
                                    origin = NavigationSource.valueOf(navigationSource),
                                    variation = RfiCreateVariation.SHORT_FORM,
                                    rfiWorkflowRoles = userMe.workflowRole,
                                    rfiUserMeRole = userMe.userRole,
                                )

                                // Every required attribute starts as false, e.g. required [TITLE,
                                // QUESTION] becomes {TITLE=false, QUESTION=false}; repeated
                                // attributes fold into one key.
                                val requiredAttributes = userMe.requiredAttributes(DRAFT).map { it to false }.toMap()

                                InitNewRfi(
                                    userMe = userMe,
                                    userBallInCourt = userBallInCourt,
                                    requiredAttributes = requiredAttributes,
                                    permittedAttributes = permittedAttributes,
                                    permittedStatuses = statuses
                                )
                            }

                        }
                    }
                    .toObservable()
                }
        }

        /**
         * The repository call runs inside map, so it blocks the thread that carries effects; an
         * exception from it or from analytics ends this transformer's stream.
         */
        private val createRfi: (eff: Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.CreateRfi::class.java)
                .map { create ->

                    with(create) {
                        // Null or empty titles stop here with no request and no analytics event; a
                        // title of only spaces still goes through.
                        if (state.title.isNullOrEmpty()){
                            return@map NoAction
                        }
                        // The title!! below depends on the null check just above; assignedTo is
                        // null when no ball-in-court user was found.
                        val rfiModel = CreateRfiModel(
                            status = state.status,
                            title = state.title!!,
                            question = state.question,
                            assignedTo = state.userBallInCourt?.autodeskId
                        )

                        // CreateRfi returns an Uid
                        val uid = createRfi(rfiModel)

                        // Logged only after the repository has returned a uid; with no userMe the
                        // workflow type falls back to US and the role fields are null.
                        analytics.createRfi(
                            rfiUid = uid.uidString,
                            origin = NavigationSource.valueOf(navigationSource),
                            workflowType = state.userMe?.workflowType ?: RfiWorkflowType.US,
                            status = state.status,
                            // optional fields the short form does not set
                            null, null, null, null, null, "",
                            formVariation = RfiCreateVariation.SHORT_FORM,
                            rfiWorkflowRoles = state.userMe?.workflowRole,
                            rfiUserMeRole  = state.userMe?.userRole,
                        )
                        // The updater turns this into isRfiCreated = true with the uid stored.
                        RfiCreated(uid)
                    }
                }

        }

        fun createRfi(model: CreateRfiModel): RfiUid {
            // Passes a localized description with the title formatted into it, together with the
            // model, and returns the repository's uid directly.
            return rfiRepository.createRfi(
                context.getString(R.string.create_new_rfi_operation_description,
                    model.title),
                model)
        }

        /**
         * Must be declared with both transformers in it, since invoke maps over this list; an
         * effect type that no transformer picks and that is not UI yields no action.
         */
        private val effectToActionTransformers =
            listOf(initNewRfi, createRfi)

        /**
         * Holds the injected repositories and services, while the per-screen values (project,
         * relay, navigation source) are passed to create.
         */
        class Factory @Inject constructor(
            private val rfiUserMeRepository: RfiUserMeRepository,
            private val rfiRepository: RfiRepository,
            private val userRepository: RfiUserRepository,
            private val analytics: AcsRfiAnalytics,
            private val networkState: NetworkState,
            @AppContext private val context: Context,
        ) {
            fun create(
                projectUid: ProjectUid,
                uiEffectRelay: Relay<UI>,
                navigationSource: String,
            ): ShortCreateProcessor = ShortCreateProcessor(
                projectUid = projectUid,
                uiEffectRelay = uiEffectRelay,
                rfiUserMeRepository = rfiUserMeRepository,
                rfiRepository = rfiRepository,
                userRepository = userRepository,
                analytics = analytics,
                networkState = networkState,
                context = context,
                navigationSource = navigationSource,
            )
        }
    }

    // Builds the view model with processor dependencies coming from ShortCreateProcessor.Factory
    // and effects running on the IO scheduler.
    class Factory @Inject constructor(
        private val processorFactory: ShortCreateProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val preferences: Preferences,
        private val flagBearer: AcsRfiFlagBearer,
    ) : ViewModelProvider.Factory {
        /**
         * Both lateinit fields must be set before create runs, or reading them throws
         * UninitializedPropertyAccessException.
         */
        lateinit var projectUid: ProjectUid
        lateinit var navigationSource: String

        /**
         * Made once per factory instance, so every view model this factory creates shares the same
         * UI relay.
         */
        private val uiEffectRelay: Relay<UI> = PublishRelay.create()

        /**
         * Ignores modelClass and always builds AcsRfiShortCreateMobius, relying on an unchecked
         * cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            AcsRfiShortCreateMobius(
                processor = processorFactory.create(
                    projectUid = projectUid,
                    uiEffectRelay = uiEffectRelay,
                    navigationSource = navigationSource,
                ),
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler,
                preferences = preferences,
                flagBearer = flagBearer
            ) as T
    }
}
