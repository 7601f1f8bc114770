/*
 * Turns the drawer's stream of effects into a stream of follow-up actions. Each effect subtype
 * goes to one transformer, and `invoke` fans the single effect stream out to all of them through
 * `publish` and merges their outputs. The tracking transformers only call `analytics` and emit
 * nothing. The tree loader parses JSON on the computation scheduler and emits
 * `SetModelBrowserRootNode`. The two measure-unit transformers read or write `preferences` and
 * then emit a follow-up action.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.evrinex.analyticslib.FileViewerType.LMV
import com.evrinex.analyticslib.SettingName
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.domain.extensions.toNullable
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action.CloseMeasurementTool
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action.ResetSelectedMeasureUnit
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action.SetModelBrowserRootNode
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Effect
import com.ixlebex.pgfoundation.viewables.ModelTreeInstanceManager
import com.ixlebex.pgfoundation.viewables.models.ModelTreeNode
import com.ixlebex.pgfoundation.viewables.models.ModelTreeRootNode
import com.ixlebex.pgfoundation.viewables.models.ModelTreeSerialization
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Implements the effect-to-action function type directly, so an instance can be passed wherever
 * such a function is expected.
 */
class ViewerDrawerProcessor(
    private val analytics: ViewerAnalytics,
    private val preferences: Preferences
) : (Observable<ViewerDrawerMobius.Effect>) -> Observable<out ViewerDrawerMobius.Action> {

    /**
     * Holds the injected dependencies so that each `create` call builds a fresh processor sharing
     * the same analytics and preferences.
     */
    class Factory @Inject constructor(
        private val analytics: ViewerAnalytics,
        private val preferences: Preferences
    ) {

        fun create() = ViewerDrawerProcessor(analytics, preferences)
    }

    /**
     * Every tracking transformer follows this pattern: the analytics call runs synchronously on
     * the thread that delivers the effect, and the inner stream is empty. So `switchMap` has
     * nothing to cancel and no action ever reaches the loop.
     */
    private val trackBrowseMenuOpen: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackBrowseMenuOpen>().switchMap {
                analytics.browseMenuOpened(LMV)
                Observable.empty<Action>()
            }
        }

    private val trackBrowseMenuClose: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackBrowseMenuHide>().switchMap {
                analytics.browseMenuClosed(LMV)
                Observable.empty<Action>()
            }
        }

    private val trackBrowseComponentClick: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackBrowseComponentClick>().switchMap {
                analytics.browseComponentClicked(it.component, LMV)
                Observable.empty<Action>()
            }
        }

    private val trackViews: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackViews>().switchMap {
                analytics.views(it.action, it.viewableType, LMV)
                Observable.empty<Action>()
            }
        }

    private val trackLevelSelection: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackLevelSelection>().switchMap {
                analytics.levelSelected(LMV)
                Observable.empty<Action>()
            }
        }

    private val trackLevelDeselection: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackLevelDeselection>().switchMap {
                analytics.levelDeselected(LMV)
                Observable.empty<Action>()
            }
        }

    private val trackViewpointSelection: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackViewpointSelection>().switchMap {
                analytics.viewpointSelected(LMV)
                Observable.empty<Action>()
            }
        }

    private val trackViewSearch: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackViewSearch>().switchMap {
                analytics.viewSearch(it.action, it.viewableType, LMV)
                Observable.empty<Action>()
            }
        }

    private val trackLevelSearch: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackLevelSearch>().switchMap {
                analytics.levelSearch(it.action, LMV)
                Observable.empty<Action>()
            }
        }

    private val trackViewpointSearch: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackViewpointSearch>().switchMap {
                analytics.viewpointSearch(it.action, LMV)
                Observable.empty<Action>()
            }
        }

    private val trackModelBrowser: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackModelBrowser>().switchMap {
                analytics.modelBrowser(it.action, LMV)
                Observable.empty<Action>()
            }
        }

    private val trackMeasureUnitChange: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackMeasureUnitChange>().switchMap {
                // The unit's `toString()` becomes the recorded setting value.
                analytics.settingChanged(SettingName.UNITS, it.unit.toString(), LMV)
                Observable.empty<Action>()
            }
        }

    private val trackToggleBetaViewer: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.TrackToggleBetaViewer>().switchMap {
                // The boolean flag is recorded as the text "on" or "off".
                analytics.settingChanged(
                    SettingName.ELEPHANT_BETA,
                    if (it.enable) "on" else "off",
                    LMV
                )
                Observable.empty<Action>()
            }
        }

    /**
     * Because of `switchMap`, a newer load effect disposes of the previous inner stream, so a
     * slower earlier parse cannot emit after a later one.
     */
    private val loadModelBrowserRootNode: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.LoadModelBrowserRootNode>().switchMap { effect ->
                Observable.fromCallable {
                    // The parse result can be null. It is wrapped in `Optional` because an RxJava
                    // 2 `fromCallable` that returns null signals a `NullPointerException` instead
                    // of emitting.
                    val rootNode = ModelTreeSerialization().interpretModelTree(effect.json)
                    rootNode?.let { root ->
                        val nodeManager = ModelTreeInstanceManager(root)
                        // The browser item tree and the instance manager are both built from the
                        // same parsed root. This keeps the emitted pair describing one tree.
                        Optional.of(Pair(root.asModelBrowserItem(), nodeManager))
                    }
                        ?: Optional.empty<Pair<ModelBrowserItem, ModelTreeInstanceManager>>()
                }
                    .subscribeOn(Schedulers.computation())
                    .flatMap { optionalModelBrowserPair ->
                        optionalModelBrowserPair.toNullable()?.let { (rootNode, nodeManager) ->
                            Observable.just(SetModelBrowserRootNode(rootNode, nodeManager))
                        } ?: Observable.empty<Action>()
                    }
            }
        }

    private val saveSelectedMeasureUnit: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.SaveSelectedMeasureUnit>().switchMap {
                // The unit is stored per `documentUid` as its `toString()` text, and the
                // measurement tool is then closed through `CloseMeasurementTool`.
                preferences.setLmvMeasureUnits(it.documentUid, it.unit.toString())
                Observable.just(CloseMeasurementTool)
            }
        }

    private val saveDefaultMeasureUnit: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects.ofType<Effect.SaveDefaultMeasureUnit>().switchMap {
                // A unit already stored for the document wins over the default. For example, if
                // "ft" is saved, an incoming `unitString` is ignored.
                val lmvMeasureUnit = preferences.getLmvMeasureUnits(it.documentUid)
                if (lmvMeasureUnit == null && !it.unitString.isNullOrEmpty()) {
                    // Quote characters are removed before storing, so an incoming "\"m\"" is saved
                    // as m.
                    preferences.setLmvMeasureUnits(it.documentUid, it.unitString.replace("\"", ""))
                }
                // `ResetSelectedMeasureUnit` is emitted in every case, including when nothing was
                // written.
                Observable.just(ResetSelectedMeasureUnit(it.documentUid))
            }
        }

    /**
     * For the root, the parent is fixed at 0 and the child count comes from `children.size`.
     * Children are converted recursively, so conversion depth equals tree depth.
     */
    private fun ModelTreeRootNode.asModelBrowserItem(): ModelBrowserItem =
        ModelBrowserItem(
            dbId,
            name,
            false,
            0,
            children.size,
            children.map { it.asModelBrowserItem() }
        )

    /**
     * For a child node, `parent` and `childrenCount` are copied from the node itself, and the
     * third argument is `false`, as it is for the root.
     */
    private fun ModelTreeNode.asModelBrowserItem(): ModelBrowserItem =
        ModelBrowserItem(
            dbId,
            name,
            false,
            parent,
            childrenCount,
            children.map { it.asModelBrowserItem() }
        )

    /**
     * Every effect subtype needs its transformer listed here; an effect with no matching entry is
     * dropped silently. Order does not matter because each transformer filters by its own type.
     */
    private val transformers = listOf(
        trackBrowseMenuOpen,
        trackBrowseMenuClose,
        trackBrowseComponentClick,
        trackViews,
        trackLevelSelection,
        trackLevelDeselection,
        trackViewpointSelection,
        trackViewSearch,
        trackLevelSearch,
        trackViewpointSearch,
        trackModelBrowser,
        trackMeasureUnitChange,
        trackToggleBetaViewer,
        loadModelBrowserRootNode,
        saveSelectedMeasureUnit,
        saveDefaultMeasureUnit
    )

    /**
     * Subscribe lambda transformers to the effects observable
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // `publish` shares one upstream subscription among all 16 composed transformers, so none
        // re-subscribes to the effects. `merge` interleaves their actions in the order they are
        // produced.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(transformers.map { effects.compose(it) })
        }
    }
}
