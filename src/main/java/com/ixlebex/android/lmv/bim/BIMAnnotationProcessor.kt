/*
 * Turns the BIM properties effect stream into an action stream that never emits anything, handling
 * each effect as a side effect. The view-in-3D and object-selection effects go to the shared UI
 * effect relay. Three tracking effects record a property category with the viewer analytics, and
 * the other tracking effects are ignored.
 */
package com.ixlebex.android.lmv.bim

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class BIMAnnotationProcessor(
    private val analytics: ViewerAnalytics,
    private val uiEffectRelay: PublishRelay<BIMPropertiesMobius.Effect>,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : (Observable<BIMPropertiesMobius.Effect>) -> Observable<out BIMPropertiesMobius.BIMPropertyAction> {

    /**
     * Only the output is moved to the UI scheduler. Relay pushes and analytics calls happen
     * earlier, on the thread that delivers the effects.
     */
    override fun invoke(
        effectsOnBgThread: Observable<BIMPropertiesMobius.Effect>
    ): Observable<out BIMPropertiesMobius.BIMPropertyAction> {
        return invocation(effectsOnBgThread)
            .observeOn(uiScheduler)
    }

    /**
     * Unlike invoke, this applies no scheduler, so its output stays on the thread that delivers
     * the effects.
     */
    fun invocation(
        effectsOnBgThread: Observable<BIMPropertiesMobius.Effect>
    ): Observable<out BIMPropertiesMobius.BIMPropertyAction> {
        return effectsOnBgThread
            .flatMap {
                // The when is only run for its side effects, and its result is discarded. For
                // example, TrackCategoryClickAnalytic with categoryName "Doors" logs "Doors",
                // while TrackPropertiesViewAnalytic always logs the fixed "All Categories".
                when (it) {
                    is BIMPropertiesMobius.Effect.ViewIn3d ->
                        uiEffectRelay.accept(it)

                    is BIMPropertiesMobius.Effect.BIMObjectsSelected ->
                        uiEffectRelay.accept(it)

                    // This branch has no is because the effect is a single object matched by
                    // equality, while the other branches match by type.
                    BIMPropertiesMobius.Effect.TrackDisambiguationMenuViewAnalytic -> {
                        // Intentionally empty
                    }

                    is BIMPropertiesMobius.Effect.TrackDisambiguationMenuDismissalAnalytic -> {
                        // Intentionally empty
                    }

                    is BIMPropertiesMobius.Effect.TrackPropertiesViewAnalytic ->
                        analytics.viewPropertyCategorySelected("All Categories")

                    is BIMPropertiesMobius.Effect.TrackCategoryClickAnalytic ->
                        analytics.viewPropertyCategorySelected(it.categoryName)

                    is BIMPropertiesMobius.Effect.TrackObjectPropertiesClosed ->
                        analytics.viewPropertyCategorySelected("Closed")

                    is BIMPropertiesMobius.Effect.TrackGeometrySelectAnalytic -> {
                        // Intentionally empty
                    }
                }
                // Each effect maps to an empty stream. The merged result therefore emits nothing
                // and completes when the effects complete.
                Observable.empty<BIMPropertiesMobius.BIMPropertyAction>()
            }
    }
}
