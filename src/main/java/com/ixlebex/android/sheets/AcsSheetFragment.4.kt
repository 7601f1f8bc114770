package com.ixlebex.android.sheets

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.elephant.ui.ifInitialized
import com.ixlebex.android.sheets.recentSheets.ACSRecentSheetsDialogFragment
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.elephant.ElephantView
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * [Fragment] for displaying an individual sheet.
 */
@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class AcsSheetFragment : Fragment(), ReloadSheetNavigation {

    internal var sheetCompareMenuItem: MenuItem? = null
    private var sheetView: SheetView2? = null
    private var clearButton: View? = null

    private lateinit var recentSheetEvents: ACSRecentSheetsDialogFragment.RecentSheetEvents
    internal var issuesToastContainer: ComposeView? = null

    private var v2AnnotationView: V2AnnotationView? = null
    private var elephantView: ElephantView? = null

    internal lateinit var elephantContext: Lazy<ElephantContext>

    private lateinit var elephantFeatureFlags: ElephantFeatureFlags

    private lateinit var destroyDisposable: CompositeDisposable
    private lateinit var elephantDisposable: CompositeDisposable

    // These (userNameRelay and showShareRelay) are used as the data sources to create a menu item/button to send
    // the screenshot. Once the share button onTapped, signal is emitted to show screenshot. But then we need the
    // latest value of userNameRelay for which we combine both these relay into flowable and then finally use combined
    // value to make the screenshot.
    private lateinit var userNameRelay: BehaviorRelay<String>
    private lateinit var showShareRelay: PublishRelay<Boolean>

    private lateinit var reloadAnnotationHandler: ReloadAnnotationHandler

    internal var sheet: SheetViewable? = null

    private lateinit var sheetDisplayListener: SheetDisplayListener
    private lateinit var menuPresenter: SheetActivityMenuPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the elephant viewer is preferred, it is initialized before any subscription can
        // switch modes.
        val mode = getBetaBannerViewModel().state.value.preferredViewerMode
        if (mode == BetaBannerViewModel.ViewerMode.ELEPHANT) {
            ensureElephantInitialized()
        }
        // The menu presenter is tied to the view's lifecycle, so it follows view recreation rather
        // than the fragment's lifetime.
        viewLifecycleOwner.lifecycle.addObserver(menuPresenter)

        prepareAssetsPresenter()

        getAnnotationParentMobius().eventRelay
            .subscribe { event ->
                when (event) {
                    is AnnotationParentMobius.Event.CreateIssueAnnotation -> issuesToastContainer?.visibility = View.GONE
                    is AnnotationParentMobius.Event.UpdateIssueAnnotation -> reloadAnnotationHandler.reloadAnnotations()
                    is AnnotationParentMobius.Event.ViewEvent.ZoomToMarkupPoint -> Unit
                    is AnnotationParentMobius.Event.SurfaceUidAndBaseEntityIdObtained -> Unit
                    is AnnotationParentMobius.Event.ReportAssetBulkChangesApplied -> showBulkChangesApplied(event)
                }
            }.addTo(destroyDisposable)

        getLinkListMobius().eventRelay
            .subscribe {
                if (it is LinkListMobius.LinkListEvent.ManageLinks) {
                    // The open bottom sheet is closed before the manage-links view is shown.
                    getAnnotationParentMobius().action(
                        AnnotationParentMobius.Action.UpdateBottomSheet(AnnotationParentMobius.ActiveBottomSheet.None)
                    )
                    getAnnotationBottomSheetMobius().showManageLinks(it.annotationUid)
                }
            }.addTo(destroyDisposable)

        recentSheetEvents.getEvents()
            .ofType(ACSRecentSheetsDialogFragment.Event.OnOpenSheet::class.java)
            .subscribe { event ->
                sheetDisplayListener.showSheet(event.uid)
            }.addTo(destroyDisposable)

        // requireArguments throws if the fragment was created without an arguments bundle.
        initializeLayoutAndListeners(requireArguments(), savedInstanceState)
        setNavArrowCallbacks()
        loadState(requireArguments(), savedInstanceState)

        // The navigation arrows are hidden while any bottom sheet is open; distinctUntilChanged
        // avoids setting the same visibility on every render.
        getAnnotationMobius().renderDataStream
            .map { renderData ->
                if (renderData.activeBottomSheet != AnnotationParentMobius.ActiveBottomSheet.None) View.GONE else View.VISIBLE
            }
            .distinctUntilChanged()
            .subscribe { displayMode ->
                this.view?.findViewById<View>(R.id.navigatePrevious)?.visibility = displayMode
                this.view?.findViewById<View>(R.id.navigateNext)?.visibility = displayMode
            }.addTo(destroyDisposable)

        getAnnotationMobius().renderDataStream
            .map { renderData -> renderData.activeBottomSheet.showZoomControls }
            .distinctUntilChanged()
            .subscribe { showZoomControls ->
                this.view?.findViewById<View>(R.id.plugin_toolbar_container)?.isVisible = showZoomControls
            }.addTo(destroyDisposable)

        // Only changes in isSheetNotCurrent pass through; other changes to the model are dropped.
        getSheetViewerMobius().renderDataStream
            .map { render -> render.isSheetNotCurrentModel }
            .distinctUntilChanged { model -> model.isSheetNotCurrent }
            .subscribe { model ->
                handleIsSheetNotCurrent(model)
            }.addTo(destroyDisposable)

        getUserViewModel()
            .user
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                userNameRelay.accept(it.getFullName(resources))
            }.addTo(destroyDisposable)

        // A screenshot opens only after both a user name and a share signal exist, and it uses the
        // latest name. A new name after a share also emits again with the last share value.
        Flowables
            .combineLatest(userNameRelay.toFlowable(BackpressureStrategy.LATEST), showShareRelay.toFlowable(BackpressureStrategy.LATEST))
            .subscribe {
                openScreenshot(it.first)
            }.addTo(destroyDisposable)

        val betaBannerView = view.findViewById<ComposeView>(R.id.betaBanner)
        betaBannerView?.setContent {
            getBetaBannerViewCompanion().BetaBanner()
        }
    }

    private fun handleViewVisibilityForEnteringPTMode() {
        sheetCompareMenuItem?.isVisible = false
        // This throws if clearButton has not been set yet.
        clearButton!!.visibility = View.GONE
    }

    internal fun selectViewerMode(viewerMode: BetaBannerViewModel.ViewerMode) {
        when (viewerMode) {
            BetaBannerViewModel.ViewerMode.OTHER -> {
                elephantView?.visibility = View.GONE
                v2AnnotationView?.visibility = View.VISIBLE

                // A failure while unloading is only logged, so the switch to the other viewer
                // still finishes once the views have been toggled.
                try {
                    unloadElephantModel()
                } catch (err: Throwable) {
                    Timber.e(err)
                }
            }

            BetaBannerViewModel.ViewerMode.ELEPHANT -> {
                // If the elephant context is not valid, the mode is switched back and nothing
                // below runs, so no stub is inflated and no subscriptions are added.
                if (!elephantContext.get().isValid) {
                    getBetaBannerViewModel().switchMode()
                    return
                }

                ensureElephantInitialized()

                // A ViewStub can be inflated only once, so an already inflated view is reused on
                // later switches to this mode.
                elephantView = elephantView ?:
                requireView().findViewById<ViewStub>(R.id.elephantStub).inflate() as? ElephantView
                // The render context is set to null when the elephant view model is not
                // initialized yet.
                elephantView?.renderContext = ifInitialized(getElephantViewModel(), null) { (_, _, handleAction) ->
                    ElephantRenderContext(
                        selectViewerModeRenderer(handleAction),
                        Pair(
                            ElephantRenderContext.GesturePreferences.NO_TOUCHES,
                            ElephantRenderContext.GesturePreferences.REAL_TIME_TOUCHES,
                        ),
                    )
                }
                elephantView?.setBackgroundColor(requireView().resources.getColor(R.color.charcoal_300))
                elephantView?.visibility = View.VISIBLE

                // combineLatest emits only once both a layout change and a zoom/pan state have
                // arrived, and then again on either, so the view model sees the new state after
                // every resize or pan. These subscriptions go to elephantDisposable, separate from
                // destroyDisposable.
                elephantView?.let { ev ->
                    Observables
                        .combineLatest(
                            RxView.layoutChanges(ev),
                            sheetView!!.newZoomPanStateObservable
                        )
                        .doOnNext { (_, zoomPanState) ->
                            ifInitialized(getElephantViewModel(), zoomPanStateUpdater(zoomPanState, this@AcsSheetFragment))
                        }
                        .subscribe()
                        .addTo(elephantDisposable)
                }

                if (elephantFeatureFlags.canUseMarkupsJson) {
                        v2AnnotationView?.visibility = View.INVISIBLE
                        // Markups are taken at most once every 30 ms and handed to the render
                        // context on the main thread. The v2 view is made INVISIBLE rather than
                        // GONE, so it keeps its place in the layout.
                        getAnnotationParentMobius()
                            .renderDataStream
                            .sample(30, TimeUnit.MILLISECONDS)
                            .map { renderData -> renderData.markupsJson }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { json ->
                                if (!json.isBlank()) {
                                    // Blank JSON is skipped, so the render context keeps the last
                                    // markups it was given.
                                    elephantView?.renderContext?.setMarkupsJson(json)
                                }
                            }
                            .subscribe()
                            .addTo(elephantDisposable)
                    } else {
                        v2AnnotationView?.visibility = View.VISIBLE
                    }
                }

            else -> Unit
        }
    }
}
