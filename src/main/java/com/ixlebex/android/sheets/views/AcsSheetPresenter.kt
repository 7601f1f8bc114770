/*
 * Binds a sheet view, a loading indicator, an options menu and a beta banner model to a stream of
 * loading states and a stream of one-off UI effects, all wired up in the constructor. States flow
 * only after the view reports a true measurement; from there six branches each subscribe to the
 * state stream on their own and push sheet, menu, loading, thumbnail, viewer and renderer changes
 * into the views. UI effects are handled in a second subscription that shows a version toast or
 * moves the viewport. Both subscriptions go into the caller's CompositeDisposable, so disposing it
 * stops all updates.
 */
package com.ixlebex.android.sheets.views

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.Toast
import at.florianschuster.reaktor.changesFrom
import com.ixlebex.android.R
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.extensions.filterPresent
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.ensureUiThreadAndThrowIfDebugBuild
import com.ixlebex.android.sheets.SheetWithProject
import com.ixlebex.android.sheets.loading.Effect
import com.ixlebex.android.sheets.loading.State
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.qozix.tileview.widgets.ZoomPanLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AcsSheetPresenter(
        shouldSetInitialScale: Boolean,
        private val sheetView2: SheetView2,
        private val attachElephantViewable: (Viewable?) -> Unit,
        private val loadingView: View,
        private val context: Context,
        private val menuStream: Observable<Optional<Menu>>,
        private val stateStream: Observable<out State>,
        private val betaBannerViewModel: BetaBannerViewModel,
        uiEffectStream: Observable<out Effect.UI>,
        disposables: CompositeDisposable,
        private val sheetWithProjectListener: (SheetWithProject) -> Unit) {

    init {
        sheetView2.minimumScaleMode = ZoomPanLayout.MinimumScaleMode.NONE
        // Runs only when the caller asks for it, and only after the minimum scale mode has already
        // been set to NONE.
        if (shouldSetInitialScale) sheetView2.setScaleFromCenter(0.01f)

        // State handling waits for a true measurement, so the view has a width and height first.
        // Each true measurement replaces the previous subscription to stateStream.
        val layoutStream = sheetView2.measurementObservable
                .filter { it }
                .doOnNext {
                    // Every branch below runs its side effects downstream of this point, so this
                    // checks that measurements arrive on the UI thread; the log shows the size
                    // that states will be drawn into.
                    ensureUiThreadAndThrowIfDebugBuild()
                    Timber.d("Setting draw area: %s x %s", sheetView2.width, sheetView2.height)
                }

        val states = layoutStream
                .switchMap { stateStream }
                .doOnNext {
                    ensureUiThreadAndThrowIfDebugBuild()
                }

        // Each of the six branches subscribes to states separately, so each true measurement
        // starts one stateStream subscription per branch. An error in any branch ends the whole
        // merged stream, which stops all six, and is only logged in the subscribe below.
        Observable.merge(listOf(
                // ---------- Setting the Sheet ----------
                states
                        .changesFrom { it.sheetWithProject }
                        .filterPresent()
                        .doOnNext {
                            setSheetWithProject(it)
                        },
                // ---------- Updating the menu based on the State ----------
                Observables.combineLatest(
                        states.map { it.sheetWithProject }.filterPresent(),
                        menuStream.filterPresent())
                        .doOnNext { (sheetWithProject, menu) ->
                            updateFavoriteSheetMenuAction(menu, sheetWithProject.sheet.isFavorite)
                            // combineLatest fires on every state that carries a sheet and on every
                            // new menu, so the favorite title and the banner's format flag are set
                            // again even when neither value changed.
                            betaBannerViewModel.setBetaDocumentFormatSupported(sheetWithProject.sheet.hasDownloadedPdf)
                        },
                // ---------- Hiding the loading bar when not loading ----------
                states
                        .changesFrom { it.isLoading }
                        .doOnNext {
                            // changesFrom passes isLoading on only when it flips, so the indicator
                            // is shown while loading and taken out of layout otherwise.
                            loadingView.visibility = if (it) View.VISIBLE else View.GONE
                        },
                // ---------- Setting the thumbnail ----------
                states
                        .changesFrom { it.thumbFile }
                        .filterPresent()
                        .doOnNext {
                            Timber.d("Setting thumbnail: %s", it)
                            sheetView2.displayThumbnail(it)
                        },
                // ---------- Tracking changes to the Elephant Viewable or Fatima Renderer ----------
                states
                        .distinctUntilChanged { p, n -> p.pdfViewable == n.pdfViewable && p.pugFile == n.pugFile }
                        .doOnNext { state ->
                            if (state.pdfViewable.isPresent() && betaBannerViewModel.state.value.preferredViewerMode == BetaBannerViewModel.ViewerMode.ELEPHANT) {
                                // Attaches only when a viewable is present and the banner prefers
                                // ELEPHANT; because the distinct check above also compares
                                // pugFile, a change of pugFile alone runs this block again.
                                attachElephantViewable(state.pdfViewable.get())
                                betaBannerViewModel.setViewerOpened(true)
                                sheetView2.elephantDriverMode(true)
                                updateViewport(state.pendingViewport)
                            } else {
                                // Example: a viewable is present but the preferred mode is not
                                // ELEPHANT, so the viewer is marked closed, nothing is detached
                                // and driver mode is turned off.
                                betaBannerViewModel.setViewerOpened(false)
                                if (betaBannerViewModel.state.value.preferredViewerMode == BetaBannerViewModel.ViewerMode.ELEPHANT) {
                                    attachElephantViewable(null)
                                }
                                sheetView2.elephantDriverMode(false)
                            }
                        },
                // ---------- Fatima ----------
                states
                        .distinctUntilChanged { p, n -> p.pugFile == n.pugFile }
                        .observeOn(Schedulers.io())
                        .filter { it.pugFile.isPresent() }
                        .map { it to sheetView2.obtainRenderer(it.pugFile.get()) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { (state, renderer) ->
                            sheetView2.configureRenderer(renderer)
                            // The renderer is obtained on an io thread and configured back on the
                            // main thread, and the pending viewport is applied after that. Since
                            // the distinct check runs before the presence filter, a file that goes
                            // A, then absent, then A again obtains a second renderer for A.
                            updateViewport(state.pendingViewport)
                        }
        ))
                .subscribe({}, {
                    Timber.e(it, "Error in presentation of SheetLoadingState")
                })
                .addTo(disposables)

        // Effects are not gated by the measurement, so an UpdateViewport can reach the view before
        // it has a size. SheetChanged and any other effect type do nothing.
        uiEffectStream
                .doOnNext { uiEffect ->
                    if (uiEffect is Effect.UI.ToastVersionName) {
                            Toast.makeText(
                                context,
                                context.resources.getString(
                                    R.string.sheet_load_version,
                                    uiEffect.versionName
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                    } else if (uiEffect is Effect.UI.UpdateViewport) {
                        updateViewport(uiEffect.viewport)
                    } else if (uiEffect is Effect.UI.SheetChanged) {
                        // Sheet has changed
                    }
                }
                .subscribe({}, {
                    Timber.e(it, "Error in effect processing for SheetLoading")
                })
                .addTo(disposables)
    }

    fun isEffectivelyAtMinScale(): Boolean {
        // Anything within 5% of the minimum counts as minimum: scale 1.04 over min 1.0 gives 1.04,
        // so true, while 1.1 gives false. A zero minScale yields infinity or NaN, and both compare
        // false.
        val isEffectivelyAtMinScale = sheetView2.scale / sheetView2.minScale < 1.05f

        Timber.d("Is min scale? %s ... %s / %s = %s",
            isEffectivelyAtMinScale, sheetView2.scale, sheetView2.minScale,
            sheetView2.scale / sheetView2.minScale)

        return isEffectivelyAtMinScale
    }

    private fun setSheetWithProject(sheetWithProject: SheetWithProject) {
        // The listener receives the sheet before the view is given it.
        sheetWithProjectListener(sheetWithProject)
        sheetView2.sheet = sheetWithProject.sheet
    }

    private fun updateViewport(viewport: Viewport) {
        Timber.d("Updating viewport: %s (min: %s)", viewport, sheetView2.minScale)
        // FullSheet centers on the sheet's middle at the view's minimum scale, FocusPoint uses its
        // own scale, Frame fits the view to the rectangle, and the other two cases leave the view
        // unchanged.
        when (viewport) {
            is Viewport.FullSheet -> {
                sheetView2.slideToAndCenterWithScale(viewport.sheetSize.centerX, viewport.sheetSize.centerY, sheetView2.minScale)
            }
            is Viewport.FocusPoint -> {
                sheetView2.slideToAndCenterWithScale(viewport.centerX, viewport.centerY, viewport.scale)
            }
            is Viewport.Frame -> {
                sheetView2.focusViewport(viewport.toRectF())
            }
            is Viewport.FocusAnnotation -> {
                // nothing to do here.
            }
            Viewport.Unresolved -> {
                // nothing to do here.
            }
        }
    }

    private fun updateFavoriteSheetMenuAction(menu: Menu, isFavorite: Boolean) {
        val favoriteItem = menu.findItem(R.id.menu_favorite)
        // If the menu has no favorite item the lookup gives null and nothing changes; otherwise
        // the title offers the opposite of the current favorite state.
        favoriteItem?.setTitle(if (isFavorite) R.string.menu_unfavorite else R.string.menu_favorite)
    }
}
