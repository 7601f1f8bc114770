/*
 * Handles effects from the BIM properties loop purely for their side effects. Each incoming effect
 * is paired with the most recent sheet uid. It is then logged to BIMAnalytics, forwarded to
 * uiEffectRelay, or both, and no action is ever emitted back. withLatestFrom drops any effect that
 * arrives before sheetUidObservable has emitted. invoke wraps invocation and moves its output onto
 * uiScheduler.
 */
package com.ixlebex.android.bim.annotations

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.bim.BIMAnalytics

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom

/**
 * uiScheduler defaults to the Android main thread; pass another scheduler to run elsewhere.
 */
class BIMAnnotationProcessor(
    private val sheetUidObservable: Observable<String>,
    private val analytics: BIMAnalytics,
    private val uiEffectRelay: PublishRelay<BIMPropertiesMobius.Effect>,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : Function1<Observable<BIMPropertiesMobius.Effect>, Observable<out BIMPropertiesMobius.BIMPropertyAction>> {
    override fun invoke(
        effectsOnBgThread: Observable<BIMPropertiesMobius.Effect>
    ): Observable<out BIMPropertiesMobius.BIMPropertyAction> =
        invocation(effectsOnBgThread).observeOn(uiScheduler)

    /**
     * The analytics calls and relay accepts run on whichever thread delivers effects, because the
     * observeOn in invoke applies only downstream.
     */
    fun invocation(effectsOnBgThread: Observable<BIMPropertiesMobius.Effect>) : Observable<out BIMPropertiesMobius.BIMPropertyAction> =
        effectsOnBgThread.withLatestFrom(sheetUidObservable)
            .flatMap { (effect, sheetUid) ->
                when (effect) {
                    is BIMPropertiesMobius.Effect.ViewIn3d -> {
                        analytics.goTo3dClick(sheetUid, effect.categoryName, effect.itemName, effect.source)
                        // The effect is forwarded to the UI after its click is logged.
                        uiEffectRelay.accept(effect)
                    }
                    is BIMPropertiesMobius.Effect.BIMObjectsSelected ->
                        uiEffectRelay.accept(effect)
                    // Matched by equality rather than by a type check like the other branches.
                    BIMPropertiesMobius.Effect.TrackDisambiguationMenuViewAnalytic -> {
                        analytics.disambiguationMenuView(sheetUid)
                    }
                    is BIMPropertiesMobius.Effect.TrackDisambiguationMenuDismissalAnalytic -> {
                        analytics.disambiguationMenuDismissWithoutSelection(sheetUid)
                    }
                    is BIMPropertiesMobius.Effect.TrackPropertiesViewAnalytic -> {
                        analytics.propertiesView(sheetUid, effect.itemName)
                    }
                    is BIMPropertiesMobius.Effect.TrackCategoryClickAnalytic -> {
                        analytics.propertiesCategoryClick(sheetUid, effect.categoryName, effect.itemName)
                    }
                    is BIMPropertiesMobius.Effect.TrackGeometrySelectAnalytic -> {
                        analytics.geometrySelect(sheetUid, effect.itemName)
                    }
                }
                // Every effect maps to an empty stream, so the result completes without ever
                // emitting an action.
                Observable.empty<BIMPropertiesMobius.BIMPropertyAction>()
            }
}
