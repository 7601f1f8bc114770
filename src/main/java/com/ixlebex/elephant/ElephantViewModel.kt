/*
 * Builds a single session, render context and state machine for a screen, then routes every UI
 * action through one receiver into that state machine. The state machine sends new states back
 * into a `StateFlow` and effects into an `EffectAdapter`. The adapter can push viewpoints and
 * levels back in as further actions, and it emits one-off events through the shared emitter.
 * `initialize` has to succeed before actions, scroll syncing or memory warnings do anything; until
 * then they are silently ignored. `onCleared` stops pending coroutines and then closes the render
 * context and session.
 */
package com.ixlebex.elephant

import android.util.SizeF
import androidx.lifecycle.ViewModel
import com.ixlebex.elephant.uistate.AnalyticsActionProcessor
import com.ixlebex.elephant.uistate.EffectAdapter
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.ElephantFlagOptions
import com.ixlebex.elephant.uistate.ElephantOptions
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ElephantStateMachine
import com.ixlebex.elephant.uistate.EventEmitter
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.LevelData
import com.ixlebex.elephant.uistate.interfaces.PinAnalytics
import com.ixlebex.elephant.uistate.interfaces.PinDataSource
import com.ixlebex.elephant.uistate.interfaces.ViewableCollectionLoader
import com.ixlebex.elephant.uistate.interfaces.ViewpointRepresentation
import com.ixlebex.elephant.uistate.markups.PinProcessor
import com.ixlebex.elephant.uistate.markups.PinState
import com.ixlebex.elephant.uistate.markups.PinStateMachine
import com.ixlebex.elephant.uistate.util.ElephantStandardDispatchers
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ElephantViewModel(
    val options: ElephantOptions = ElephantOptions(
        flagOptions = ElephantFlagOptions()
    )
) : ViewModel() {

    /**
     * Setup lifecycle of the view model; only `Initialized` exposes the session resources, and
     * every other method reaches them through `withInitializedViewState`.
     */
    sealed class ViewState {

        data object NotInitialized : ViewState()

        /**
         * Everything created by one successful `initialize` call, kept together so that effect
         * handling, cleanup and queries share the same instances.
         */
        data class Initialized(
            val session: ElephantSession,
            val viewableCollectionLoader: ViewableCollectionLoader,
            val renderContext: RenderContext,
            val effectAdapter: EffectAdapter,
            val exceptionHandler: ElephantExceptionHandler,
            val stateMachine: ElephantStateMachine
        ) : ViewState()

        // Returned when an initialization attempt throws.
        data class FailedToInitialize(val exception: Exception) : ViewState()
    }

    /**
     * The `SupervisorJob` keeps one failed launch from cancelling the other coroutines in this
     * scope. State emissions and effects run on the dispatcher exposed as `mainDispatcher`.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + ElephantStandardDispatchers.mainDispatcher)

    private val eventEmitter = EventEmitter()

    /**
     * Actions that arrive while the view model is not `Initialized` are dropped rather than
     * queued.
     */
    val actionReceiver: ActionReceiver<ElephantAction> = object : ActionReceiver<ElephantAction> {
        override fun action(action: ElephantAction) {
            withInitializedViewState {
                it.stateMachine.action(action)
            }
        }
    }

    /**
     * Drawer actions are wrapped so they reach the state machine through the same single path as
     * all other actions.
     */
    val drawerActionReceiver : ActionReceiver<DrawerAction> = object : ActionReceiver<DrawerAction> {
        override fun action(action: DrawerAction) {
            actionReceiver.action(ElephantAction.DrawerAction(action))
        }
    }

    /**
     * Seeded with `ElephantState(options)` so collectors get a value even before `initialize`
     * runs.
     */
    private val stateFlow = MutableStateFlow(ElephantState(options))
    val state: StateFlow<ElephantState> = stateFlow

    val events: SharedFlow<ElephantEvent> get() = eventEmitter.events

    /**
     * Set to `Initialized` only by a successful `initialize`; a failed attempt leaves it
     * untouched, so a later call retries.
     */
    var internalState: ViewState = ViewState.NotInitialized

    fun initialize(
        elephantContext: ElephantContext,
        stateDir: File,
        profilingReportReceiver: ProfilingReportReceiver,
        elephantExceptionHandler: ElephantExceptionHandler,
        elephantAnalyticsReceiver: ElephantAnalyticsReceiver,
        pinAnalytics: PinAnalytics,
        createPinDataSource: (RenderContext) -> PinDataSource
    ): ViewState {
        // only create internal state if we don't have a valid one
        return when (internalState) {
            is ViewState.FailedToInitialize, ViewState.NotInitialized -> {
                // These track what has been created so far, so the catch block can close only
                // those resources.
                var createdSession: ElephantSession? = null
                var createdRenderContext: RenderContext? = null
                try {
                    val session = elephantContext.createSession(
                        profilingReportReceiver,
                        elephantExceptionHandler,
                        elephantAnalyticsReceiver,
                        StateMachineRenderContextDelegate(
                            actionReceiver,
                            elephantExceptionHandler
                        ),
                        stateDir
                    )
                    createdSession = session
                    // If this throws, `createdSession` is already set and the session gets closed
                    // in the catch block.
                    val renderContext = session.createRenderContext()
                    createdRenderContext = renderContext

                    val pinDataSource = createPinDataSource(renderContext)

                    // The first callback publishes each new state on `mainScope`. The second
                    // handles effects, reading `internalState` only when the launched coroutine
                    // runs, so effects that arrive before `internalState` is assigned are dropped.
                    val stateMachine = ElephantStateMachine(
                        options,
                        PinStateMachine(
                            PinState(),
                            PinProcessor(
                                renderContext,
                                pinDataSource,
                                pinAnalytics,
                                actionReceiver,
                                ElephantStandardDispatchers
                            )
                        ),
                        { newState -> mainScope.launch { stateFlow.emit(newState) } },
                        { effect ->
                            mainScope.launch {
                                (internalState as? ViewState.Initialized)?.let {
                                    // Effect failures are wrapped and passed to the exception
                                    // handler instead of being thrown out of the coroutine.
                                    try {
                                        it.effectAdapter.effect(effect)
                                    } catch (e: Exception) {
                                        it.exceptionHandler.handleException(
                                            ElephantException(
                                                "Error during effect processing",
                                                false,
                                                e
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    )
                    // Registering this processor routes processed actions to the analytics
                    // receiver as well.
                    stateMachine.registerActionProcessor(
                        AnalyticsActionProcessor(
                            elephantAnalyticsReceiver
                        )
                    )

                    ViewState.Initialized(
                        session,
                        session.viewableCollectionLoader,
                        renderContext,
                        EffectAdapter(
                            renderContext,
                            session.viewableCollectionLoader,
                            actionReceiver,
                            eventEmitter,
                            { Locale.getDefault().toString() },
                            ::viewpointsReceived,
                            ::levelsReceived
                        ),
                        elephantExceptionHandler,
                        stateMachine
                    ).apply {
                        // This assignment must come before `syncSettings`: that call goes through
                        // `actionReceiver`, which ignores actions unless the state is
                        // `Initialized`.
                        internalState = this
                        syncSettings()
                    }
                } catch (e: Exception) {
                    // Resources are closed in reverse creation order, and only the ones created
                    // before the failure.
                    createdRenderContext?.close()
                    createdSession?.close()
                    ViewState.FailedToInitialize(e)
                }
            }

            is ViewState.Initialized -> {
                (internalState as ViewState.Initialized)
            }
        }
    }

    /**
     * The scope is cancelled first so that queued state emissions or effects cannot touch the
     * render context after it has been closed.
     */
    public override fun onCleared() {
        // release the render context and the session
        mainScope.cancel()
        withInitializedViewState {
            it.renderContext.close()
            it.session.close()
        }
    }

    private fun syncSettings() {
        actionReceiver.action(ElephantAction.Internal.SyncSettings)
    }

    fun syncWithScroll(
        scale: Float,
        minScale: Float,
        contentOffset: SizeF,
        contentSize: SizeF,
        density: Float = 1f
    ) {
        // Does nothing before initialization; `density` defaults to 1.
        withInitializedViewState {
            it.renderContext.syncWithScrollView(scale, minScale, contentOffset, contentSize, density)
        }
    }

    fun isValid(): Boolean {
        // Returns false when not initialized, because the block never runs.
        return withInitializedViewState(false) { it.session.isValid }
    }

    fun memoryWarning(level: Int) {
        // Forwarded to the render context only once initialized; the level is passed through
        // unchanged.
        withInitializedViewState {
            it.renderContext.didMemoryWarning(level)
        }
    }

    /**
     * Passed to `EffectAdapter` as a callback, so viewpoints it loads re-enter the state machine
     * as an internal action.
     */
    internal fun viewpointsReceived(viewpoints: List<ViewpointRepresentation>) {
        actionReceiver.action(ElephantAction.Internal.ViewpointsReceived(viewpoints))
    }

    /**
     * Also an `EffectAdapter` callback; received levels become a `SetList` action.
     */
    internal fun levelsReceived(levels: List<LevelData>) {
        actionReceiver.action(ElephantAction.Levels.SetList(levels))
    }

    /**
     * The no-result form, using `Unit` as the default.
     */
    fun withInitializedViewState(block: (ViewState.Initialized) -> Unit) =
        withInitializedViewState(Unit, block)

    /**
     * `internalState` is read once into a local so one consistent snapshot is used. A null from
     * `block` also falls back to `defaultReturn`; for example, a block returning null with default
     * false yields false.
     */
    fun <R> withInitializedViewState(defaultReturn: R, block: (ViewState.Initialized) -> R?): R {
        val initialized = internalState
        return if (initialized is ViewState.Initialized) {
            block(initialized) ?: defaultReturn
        } else {
            defaultReturn
        }
    }
}
