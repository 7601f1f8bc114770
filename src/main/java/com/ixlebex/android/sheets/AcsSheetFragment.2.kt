package com.ixlebex.android.sheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnnotationFilterAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sheets.SheetTextRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.pxToDp
import com.ixlebex.android.helpers.DropdownMenuHelper
import com.ixlebex.android.listeners.SimpleZoomPanListener
import com.ixlebex.android.sheets.search.AcsSheetSearchPresenter
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.AcsSearchInfoBib
import com.ixlebex.android.sheets.views.AcsSheetPresenter
import com.ixlebex.android.sheets.views.SheetLoupeView2
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.views.ActiveSearchWidget
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.android.views.SheetSearchMatchOverlay
import com.ixlebex.android.views.stubholder.ViewStubHolder
import com.ixlebex.pgfoundation.ProjectUid
import com.qozix.tileview.widgets.ZoomPanLayout
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
/**
 * There is no no-arg constructor, so the system can't re-instantiate this fragment by default.
 * Instances come from the DI multibinding keyed by this class.
 */
class AcsSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val menuPresenter: SheetActivityMenuPresenter,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: ProjectAnalyticsFacade,
    private val searchAnalytics: SheetSearchAnalytics,
    private val acsSheetAnalytics: ACSSheetAnalytics,
    private val sheetViewableRepository: SheetViewableRepository,
    private val sheetTextRepository: SheetTextRepository,
    private val projectRepository: ProjectRepository,
    private val syncStateStorage: SyncStateStorage,
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val destroyDisposable: CompositeDisposable,
    private val projectRelay: BehaviorRelay<Optional<Project>>,
    private val sheetUidRelay: BehaviorRelay<Optional<String>>
) : Fragment(),
    ReloadSheetNavigation {

    // Views
    private var sheetSearchResultBib: AcsSearchInfoBib? = null
    private var bluntWidget: ActiveSearchWidget? = null

    // Presenters
    private var sheetPresenter: AcsSheetPresenter? = null
    private var sheetSearchPresenter: AcsSheetSearchPresenter? = null

    /**
     * Null until a sheet is loaded. The drawer and clear-button handlers assume it has been set by
     * then.
     */
    internal var sheet: SheetViewable? = null
    private var isNavigationDisabled: Boolean = false

    private lateinit var sheetView: SheetView2
    private var loupeView: SheetLoupeView2? = null
    private var loadingView: ProgressBar? = null
    private var sheetNotCurrentBadgeHolder: ViewStubHolder<View>? = null
    private lateinit var drawerLayout: DrawerLayout

    private lateinit var clearButton: View

    private var menuHelper: DropdownMenuHelper? = null

    private var detector: GestureDetector? = null

    /**
     * Needs the fragment's view to exist, because every requireView() call throws otherwise.
     * clearButton is lateinit and isn't assigned here, so it must be set before the click listener
     * below is attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initializeLayoutAndListeners(arguments: Bundle, savedInstanceState: Bundle?) {
        bindViews()

        loadingView = requireView().findViewById(R.id.progress_bar)
        loadingView!!.visibility = View.VISIBLE
        sheetView = requireView().findViewById(R.id.tile_view)
        loupeView = requireView().findViewById(R.id.loupe_view)
        loupeView!!.setSheetView(sheetView)

        // Pan start and end tell the annotation layer that its containing view is being dragged.
        sheetView.addZoomPanListener(object : SimpleZoomPanListener() {
            override fun onPanBegin(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination) {
                getAnnotationMobius()
                    .action(AnnotationMobius.Action.OnContainingViewDragging(true))
            }

            override fun onPanEnd(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination) {
                getAnnotationMobius()
                    .action(AnnotationMobius.Action.OnContainingViewDragging(false))
            }
        })

        // Subscriptions here go into the injected destroyDisposable and stay alive until that
        // composite is cleared, not until the view is destroyed. Width is passed in dp, while
        // scale is passed unchanged.
        sheetView.getNewZoomPanStateObservable().subscribe { zoomState ->
            getAnnotationMobius().scaleUpdated(
                zoomState.scale,
                resources.pxToDp(sheetView.scaledWidth)
            )
        }.addTo(destroyDisposable)

        // Long press is disabled, so this detector never reports long presses.
        detector = GestureDetector(requireContext(), SimpleGestureListener()).apply {
            setIsLongpressEnabled(false)
        }

        // The repository is read on ioScheduler and results are delivered on uiScheduler. So
        // projectRelay only ever receives values on the UI thread.
        val projectObservable: Observable<Project> = projectRepository
            .observeProjectWithUid(projectUid)
            .toObservable()
            .subscribeOn(ioScheduler)
            .map { it.toProject() }
            .observeOn(uiScheduler)

        projectObservable.subscribe { project ->
            projectRelay.accept(Optional.of(project))
        }.addTo(destroyDisposable)

        // True only on first creation. It is false when restoring from saved state.
        val initialLoad = savedInstanceState == null
        sheetPresenter = AcsSheetPresenter(
            initialLoad = initialLoad,
            sheetView = sheetView,
            presentationListener = SheetLoadListener(this),
            loadingView = loadingView!!,
            context = requireContext(),
            sheetMenuStream = menuPresenter.menuStream,
            loadingState = getSheetViewerMobius().renderDataStream.map { it.toLoadingState() },
            betaBannerViewModel = getBetaBannerViewModel(),
            uiEffects = getSheetViewerMobius().uiEffects(),
            disposable = destroyDisposable,
            onSheetUpdate = { sheetWithProject ->
                setSheetWithProject(sheetWithProject)
                setupVersionAndCollectionText()
            }
        )

        sheetView
            .touchObservable
            .subscribe { ev ->
                onTouchSheet(ev)
            }
            .addTo(destroyDisposable)

        sheetView
            .flingObservable
            .subscribe { fling ->
                onFlingSheet(fling)
            }
            .addTo(destroyDisposable)

        sheetNotCurrentBadgeHolder = ViewStubHolder(
            requireView().findViewById<ViewStub>(R.id.not_current)
        )
        setupFilterPopup()
        menuHelper = DropdownMenuHelper(requireContext())

        drawerLayout = requireView().findViewById(R.id.drawer_layout)
        // The drawer starts locked closed so an edge swipe can't open it. It is unlocked while
        // open so it can be swiped shut, then locked again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // no-op
            }

            override fun onDrawerOpened(drawerView: View) {
                if (drawerView.id == R.id.filter_drawer) {
                    // Throws if a drawer opens before sheet has been set, because sheet!! asserts
                    // it is non-null.
                    analytics.annotationFilters.openDrawer(sheet!!)
                }
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                if (drawerView.id == R.id.filter_drawer) {
                    analytics.annotationFilters.exitDrawer(sheet!!)
                }
                // Closing any drawer dismisses the soft keyboard, which a filter drawer's input
                // may have left open.
                hideKeyboard(true)
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {
                // no-op
            }
        })

        clearButton.setOnClickListener {
            // Like the drawer callbacks, this asserts sheet is already set when the clear button
            // is tapped.
            analytics.annotationFilters.clear(sheet!!, AnnotationFilterAnalytics.ClearFilterSource.drawer)
            clearFilters()
        }

        bluntWidget = ActiveSearchWidget(requireContext())
        sheetSearchResultBib = requireView().findViewById(R.id.search_results_bib)

        // sheetOrder and sheetCollectionName are read through lambdas, so the presenter sees their
        // values at call time rather than now. Searching applies a filter built from the query,
        // and clearing restores the default filter.
        sheetSearchPresenter = AcsSheetSearchPresenter(
            parentFragment = this,
            savedStateRegistry = savedStateRegistry,
            searchWidget = bluntWidget!!,
            searchResultsBib = sheetSearchResultBib!!,
            sheetSearchMatchOverlay = requireView()
                .findViewById<SheetSearchMatchOverlay>(R.id.sheet_search_match_overlay),
            onSearch = { query -> updateSheetFilterCollectionUid(getFilterWithQuery(query)) },
            onClearSearch = { updateSheetFilterCollectionUid(getDefaultFilterWithQuery()) },
            getCurrentSheetOrder = { sheetOrder },
            getSupportActionBar = { (requireActivity() as AppCompatActivity).supportActionBar },
            menuPresenter = menuPresenter,
            searchAnalytics = searchAnalytics,
            acsSheetAnalytics = acsSheetAnalytics,
            sheetActivityViewModel = sheetActivityViewModel,
            projectUidStream = Observable.just(projectUid.uidString),
            sheetUidRelay = sheetUidRelay,
            sheetViewableRepository = sheetViewableRepository,
            sheetTextRepository = sheetTextRepository,
            syncStateStorage = syncStateStorage,
            sheetCollectionUid = { sheetCollectionName }
        )

        // Tied to the view lifecycle, not the fragment's, so it follows each view creation and
        // destruction.
        viewLifecycleOwner.lifecycle.addObserver(sheetSearchPresenter!!)
        // Returning false leaves the touch unconsumed, so it still reaches the views underneath.
        // The overlay only closes an open query editor, and the query is kept.
        requireView().findViewById<View>(R.id.touchOverlay)
            .setOnTouchListener { _, _ ->
                if (sheetSearchPresenter!!.isShowingQueryEditor()) {
                    sheetSearchPresenter!!.endSearchAndKeepQuery()
                }
                false
            }

        // isNavigationDisabled starts false, so horizontal navigation is wired up unless the flag
        // is set before this method runs.
        if (!isNavigationDisabled) {
            listenToHorizontalNavigationChanges()
        }

        setupV2Annotation(arguments)

        if (elephantFeatureFlags.canViewSheetPdfs) {
            // flowWithLifecycle on the fragment lifecycle collects only while at least STARTED.
            // distinctUntilChanged skips repeated equal beta states.
            lifecycleScope.launch {
                getBetaBannerViewModel()
                    .state
                    .flowWithLifecycle(lifecycle)
                    .mapBetaState()
                    .distinctUntilChanged()
                    .collect(BetaStateCollector(this@AcsSheetFragment))
            }

            // No lifecycle gating here, so enable events are recorded until lifecycleScope is
            // cancelled, even while stopped.
            getBetaBannerViewModel().events.filterIsInstance<BetaBannerViewModel.Event.BetaEnabled>()
                .onEach { event ->
                    analytics.sheetAnalytics.sheetBetaBannerEnabled(
                        enabled = event.enabled
                    )
                }.launchIn(lifecycleScope)
        }
    }

}
