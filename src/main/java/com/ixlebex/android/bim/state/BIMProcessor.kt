/*
 * Turns BIM side effects into state actions by splitting the incoming stream by effect type and
 * merging the results back into one Action stream. LoadF2D effects read and render F2D geometry.
 * LoadBIMProperties effects look up properties in the PDB. UI effects are handed to the UI relay
 * and produce no action. Each branch subscribes to the same upstream, so every effect reaches all
 * three type filters but passes only the one matching its class.
 */
package com.ixlebex.android.bim.state

import android.graphics.BitmapShader
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Shader
import android.os.SystemClock

import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.bim.BIMAnalytics
import com.ixlebex.android.bim.pgbimlib.F2D
import com.ixlebex.android.bim.state.BIMMobius.Action
import com.ixlebex.android.bim.state.BIMMobius.Effect
import com.ixlebex.android.bim.state.BIMMobius.Effect.LoadBIMProperties
import com.ixlebex.android.bim.state.BIMMobius.Effect.LoadF2D
import com.ixlebex.android.bim.state.BIMMobius.Effect.UI
import com.ixlebex.android.bim.ui.F2DOverlayRenderer

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.rxkotlin.ofType

import timber.log.Timber

class BIMProcessor(
    private val f2dOverlayRenderer: F2DOverlayRenderer,
    private val uiEffectRelay: Relay<UI>,
    private val analytics: BIMAnalytics
) : (Observable<Effect>) -> Observable<Action> {

    override operator fun invoke(effectsOnBgThread: Observable<Effect>): Observable<Action> {

        // switchMap disposes the previous inner loading stream when a newer LoadF2D arrives, so
        // emissions from an older load are dropped once a new one has started.
        val loadF2D = effectsOnBgThread.ofType<LoadF2D>().switchMap { f2dEffect ->
            processF2dLoading(f2dEffect)
        }

        val loadPropertiesEffect = effectsOnBgThread.ofType<LoadBIMProperties>().switchMap { propertiesEffect ->
            processPropertyLoading(propertiesEffect)
        }

        // UI effects are only forwarded to the relay; flatMapping to an empty Observable keeps
        // them out of the Action stream while still letting merge subscribe to this branch.
        val uiEffect = effectsOnBgThread.ofType<UI>()
            .doOnNext { effect ->  //forward the effect to UI
                uiEffectRelay.accept(effect)
            }.flatMap { return@flatMap Observable.empty<Action>() }

        return Observable.merge(loadF2D, loadPropertiesEffect, uiEffect)
    }

    /**
     * Process LoadF2D effect, that is try to load the F2D information
     * from disk on a background thread into memory.
     *
     * @param effect - having the width, height, sheetUid and path to the F2D
     * @return Emits Action.SetSheetSize, then Action.SetF2D(F2D) and finally
     *         Action.SetOverlayShader with the rendered overlay
     */
    private fun processF2dLoading(effect: LoadF2D): Observable<BIMMobius.Action> {
        // The whole load runs inside the emitter body on the subscribing thread, so the analytics
        // start call, the sheet size and the F2D actions are emitted strictly in that order.
        return Observable.create<BIMMobius.Action> { observer: ObservableEmitter<BIMMobius.Action> ->

            Timber.d("Gonna load up some F2D for ya")

            val startTime = SystemClock.elapsedRealtime()
            analytics.geometryLoadStart(effect.sheetUid)

            //set the sheet size before loading the F2D
            observer.onNext(BIMMobius.Action.SetSheetSize(Point(effect.width, effect.height)))

            // Any exception from reading or capturing geometry emits SetF2D(null) and returns
            // early, so no success analytics and no SetOverlayShader follow a failed load.
            val f2d = try {
                F2D(effect.path).apply {
                    captureGeometry(effect.width, effect.height)
                    flatGeometry
                }
            } catch (e: Exception) {
                Timber.e(e, "F2D could not be loaded")
                observer.onNext(BIMMobius.Action.SetF2D(null))
                return@create
            }

            // This holds the elapsed duration in milliseconds, not an end timestamp.
            val endTime = SystemClock.elapsedRealtime() - startTime
            analytics.geometryLoadSuccess(effect.sheetUid, endTime)

            observer.onNext(BIMMobius.Action.SetF2D(f2d))

            // The renderer may return null; the null then passes through as a null shader in
            // SetOverlayShader, tagged with the sheetUid so the updater can discard results for an
            // older sheet.
            val bitmap = f2dOverlayRenderer.renderBitmap(f2d, PointF(effect.width.toFloat(), effect.height.toFloat()))
            val shader = bitmap?.let { BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
            observer.onNext(BIMMobius.Action.SetOverlayShader(effect.sheetUid, shader))
        }
    }

    /**
     * The property lookup runs eagerly when switchMap invokes this method, not on subscription;
     * the returned Observable only wraps the already computed result.
     */
    private fun processPropertyLoading(effect: LoadBIMProperties) : Observable<BIMMobius.Action> {
        val properties = effect.pdb.getPropertiesForDbIds(
            effect.dbIds.toList(),
            effect.remap)

        return Observable.just(BIMMobius.Action.SetSelectedBIMAnnotations(properties))
    }
}
