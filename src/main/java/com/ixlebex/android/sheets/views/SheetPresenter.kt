/*
 * Binds a sheet screen's views to a stream of loading states and a separate stream of one-off UI
 * effects. Each time the sheet view reports a true measurement, the annotation overlay is resized
 * and given the sheet view's touches, and the state stream is resubscribed. Each state then fans
 * out into six independent branches: sheet metadata, favorite menu title, loading indicator,
 * clearing stale annotations, thumbnail, and renderer setup. Both subscriptions are added to the
 * caller's CompositeDisposable, so their lifetime ends when the caller disposes it.
 */
package com.ixlebex.android.sheets.views

import android.graphics.Rect
import android.view.Menu
import android.view.TouchDelegate
import android.view.View
import android.widget.Toast

import at.florianschuster.reaktor.changesFrom

import com.ixlebex.android.R
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.extensions.filterPresent
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.ensureUiThreadAndThrowIfDebugBuild
import com.ixlebex.android.sheets.PGSheetActivity
import com.ixlebex.android.sheets.SheetWithProject
import com.ixlebex.android.sheets.loading.Effect
import com.ixlebex.android.sheets.loading.State
import com.ixlebex.android.views.AnnotationView
import com.qozix.tileview.widgets.ZoomPanLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Presents a sheet, reacting to changes in sheet loading state.
 */
class SheetPresenter(
        shouldSetInitialScale: Boolean,
        private val sheetView2: SheetView2,
        private val annotationView: AnnotationView,
        private val loadingView: View,
        private val annotationViewSheetUid: Observable<String>,

        private val pgSheetActivity: PGSheetActivity,
        private val menuStream: Observable<Optional<Menu>>,
        private val stateStream: Observable<out State>,
        uiEffectStream: Observable<out Effect.UI>,

        disposables: CompositeDisposable,
) {
    init {
        // configure SheetView2
        sheetView2.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.NONE)
        // Applied after the minimum-scale mode is set, so the mode is already in place when this
        // small starting scale is requested.
        if (shouldSetInitialScale) {
            sheetView2.setScaleFromCenter(0.01f)
        }

        // State changed subscription
        sheetView2.measurementObservable.filter { it }
                .doOnNext {
                    // Runs for every true measurement, and it reads and changes view geometry, so
                    // it must be on the main thread.
                    ensureUiThreadAndThrowIfDebugBuild()
                    Timber.d("Setting draw area: %s x %s", sheetView2.width, sheetView2.height)
                    // The draw area follows the sheet view's pixel size and is refreshed on each
                    // measurement, not fixed once.
                    annotationView.setDrawArea(sheetView2.width, sheetView2.height)
                    val rect = Rect()
                    sheetView2.getHitRect(rect)
                    // Touches that reach sheetView2 inside its hit rect are handed on to
                    // annotationView, so the overlay gets input without covering the sheet.
                    sheetView2.touchDelegate = TouchDelegate(rect, annotationView)
                }
                .switchMap { stateStream }
                .doOnNext { ensureUiThreadAndThrowIfDebugBuild() }
                .run {
                    // Merging keeps all branches in one subscription; switchMap drops the previous
                    // state subscription on each new measurement, and an error in any branch ends
                    // every branch and is only logged.
                    Observable.merge(
                            listOf(
                                    changesFrom { it.sheetWithProject }
                                            .filterPresent()
                                            .doOnNext { setSheetWithProject(it) },
                                    Observables.combineLatest(
                                            map { it.sheetWithProject }.filterPresent(),
                                            menuStream.filterPresent()
                                    )
                                            .doOnNext { (sheetWithProject, menu) ->
                                                updateFavoriteSheetMenuAction(
                                                        menu, sheetWithProject.sheet.isFavorite)
                                            },
                                    changesFrom { it.isLoading }
                                            .doOnNext {
                                                // changesFrom emits only when isLoading differs from
                                                // the last value, so visibility is set once per
                                                // transition.
                                                loadingView.visibility = if (it) View.VISIBLE else View.GONE
                                            },
                                    // check that the view has the right content
                                    Observables.combineLatest(
                                            changesFrom { it.sheetUid.toOptional() }.filterPresent(),
                                            annotationViewSheetUid.distinctUntilChanged()
                                    )
                                            .filter { it.first != it.second }
                                            .doOnNext { annotationView.clearAnnotations() },
                                    changesFrom { it.thumbFile }
                                            .filterPresent()
                                            .doOnNext {
                                                Timber.d("Setting thumbnail: %s", it)
                                                // Only a changed thumbnail file is displayed again;
                                                // states repeating the same file are skipped.
                                                sheetView2.displayThumbnail(it)
                                            },
                                    this.distinctUntilChanged { a, b -> a.pugFile == b.pugFile }
                                            .observeOn(Schedulers.io())
                                            .filter { it.pugFile.isPresent }
                                            .map { state -> state to sheetView2.obtainRenderer(state.pugFile.get()) }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext { (state, renderer) ->
                                                sheetView2.configureRenderer(renderer)
                                                // A renderer is built on the IO scheduler once per
                                                // distinct pugFile, and absent files still reset the
                                                // comparison, so files A, A, absent, A build two
                                                // renderers; configuring it and applying the pending
                                                // viewport run back on the main thread.
                                                updateViewport(state.pendingViewport)
                                            }
                            )
                    )
                }
                .subscribe(
                        {},
                        { Timber.e(it, "Error in presentation of SheetLoadingState") }
                )
                .addTo(disposables)

        // Consume effects for UI side-effects
        uiEffectStream
                .doOnNext {
                    // SheetChanged, ToastVersionName and UpdateViewport are the effect types
                    // handled here; each effect causes at most one UI action.
                    when (it) {
                        is Effect.UI.SheetChanged -> {
                            pgSheetActivity.resetAnnotationToolbar()
                        }
                        is Effect.UI.ToastVersionName -> {
                            Toast.makeText(
                                    pgSheetActivity,
                                    pgSheetActivity.resources.getString(R.string.sheet_load_version, it.versionName),
                                    Toast.LENGTH_SHORT
                            )
                                    .show()
                        }
                        is Effect.UI.UpdateViewport -> {
                            // Viewports come either from these effects or from renderer setup, and
                            // both paths go through updateViewport.
                            updateViewport(it.viewport)
                        }
                    }
                    // Gives the lambda a Unit value whatever the when expression yields.
                    Unit
                }
                .subscribe(
                        {},
                        { Timber.e(it, "Error in effect processing for SheetLoading") }
                )
                .addTo(disposables)
    }

    /**
     * Checks if we are effectively at the minimum scale (with wiggle room for min scale scenarios).
     */
    fun isEffectivelyAtMinScale(): Boolean {
        // Allows a 5% margin above the minimum: scale 0.52 with minScale 0.5 gives 1.04, which
        // counts as minimum, while 0.53 gives 1.06, which does not.
        val wiggleRoomScale = 1.05f
        // If minScale is 0 the float division gives Infinity or NaN, and both make this false.
        val isEffectivelyMinScale = sheetView2.scale / sheetView2.minScale < wiggleRoomScale
        Timber.d(
                "Is min scale? %s ... %s / %s = %s",
                isEffectivelyMinScale,
                sheetView2.scale,
                sheetView2.minScale,
                sheetView2.scale / sheetView2.minScale
        )
        return isEffectivelyMinScale
    }

    /**
     * Passes the sheet to the annotation overlay, then the activity, then the sheet view.
     */
    private fun setSheetWithProject(sheetWithProject: SheetWithProject) {
        val actualSize = sheetWithProject.sheet.actualSize
        // toInt truncates the fractional size, so 841.9 becomes 841.
        annotationView.setSheetSize(actualSize.width.toInt(), actualSize.height.toInt())
        pgSheetActivity.setSheetWithProject(sheetWithProject)

        sheetView2.setSheet(sheetWithProject.sheet)
    }

    private fun updateViewport(viewport: Viewport) {
        Timber.d("Updating viewport: %s (min: %s)", viewport, sheetView2.minScale)
        // FullSheet centers on the sheet's midpoint at the view's minimum scale, while FocusPoint
        // uses the viewport's own scale.
        when (viewport) {
            is Viewport.FullSheet -> {
                sheetView2.slideToAndCenterWithScale(
                        viewport.sheetSize.centerX,
                        viewport.sheetSize.centerY,
                        sheetView2.minScale
                )
            }
            is Viewport.FocusPoint -> {
                sheetView2.slideToAndCenterWithScale(
                        viewport.centerX,
                        viewport.centerY,
                        viewport.scale
                )
            }
            is Viewport.Frame -> {
                // Frame viewports are converted to a RectF and fitted by the sheet view itself
                // instead of using a center and scale.
                sheetView2.focusViewport(viewport.toRectF())
            }
            is Viewport.Unresolved -> {
                // no-op
            }
            is Viewport.FocusAnnotation -> {
                // no-op
            }
        }
        // Runs for every viewport kind, no-op cases included, and reads the scale right after the
        // move so the overlay matches the sheet view.
        annotationView.updateScale(sheetView2.scale)
    }

    private fun updateFavoriteSheetMenuAction(menu: Menu, isFavorite: Boolean) {
        // If the menu has no favorite item, findItem returns null and nothing changes.
        menu.findItem(R.id.menu_favorite)
                ?.setTitle(
                        if (isFavorite) R.string.menu_unfavorite else R.string.menu_favorite
                )
    }
}
