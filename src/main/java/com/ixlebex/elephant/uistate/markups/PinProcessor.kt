/*
 * Translates pin effects into pin data-source calls, renderer updates and actions sent to the root
 * receiver. Loading, updating and creating pins run the data call on the IO scope and then switch
 * to the main scope. There, handlePinLoadResult applies the loaded and removed pins to the
 * renderer before the matching internal PinAction is sent. Removing and focusing pins work on the
 * main scope directly. Analytics calls run on a separate analytics scope.
 */
package com.ixlebex.elephant.uistate.markups

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.CreatePinPayload
import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.PinAnalytics
import com.ixlebex.elephant.uistate.interfaces.PinDataSource
import com.ixlebex.elephant.uistate.interfaces.PinLoadResult
import com.ixlebex.elephant.uistate.interfaces.RenderContextAdapter
import com.ixlebex.elephant.uistate.interfaces.StandardDispatchers
import com.ixlebex.elephant.uistate.util.ElephantStandardDispatchers
import com.ixlebex.elephant.uistate.util.Processor

/**
 * Every PinAction sent through actionReceiver reaches the root receiver wrapped as
 * ElephantAction.Pin. A failure while processing an effect is reported to the root receiver as
 * EffectProcessingFailure together with that effect.
 */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicFunction")
class PinProcessor(
    private val renderContext: RenderContextAdapter,
    private val pinDataSource: PinDataSource,
    val pinAnalytics: PinAnalytics,
    val rootActionReceiver: ActionReceiver<ElephantAction>,
    dispatchers: StandardDispatchers
) : Processor<PinEffect, PinAction>(
    actionReceiver = object : ActionReceiver<PinAction> {
        override fun action(action: PinAction) {
            rootActionReceiver.action(ElephantAction.Pin(action))
        }
    },
    handleEffectProcessingFailure = { throwable, effect ->
        rootActionReceiver.action(
            ElephantAction.Internal.EffectProcessingFailure(
                t = throwable,
                effect = effect
            )
        )
    },
    dispatchers = dispatchers
) {

    // Convenience constructor that supplies ElephantStandardDispatchers for the coroutine scopes.
    constructor(
        renderContext: RenderContextAdapter,
        pinDataSource: PinDataSource,
        pinAnalytics: PinAnalytics,
        actionReceiver: ActionReceiver<ElephantAction>
    ) : this(
        renderContext, pinDataSource, pinAnalytics, actionReceiver,
        ElephantStandardDispatchers
    )

    override fun effect(effect: PinEffect) {
        when (effect) {
            is PinEffect.LoadPins -> {
                effect.launch(ioScope) {
                    val result = pinDataSource.loadPins(effect.viewableGuid, effect.initialSelection)
                    // The renderer is updated before PinsLoaded is sent, so the pins are already
                    // drawn when the new state arrives.
                    effect.launch(mainScope) {
                        handlePinLoadResult(result)
                        actionReceiver.action(PinAction.Internal.PinsLoaded(result))
                    }
                }
            }
            is PinEffect.UpdatePins -> {
                effect.launch(ioScope) {
                    val result =
                        pinDataSource.updatePins(effect.pins, effect.newSelection)
                    effect.launch(mainScope) {
                        handlePinLoadResult(result)
                        actionReceiver.action(PinAction.Internal.PinsUpdated(result))

                        // The drawer is dismissed only when a selection is cleared: previous set
                        // and new null. Going from null to null, or from one selection to another,
                        // leaves the drawer alone.
                        if (effect.newSelection == null && effect.previousSelection != null) {
                            rootActionReceiver.action(ElephantAction.DrawerAction(DrawerAction.Dismiss))
                        }

                        // Selection analytics fires only for a real change to a pin that was
                        // loaded. For example, previous "a" and new "b" logs the key of the pin
                        // whose key or boundEntityUid is "b". New "a" again, null, or no matching
                        // pin logs nothing.
                        effect.newSelection?.takeIf { it != effect.previousSelection }?.let { s ->
                            result.loadedPins.find { it.key == s || it.boundEntityUid == s }
                        }?.let {
                            effect.launch(analyticsScope) {
                                pinAnalytics.pinSelected(it.key)
                            }
                        }
                    }
                }
            }
            is PinEffect.RemovePins -> {
                effect.launch(mainScope) {
                    // The result of updatePins is ignored here, and removed pins are taken out of
                    // the renderer by key. This call also runs on the main scope rather than the
                    // IO scope.
                    pinDataSource.updatePins(effect.pins, null)
                    effect.pins.forEach { pin ->
                        renderContext.removePin(pin.key)
                    }
                    // Dismiss is sent before PopToRoot, so the drawer closes and then returns to
                    // its root.
                    rootActionReceiver.action(ElephantAction.DrawerAction(DrawerAction.Dismiss))
                    rootActionReceiver.action(ElephantAction.DrawerAction(DrawerAction.PopToRoot))
                }
                // Deletion analytics is launched separately and does not wait for the removal
                // block above.
                effect.launch(analyticsScope) {
                    effect.pins.forEach { pin ->
                        pinAnalytics.pinDeleted(pin)
                    }
                }
            }

            is PinEffect.FocusPin -> {
                effect.launch(mainScope) {
                    // The camera moves to the pin's saved viewpoint before the issue details are
                    // requested.
                    renderContext.applyPinViewpointV2(effect.pin.viewerStateBlob, effect.pin.position)
                    rootActionReceiver.action(
                        ElephantAction.ShowIssueDetails(
                            viewableGuid = effect.viewableGuid,
                            pin = effect.pin
                        )
                    )
                }
            }

            is PinEffect.CreatePin -> {
                effect.launch(ioScope) {
                    // If the renderer has no fragment transform offset, a zero vector is used. If
                    // the viewpoint cannot be serialized, the blob is an empty string.
                    val result = pinDataSource.createPin(
                        CreatePinPayload(
                            position = effect.position,
                            globalOffset = renderContext.currentFragmentTransformOffset ?: DVec3D(
                                0.0,
                                0.0,
                                0.0
                            ),
                            objectId = effect.objectId,
                            type = effect.type,
                            viewableGuid = effect.viewableInfo.guid,
                            viewableId = effect.viewableInfo.viewableId,
                            viewableName = effect.viewableInfo.name,
                            viewerStateBlob = renderContext.serializeViewpointToViewerStateV2().orEmpty(),

                            previousSelection = effect.previousSelection,
                        )
                    )
                    effect.launch(mainScope) {
                        handlePinLoadResult(result)
                        // A created pin is reported with PinsUpdated, the same action the update
                        // path uses.
                        actionReceiver.action(PinAction.Internal.PinsUpdated(result))
                    }
                }
            }
            is PinEffect.ShowIssueDetails -> {
                // Nothing happens unless both viewableGuid and pin are non-null.
                effect.viewableGuid?.let { guid ->
                    effect.pin?.let { pin ->
                        rootActionReceiver.action(
                            ElephantAction.ShowIssueDetails(
                                viewableGuid = guid,
                                pin = pin
                            )
                        )
                    }
                }
            }
        }
    }

    // Loaded pins are inserted or replaced first, and removals run afterwards. A key that appears
    // in both lists therefore ends up removed.
    fun handlePinLoadResult(pinLoadResult: PinLoadResult) {
        pinLoadResult.loadedPins.forEach { pin ->
            renderContext.upsertPinJson(pin)
        }

        pinLoadResult.removedPins.forEach { pin ->
            renderContext.removePin(pin.key)
        }
    }
}
