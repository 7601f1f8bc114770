/*
 * Turns each ElephantEffect into work: some cases call the render context directly, and loading
 * cases run on the IO scope and then send their result back to actionReceiver on the main scope.
 * Loading a viewable goes through several steps. LoadBubbleCollection or LoadPdfCollection sends
 * CollectionLoaded and then LoadViewable. A LoadViewable effect loads the viewable and sends
 * AttachViewable. An AttachViewable effect swaps the render context's viewable, sends a
 * pin-loading action and emits ViewableLoaded. The render context's current viewable is state that
 * is shared across these cases, and it is replaced only inside main-scope blocks.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.LevelData
import com.ixlebex.elephant.uistate.interfaces.RenderContextAdapter
import com.ixlebex.elephant.uistate.interfaces.StandardDispatchers
import com.ixlebex.elephant.uistate.interfaces.ViewableCollectionLoader
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo
import com.ixlebex.elephant.uistate.interfaces.ViewpointRepresentation
import com.ixlebex.elephant.uistate.markups.PinAction
import com.ixlebex.elephant.uistate.util.ElephantStandardDispatchers
import com.ixlebex.elephant.uistate.util.Processor

import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Connects a render context, a collection loader and an event emitter to the Processor base class.
 * The lambda passed to Processor wraps a failure cause and the effect that raised it into an
 * EffectProcessingFailure action and sends that action back through the same receiver. The
 * viewpoint and level receivers default to no-ops, so callers that don't need them can leave them
 * out.
 */
class EffectAdapter(
    private val renderContext: RenderContextAdapter,
    private val viewableCollectionLoader: ViewableCollectionLoader,
    actionReceiver: ActionReceiver<ElephantAction>,
    private val eventEmitter: EventEmitter,
    private val getCurrentLocale: () -> String,
    private val viewpointsReceiver: (List<ViewpointRepresentation>) -> Unit = {},
    private val levelsReceiver: (List<LevelData>) -> Unit = {},
    dispatchers: StandardDispatchers
) : Processor<ElephantEffect, ElephantAction>(
    actionReceiver,
    { cause, effect ->
        actionReceiver.action(
            ElephantAction.Internal.EffectProcessingFailure(cause, effect)
        )
    },
    dispatchers = dispatchers
) {
    // Primary constructor has no default for dispatchers, so this overload lets callers omit them
    // and uses ElephantStandardDispatchers instead.
    constructor(
        renderContext: RenderContextAdapter,
        viewableCollectionLoader: ViewableCollectionLoader,
        actionReceiver: ActionReceiver<ElephantAction>,
        eventEmitter: EventEmitter,
        getCurrentLocale: () -> String,
        viewpointsReceiver: (List<ViewpointRepresentation>) -> Unit = {},
        levelsReceiver: (List<LevelData>) -> Unit = {}
    ) : this(
        renderContext,
        viewableCollectionLoader,
        actionReceiver,
        eventEmitter,
        getCurrentLocale,
        viewpointsReceiver,
        levelsReceiver,
        ElephantStandardDispatchers
    )

    // Simple cases run synchronously on the caller's thread. Cases that do I/O return right away
    // and report their outcome later as an action.
    override fun effect(effect: ElephantEffect) {
        when (effect) {
            ElephantEffect.Home -> {
                renderContext.resetCamera()
            }
            is ElephantEffect.LoadProperties -> {
                // Both fetching and parsing run off the main scope. The locale is read when
                // parsing starts, not when the effect was created.
                effect.launch(ioScope) {
                    val action = try {
                        ElephantAction.Property.ShowElement(
                            Properties.Element.fromJson(
                                json = effect.collection.getProperties(effect.objectID),
                                locale = getCurrentLocale()
                            )
                        )
                    } catch (e: Exception) {
                        // Any Exception from either step becomes LoadFailed, so every
                        // LoadProperties sends back exactly one action.
                        ElephantAction.Property.LoadFailed(e)
                    }
                    effect.launch(mainScope) {
                        actionReceiver.action(action)
                    }
                }
            }
            is ElephantEffect.AddHiddenObject -> {
                // Hide and show share one render-context call and differ only in the visibility
                // flag; recursive is passed through unchanged.
                renderContext.setObjectVisibility(effect.objectId, false, effect.recursive)
            }
            is ElephantEffect.RemoveHiddenObject -> {
                renderContext.setObjectVisibility(effect.objectId, true, effect.recursive)
            }
            is ElephantEffect.SetAllObjectsVisibility -> {
                renderContext.showAllObjects(effect.visible)
            }
            is ElephantEffect.ResetUnifiedViewpoint -> {
                renderContext.resetUnifiedViewpoint()
            }
            is ElephantEffect.SaveUnifiedViewpoint -> {
                renderContext.saveUnifiedViewpoint()
            }
            is ElephantEffect.ApplyUnifiedViewpoint -> {
                renderContext.applyUnifiedViewpoint()
            }
            is ElephantEffect.FocusObject -> {
                renderContext.focusLastSelectedObject()
            }
            is ElephantEffect.IsolateObject -> {
                renderContext.isolateObject(effect.objectId)
            }
            is ElephantEffect.IsolateObjects -> {
                renderContext.isolateObjects(effect.objectIds)
            }
            is ElephantEffect.SelectObject -> {
                renderContext.selectObject(effect.objectId)
            }
            is ElephantEffect.ToggleMeasureTool -> {
                renderContext.enableMeasure(effect.enabled)
            }
            is ElephantEffect.ToggleLaserMeasureTool -> {
                renderContext.enableLaserMeasure(effect.enabled)
            }
            is ElephantEffect.TogglePushpinTool -> {
                renderContext.enablePushPins(effect.enabled)
            }
            is ElephantEffect.AddSectionPlane -> {
                renderContext.addSectionPlaneFromLastSelectedObject()
            }
            is ElephantEffect.ClearSectionPlanes -> {
                renderContext.clearSectionPlanes()
            }
            is ElephantEffect.AttachViewable -> {
                // Cancelling the old viewable before replacing it stops its work while the new one
                // is set up.
                effect.launch(mainScope) {
                    val oldViewable = renderContext.viewable
                    oldViewable?.cancel()
                    renderContext.viewable = effect.viewable
                    // destroy is started only after the swap, so the render context is not left
                    // pointing at a viewable that is being destroyed.
                    effect.launch(ioScope) {
                        oldViewable?.destroy()
                    }
                    // Viewpoints and levels are read after the assignment, so the receivers get
                    // the values for the newly attached viewable.
                    val viewpoints = renderContext.viewpoints
                    viewpointsReceiver(viewpoints)
                    val levels = renderContext.levels
                    levelsReceiver(levels)
                    // Pins are requested for the new viewable's guid, along with whatever initial
                    // pin selection the effect carried.
                    actionReceiver.action(
                        ElephantAction.Pin(
                            PinAction.LoadPins(
                                effect.viewableInfo.guid,
                                effect.initialPinSelection
                            )
                        )
                    )

                    // The loaded event is emitted last, after the receivers have been updated and
                    // the pin action has been sent.
                    eventEmitter.emit(ElephantEvent.ViewableLoaded(effect.viewableInfo, effect.viewable))
                }
            }
            // Same swap as AttachViewable but leaves no viewable attached; no events or actions
            // follow.
            ElephantEffect.DetachViewable -> {
                effect.launch(mainScope) {
                    val oldViewable = renderContext.viewable
                    oldViewable?.cancel()
                    renderContext.viewable = null
                    effect.launch(ioScope) {
                        oldViewable?.destroy()
                    }
                }
            }
            is ElephantEffect.DetachViewableCollection -> {
                // The collection is destroyed on the IO scope and nothing is reported back.
                effect.launch(ioScope) {
                    effect.collection.destroy()
                }
            }
            is ElephantEffect.LoadBubbleCollection -> {
                effect.launch(ioScope) {
                    // Unlike the properties and model-browser cases, exceptions from the loader
                    // are not caught here.
                    val collection = viewableCollectionLoader.loadBubbleCollection(
                        bubblePath = effect.bubblePath,
                        dbPath = effect.dbPath,
                        textureDir = effect.texturePath
                    )
                    // InitialViewable and MarkupDeepLink both pick a viewable by guid. If the guid
                    // matches no entry in viewableInfos, find returns null and the Elvis falls
                    // back to the collection default. DefaultViewable always uses the default.
                    val defaultViewableInfo = when (effect.loadOptions) {
                        ViewableLoadOptions.DefaultViewable -> collection.defaultViewableInfo
                        is ViewableLoadOptions.InitialViewable -> {
                            collection.viewableInfos.find {
                                it.guid == effect.loadOptions.viewableGuid
                            }
                        }
                        is ViewableLoadOptions.MarkupDeepLink -> {
                            collection.viewableInfos.find {
                                it.guid == effect.loadOptions.viewableGuid
                            }
                        }
                    } ?: collection.defaultViewableInfo

                    // CollectionLoaded is sent before LoadViewable, so the collection is reported
                    // before any viewable from it is requested.
                    effect.launch(mainScope) {
                        actionReceiver.action(ElephantAction.CollectionLoaded(collection))
                        actionReceiver.action(ElephantAction.LoadViewable(viewableInfo = defaultViewableInfo))
                    }
                }
            }
            is ElephantEffect.LoadPdfCollection -> {
                effect.launch(ioScope) {
                    val collection = viewableCollectionLoader.loadPdfCollection(
                        pdfPath = effect.pdfPath
                    )

                    effect.launch(mainScope) {
                        actionReceiver.action(ElephantAction.CollectionLoaded(collection))
                        actionReceiver.action(ElephantAction.LoadViewable(viewableInfo = collection.defaultViewableInfo))
                    }
                }
            }
            is ElephantEffect.LoadViewable -> {
                // The DEFAULT marker is resolved to the collection's real default before loading,
                // so the events and actions below carry the concrete info.
                val infoToLoad =
                    if (effect.viewableInfo == ViewableInfo.DEFAULT) effect.collection.defaultViewableInfo else effect.viewableInfo

                effect.launch(ioScope) {
                    // The result is captured rather than thrown, so exactly one of the two
                    // branches below runs for each load.
                    val result = runCatching {
                        effect.collection.load(infoToLoad)
                    }
                    effect.launch(mainScope) {
                        result.getOrNull()?.let {
                            // ViewableLoading is emitted just before AttachViewable is requested
                            // for the loaded viewable.
                            eventEmitter.emit(ElephantEvent.ViewableLoading(infoToLoad))
                            actionReceiver.action(ElephantAction.AttachViewable(infoToLoad, it))
                        }
                        result.exceptionOrNull()?.let {
                            // A failure with no message is reported with an empty string.
                            actionReceiver.action(ElephantAction.ViewableLoadingFailed(viewableInfo = infoToLoad, message = it.message.orEmpty()))
                        }
                    }
                }
            }
            is ElephantEffect.Selection.ClearSelectedObject -> {
                renderContext.clearSelectedObject()
            }
            is ElephantEffect.SelectViewpoint -> {
                renderContext.selectViewpoint(effect.guid)
            }
            is ElephantEffect.SimulateCrashForDebugging -> {
                renderContext.simulateCrashForDebugging()
            }
            is ElephantEffect.EmitEvent -> {
                // Events are emitted on the main scope so that listeners receive them there.
                mainScope.launch {
                    eventEmitter.emit(effect.event)
                }
            }
            is ElephantEffect.SetDisplayUnit -> {
                // Only the inner unit value is passed to the render context.
                renderContext.setDisplayUnit(effect.unit.unit)
            }
            is ElephantEffect.DoUserPromptAction -> {
                renderContext.doUserPromptAction(effect.userAction.key)
            }
            is ElephantEffect.RequestModelBrowserPageData -> {
                renderContext.requestModelBrowserPageData(effect.objectId)
            }
            is ElephantEffect.SetModelBrowserPageData -> {
                effect.launch(ioScope) {
                    val action = try {
                        // Decoding runs on the IO scope. A malformed or mismatched JSON string
                        // throws, and the catch below turns that into LoadFailed.
                        val data = Json.decodeFromString<ModelBrowserObjectData>(effect.jsonString)
                        // A root with a single child is skipped by requesting the child's page directly
                        if (data.objectId == 0u && data.childCount == 1u && data.children != null) {
                            ElephantAction.ModelBrowser.RequestPageData(
                                objectId = data.children!!.first().objectId,
                                from = ModelBrowserPageRequestOrigin.OTHER)
                        } else {
                            // The decoded node becomes the current root.
                            ElephantAction.ModelBrowser.Show(data = data, currentRootId = data.objectId)
                        }
                    } catch (e: Exception) {
                        ElephantAction.ModelBrowser.LoadFailed(e)
                    }
                    // The chosen action is delivered on the main scope, like the other load
                    // results.
                    effect.launch(mainScope) {
                        actionReceiver.action(action)
                    }
                }
            }
            is ElephantEffect.SelectLevel -> {
                renderContext.applyLevel(effect.guid)
            }
            is ElephantEffect.ClearLevelSelection -> {
                renderContext.clearLevel()
            }
            is ElephantEffect.SaveState -> {
                // State is saved under a token, together with the collection and viewable guid;
                // RestoreState uses only the token.
                renderContext.saveState(effect.stateToken, effect.viewableCollection, effect.viewableGuid)
            }
            is ElephantEffect.RestoreState -> {
                renderContext.restoreState(effect.stateToken)
            }
            is ElephantEffect.CleanupState -> {
                renderContext.cleanupState()
            }
            is ElephantEffect.ApplyAssetsColor -> {
                // Payload ids, color indexes, treatment flags and tool exceptions are passed
                // straight through to the render context.
                renderContext.colorizeElements(
                    effect.payload.dbIds,
                    effect.payload.materialColorIndexes,
                    effect.treatmentFlags,
                    effect.toolExceptions
                )
            }
            is ElephantEffect.SetAllPinsVisible -> {
                renderContext.setAllPinsVisible(effect.visible)
            }
        }
    }
}
