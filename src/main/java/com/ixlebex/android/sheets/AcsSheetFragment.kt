/*
 * Runs the sheet viewer screen: a tiled sheet view with an annotation layer, an alternate renderer
 * chosen through the beta banner's viewer mode, sheet search, annotation filters, sheet-to-sheet
 * navigation and screenshot sharing. Injected factories build the Mobius loops, and the annotation
 * parent loop coordinates the annotation, toolbar, bottom sheet, edit detail, issues and assets
 * loops; child fragments receive the same instances as they attach. Loading starts in loadState,
 * which asks the sheet viewer loop to load by sheet uid or history set uid. When a sheet with its
 * project arrives, setSheetWithProject pushes the sheet's size and uid into relays that
 * reconfigure the annotation loops, and then requests navigation data. onCreateView binds the
 * annotation views, onViewCreated wires streams in an order the later steps depend on, onResume
 * adds visibility subscriptions that onPause clears, and onDestroyView clears the subscriptions
 * tied to the view.
 */
package com.ixlebex.android.sheets

import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntSize
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.SheetCompareAnalytics
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.annotations.views.SelectAllContextualButtons
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.assets.tracking.AssetFilterEvents
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.controllers.user.UserViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sheets.SheetTextRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.fragments.RecentSheetsDialogFragment
import com.ixlebex.android.fragments.SheetComparePickerDialogFragment
import com.ixlebex.android.helpers.DropdownMenuHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.detail.SheetDetailDialogFragment
import com.ixlebex.android.sheets.recentSheets.ACSRecentSheetsDialogFragment
import com.ixlebex.android.sheets.search.AcsSheetSearchPresenter
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.AcsSearchInfoBib
import com.ixlebex.android.sheets.views.AcsSheetPresenter
import com.ixlebex.android.sheets.views.SheetLoupeView2
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.viewmodels.SheetActivityViewModel
import com.ixlebex.android.views.ActiveSearchWidget
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.android.views.behavior.ViewScreenshotCamera
import com.ixlebex.android.views.stubholder.ViewStubHolder
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory
import com.ixlebex.assetspt.presenters.AssetsSheetViewPresenter
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ElephantView
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ixlebex.android.analytics.AnnotationFilterAnalytics
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.pxToDp
import com.ixlebex.android.listeners.SimpleZoomPanListener
import com.ixlebex.android.views.SheetSearchMatchOverlay
import com.qozix.tileview.widgets.ZoomPanLayout
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import android.graphics.PointF
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.models.AnnotationViewFilter
import com.ixlebex.android.components.beta.BetaBannerViewCompanion
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.di.ComputationScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.extensions.toFilterOptions
import com.ixlebex.android.extensions.toMode
import com.ixlebex.android.extensions.toSheetViewFilter
import com.ixlebex.android.interfaces.SheetDisplayListener
import com.ixlebex.elephant.ElephantException
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.android.components.elephant.ElephantViewModelFactory
import java.lang.ref.WeakReference
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.layoutChanges
import com.ixlebex.android.elephant.ui.ifInitialized
import com.ixlebex.elephant.ElephantContext
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import android.content.res.Configuration
import com.evrinex.analyticslib.EntityType
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.components.sheets.NavigationReason
import com.ixlebex.android.dmodel.prefs.SheetOrderRepo
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.sheets.nav.SheetNavAction
import com.ixlebex.android.views.AnnotationEditEvent
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.global
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.annotations.boundentity.EditBoundEntityListener
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationEditDetailMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationParentMobiusConsumer
import com.ixlebex.android.annotations.interfaces.IssuesBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.LinkListMobiusConsumer
import com.ixlebex.android.annotations.interfaces.NavControllerConsumer
import com.ixlebex.android.annotations.interfaces.ToastContainer
import com.ixlebex.android.annotations.views.AnnotationToolbar
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.fragments.SheetNotCurrentDialogFragment
import com.ixlebex.android.fragments.SheetVersionDialogFragment
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.elephant.uistate.interfaces.Viewable
import androidx.lifecycle.withStarted
import com.ixlebex.android.annotations.behaviors.StaticStandardBottomSheetBehavior
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.views.DismissableToastView
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.av2foundation.tools.Tools
import android.os.Build
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.ixlebex.av2foundation.tools.FreeformSelectionIdle
import com.ixlebex.av2foundation.tools.RectangularSelectionIdle
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.SurfaceView
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.components.sheets.SheetViewport
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.events.FlingEvent
import com.ixlebex.android.fragments.ShareBottomSheet
import com.ixlebex.android.helpers.SheetTouchCalculator
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.sheets.loading.LoadingOptions
import com.ixlebex.android.sheets.loading.ViewerType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import android.content.Intent
import android.view.Menu
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.core.events.MaintenanceModeEvent
import com.ixlebex.android.fragments.MaintenanceModeDialog
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.av2foundation.tools.PolyDraggingHandle
import com.ixlebex.av2foundation.tools.SelectionDraggingHandle
import com.squareup.otto.Subscribe
import com.ixlebex.android.enums.SheetMode
import com.ixlebex.android.views.SheetMotionEvent
import com.ixlebex.assetspt.view.AssetSheetViewImpl

/**
 * Created through dependency injection with all its collaborators and contributed as a Fragment
 * multibinding keyed by this class. The layout id passed to Fragment is what super.onCreateView
 * inflates. It also implements ReloadSheetNavigation, so search can ask it to rebuild horizontal
 * navigation.
 */
@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AcsSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val menuPresenter: SheetActivityMenuPresenter,
    @ComputationScheduler private val computationScheduler: Scheduler,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val ioScheduler: Scheduler,
    private val maintenanceModeManager: MaintenanceModeManager,
    private val analytics: ProjectAnalyticsFacade,
    internal val preferences: Preferences,
    private val searchAnalytics: SheetSearchAnalytics,
    private val acsSheetAnalytics: ACSSheetAnalytics,
    private val sheetActivityViewModelFactory: SheetActivityViewModel.Factory,
    private val sheetLastViewedUpdater: SheetLastViewedUpdater,
    private val sheetViewableRepository: SheetViewableRepository,
    private val sheetTextRepository: SheetTextRepository,
    private val sheetViewerMobiusFactory: SheetViewerMobius.Factory,
    private val annotationMobiusFactory: AnnotationMobius.Factory,
    private val toolbarViewModelFactory: AnnotationToolbarViewModel.Factory,
    private val annotationsAnalytics: V2AnnotationsAnalytics,
    private val linkListMobiusFactory: LinkListMobius.Factory,
    private val annotationEditDetailMobiusFactory: AnnotationEditDetailMobius.Factory,
    private val annotationBottomSheetMobiusFactory: AnnotationBottomSheetMobius.FactoryFactory,
    private val issuesBottomSheetMobiusFactory: IssuesBottomSheetMobius.Factory,
    private val annotationParentMobiusFactory: AnnotationParentMobius.FactoryFactory,
    private val annotationAssetsMobiusFactory: AnnotationAssetsMobius.Factory,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val projectRepository: ProjectRepository,
    private val syncStateStorage: SyncStateStorage,
    private val v2AnnotationViewDependenciesFactory: V2AnnotationView.Dependencies.Factory,
    private val v2AnnotationBottomSheetDependenciesFactory: V2AnnotationBottomSheet.Dependencies.Factory,
    private val recentSheetEvents: ACSRecentSheetsDialogFragment.RecentSheetEvents,
    private val issuesBottomSheetDependenciesFactory: IssuesBottomSheet.Dependencies.Factory,
    private val linksPreviewBottomSheetDependenciesFactory: LinksPreviewBottomSheet.Dependencies.Factory,
    private val trackingMobiusFactory: AssetTrackingViewModelFactory,
    private val bulkMobiusFactory: AssetsBulkViewModel.Factory,
    private val assetsLocalizationHelper: AssetLocalizationHelper,
    private val assetCustomAttributesHelper: CustomAttributesHelper,
    private val userViewModelFactory: UserViewModel.Factory,
    private val betaBannerViewModelFactory: BetaBannerViewModel.DoubleFactory,
    internal val elephantContext: Lazy<ElephantContext>,
    private val exceptionHandler: ElephantExceptionHandler,
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val profilingReportReceiver: ProfilingReportReceiver,
) : Fragment(R.layout.fragment_acs_sheet),
    ReloadSheetNavigation {

    // Field-injected, unlike the constructor dependencies; it is handed to the assets presenter in
    // prepareAssetsPresenter.
    @Inject
    lateinit var assetFilterEvents: AssetFilterEvents

    // Field-injected like assetFilterEvents and passed to the assets presenter as its bulk event
    // source.
    @Inject
    lateinit var bulkEvents: AssetBulkEvents

    // Built in prepareAssetsPresenter during onViewCreated. initializeAnnotationFilter, the
    // filters menu item, flings and the arrow buttons all call it, so none of them may run before
    // that point.
    internal lateinit var assetsSheetViewPresenter: AssetsSheetViewPresenter
    // Bound in onCreateView. It holds the issue-annotation tooltip and is hidden when the parent
    // loop reports that an issue annotation was created.
    internal lateinit var issuesToastContainer: ComposeView
    // The sheet currently shown, assigned by setSheetWithProject. It stays null until the first
    // load finishes, and several menu and analytics paths dereference it with !!.
    internal var sheet: SheetViewable? = null
    // Looked up again in every onPrepareOptionsMenu, because the menu is cleared and rebuilt each
    // time. The onResume visibility subscription and the assets view's lambda both target
    // whichever instance is current.
    internal var sheetCompareMenuItem: MenuItem? = null

    private var loadingView: ProgressBar? = null
    private var loupeView: SheetLoupeView2? = null
    // Assigned in initializeLayoutAndListeners. saveViewerState checks isInitialized, because a
    // state save can happen before that.
    private lateinit var sheetView: SheetView2
    // Kept locked closed except while a drawer is open; see the drawer listener in
    // initializeLayoutAndListeners.
    private lateinit var drawerLayout: DrawerLayout
    private var sheetNav: CardView? = null
    private var arrowLeft: AlloyImageView? = null
    private var arrowRight: AlloyImageView? = null
    private var sheetNumber: TextView? = null
    private var versionAndCollection: TextView? = null
    private var sheetSearchResultBib: AcsSearchInfoBib? = null
    // Wraps the filter badge stub so it is inflated only when first shown. Its inflate listener is
    // what binds filterText.
    private var filterPopupHolder: ViewStubHolder<View>? = null
    private var filterText: TextView? = null
    private lateinit var clearButton: View
    private var bluntWidget: ActiveSearchWidget? = null
    // Shown or hidden by the out-of-date visibility subscription in onResume.
    private var sheetNotCurrentBadgeHolder: ViewStubHolder<View>? = null
    // Rebuilt from each new sheet size. onTouchSheet ignores every touch while it is still null,
    // that is, before the first sheet size arrives.
    private var sheetCoordinateMapper: SheetCoordinateMapper? = null
    private var sheetPresenter: AcsSheetPresenter? = null
    private var sheetCamera: ViewScreenshotCamera? = null
    private var sheetSearchPresenter: AcsSheetSearchPresenter? = null
    private var v2AnnotationView: V2AnnotationView? = null
    private var annotationFilterFragment: AnnotationFilterFragment? = null
    private var annotationFilter: AnnotationFilter? = null
    private var annotationToolbar: ComposeView? = null
    private var v2AnnotationToastContainer: CoordinatorLayout? = null
    private var v2AnnotationBottomSheet: V2AnnotationBottomSheet? = null
    private var linksPreviewBottomSheet: LinksPreviewBottomSheet? = null
    private var issuesBottomSheet: IssuesBottomSheet? = null
    private var elephantView: ElephantView? = null
    private var menuHelper: DropdownMenuHelper? = null
    private var project: Project? = null

    private var selectAllContextualButtons: SelectAllContextualButtons? = null

    private var detector: GestureDetector? = null

    // True once the not-current dialog has been shown for the current sheet. showSheet resets it,
    // and it is saved and restored across recreation.
    private var haveDisplayedNotCurrent = false
    // Read from the activity intent in onCreateView, before onViewCreated decides whether to
    // listen to horizontal navigation. onFlingSheet also checks it to block left and right swipes.
    private var isNavigationDisabled = false

    // Each loop below is scoped to this fragment and built by its injected factory on first
    // access.
    private val annotationEditDetailMobius: AnnotationEditDetailMobius by viewModels {
        annotationEditDetailMobiusFactory
    }

    private val toolbarViewModel: AnnotationToolbarViewModel by viewModels {
        toolbarViewModelFactory
    }

    private val linkListMobius: LinkListMobius by viewModels {
        linkListMobiusFactory
    }

    private val annotationBottomSheetMobius: AnnotationBottomSheetMobius by viewModels {
        // Takes the link list loop, so the first access here also creates linkListMobius.
        annotationBottomSheetMobiusFactory.create(linkListMobius)
    }

    private val issuesBottomSheetMobius: IssuesBottomSheetMobius by viewModels {
        issuesBottomSheetMobiusFactory
    }

    private val annotationAssetsMobius: AnnotationAssetsMobius by viewModels {
        annotationAssetsMobiusFactory
    }

    private val annotationMobius: AnnotationMobius by viewModels {
        annotationMobiusFactory
    }

    private val sheetActivityViewModel: SheetActivityViewModel by activityViewModels {
        // Scoped to the activity rather than this fragment, so the same instance is shared with
        // anything else in the activity that asks for it.
        sheetActivityViewModelFactory
    }

    internal val sheetViewerMobius: SheetViewerMobius by viewModels {
        sheetViewerMobiusFactory
    }

    private val userViewModel: UserViewModel by viewModels {
        userViewModelFactory
    }

    private val annotationParentMobius: AnnotationParentMobius by viewModels {
        // Building the parent loop first accesses each of the six child loops. That is why child
        // fragments and views, which are given the child loops directly, share instances with the
        // parent.
        annotationParentMobiusFactory.create(
            annotationMobius,
            issuesBottomSheetMobius,
            toolbarViewModel,
            annotationBottomSheetMobius,
            annotationEditDetailMobius,
            annotationAssetsMobius
        )
    }

    // Built by ElephantViewModelFactory on first access, as in ElephantFragment.
    private val elephantViewModel by viewModels<ElephantViewModel> {
        ElephantViewModelFactory(elephantFeatureFlags, preferences)
    }

    private val enableSearch = AtomicBoolean()
    // Cleared in onPause; it holds only the subscriptions made in onResume.
    private val pauseDisposable = CompositeDisposable()
    // Cleared in onDestroyView; it holds the subscriptions made while the view exists.
    private val destroyDisposable = CompositeDisposable()
    // Holds only the subscriptions that live while the alternate viewer mode is shown;
    // unloadElephantModel clears it.
    private val elephantDisposable = CompositeDisposable()
    // Receives true in onDestroyView.
    private val destroyedRelay = BehaviorRelay.create<Boolean>()
    // As a behavior relay it keeps the latest sheet size, which centerOnPoint reads synchronously
    // through value.
    private val sheetSizeRelay = BehaviorRelay.create<Size>()
    // A publish relay, so a share request is never replayed to later subscribers; it only combines
    // with the latest user name.
    private val showShareRelay = PublishRelay.create<Boolean>()
    // Replays the latest sheet uid to both the search presenter and the annotation setup
    // subscriber.
    private val sheetUidRelay = BehaviorRelay.create<String>()
    // Fed by the project observable in initializeLayoutAndListeners.
    private val projectRelay = BehaviorRelay.create<Project>()
    // Holds the user's full name, which may be null; combineLatest joins it with share requests in
    // onViewCreated.
    private val userNameRelay = BehaviorRelay.create<String?>()

    // The sheet personality; the elephant context is checked once when the view model is made.
    private val betaBannerViewModel by viewModels<BetaBannerViewModel> {
        betaBannerViewModelFactory.create(
            BetaBannerViewModel.Personality.SheetPersonality(preferences, elephantFeatureFlags),
            BetaBannerValidityCheck(this)
        )
    }

    private val betaBannerViewCompanion by lazy {
        // Created on first use, which also forces creation of betaBannerViewModel.
        BetaBannerViewCompanion(betaBannerViewModel)
    }

    // The current annotation filter is applied to the annotation Mobius loops (as
    // ElephantAnnotationsOverlayPresenter.reloadAnnotations does). With no filter set the loops
    // keep their last filter.
    private val reloadAnnotationHandler = object : AnnotationFilter.ReloadAnnotationsHandler {
        override fun reloadAnnotations() {
            // The reload below does nothing when annotationFilter is null.
            annotationFilter?.run {
                annotationMobius.setSheetViewFilter(toSheetViewFilter())
                annotationParentMobius.action(
                    AnnotationParentMobius.Action.UpdateFilterOptions(
                        AnnotationViewFilter(
                            toFilterOptions(),
                            toMode(),
                            isIssuesOnly()
                        )
                    )
                )
            }
        }

        override fun invalidateAnnotationView() {
            // Only requests a redraw of the annotation view; the loops are left untouched.
            v2AnnotationView?.invalidate()
        }
    }

    // Handed to the recent-sheets dialogs: a chosen sheet is shown keeping the current viewport.
    private val sheetDisplayListener = object : SheetDisplayListener {
        override fun showSheet(sheetName: String) {
            // Uses the fragment's showSheet with its default-less overload, so the current
            // viewport is kept.
            showSheet(sheetName, currentViewport)
        }

        override fun centerOnPoint(point: PointF, radius: Float) {
            this@AcsSheetFragment.centerOnPoint(point, radius)
        }
    }

    /**
     * Reuses the annotation filter fragment found by its tag or creates a new one, commits it,
     * and hands it the annotation reload handler and the current sheet.
     */
    internal fun createAnnotationFilterFragmentIfNecessaryAndCommit() {
        // Looks up the fragment first, so one restored by the child fragment manager is reused
        // instead of duplicated.
        annotationFilterFragment =
            childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?

        if (annotationFilterFragment == null) {
            annotationFilterFragment =
                childFragmentManager.fragmentFactory.instantiate(
                    AnnotationFilterFragment::class.java.classLoader!!,
                    AnnotationFilterFragment::class.java.name
                ) as AnnotationFilterFragment
            // Only a newly made fragment is given the filter here; a restored one received it in
            // initializeAnnotationFilter.
            annotationFilterFragment!!.setAnnotationFilter(annotationFilter)
        }
        // commit() is asynchronous, so the fragment may not be attached yet when the two setters
        // below run.
        commitFilterFragment(
            annotationFilterFragment,
            AnnotationFilterFragment.TAG
        )
        this.annotationFilterFragment!!.setAnnotationLoader(reloadAnnotationHandler)
        this.annotationFilterFragment!!.setSheet(sheet)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Checks each menu id in turn. The export and filters branches don't return, so evaluation
        // continues past them, and for those items the method ends with the superclass's result.
        val itemId = item.itemId
        if (itemId == R.id.sheet_search) {
            sheetSearchPresenter!!.startSearchQueryEditor()
            return true
        }
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (itemId == R.id.menu_export) {
            // This only emits on the share relay. The screenshot sheet opens once a user name has
            // also arrived, through the combineLatest in onViewCreated.
            analytics.snapshots.share(sheet!!)
            showShareRelay.accept(true)
        }
        if (itemId == R.id.menu_filters) {
            // The assets presenter gets the first chance at the filters item. Only when it returns
            // false does the annotation filter drawer toggle, and opening it first makes sure the
            // filter fragment is committed.
            val toggleResult = assetsSheetViewPresenter.requestAssetsFilterDisplay()

            if (!toggleResult) {
                if (drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout!!.closeDrawer(GravityCompat.END)
                } else {
                    createAnnotationFilterFragmentIfNecessaryAndCommit()
                    drawerLayout!!.openDrawer(GravityCompat.END)
                }
            }
        }
        if (itemId == R.id.menu_recent) {
            // The flag chooses between two recent-sheets dialogs. The newer one reports its choice
            // through recentSheetEvents, and the older one through the sheetDisplayListener set
            // when it attaches.
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SHEETS_DECOUPLE)) {
                (
                    childFragmentManager.fragmentFactory.instantiate(
                        ACSRecentSheetsDialogFragment::class.java.classLoader!!,
                        ACSRecentSheetsDialogFragment::class.java.name
                    ) as ACSRecentSheetsDialogFragment
                    )
                    .addFragmentArguments(projectUid, sheet!!)
                    .showAllowingStateLoss(childFragmentManager, ACSRecentSheetsDialogFragment.TAG)
            } else {
                RecentSheetsDialogFragment.newInstance(projectUid, sheet!!)
                    .showAllowingStateLoss(childFragmentManager, RecentSheetsDialogFragment.TAG)
            }

            // Logged for both dialog variants, with the current sheet's uid.
            analytics.acsSheets.viewRecents(sheet!!.uid.uidString)
            return true
        }
        // An empty uid string is passed to the details dialog when no sheet is loaded.
        if (itemId == R.id.menu_sheet_details) {
            (
                childFragmentManager.fragmentFactory.instantiate(
                    SheetDetailDialogFragment::class.java.classLoader!!,
                    SheetDetailDialogFragment::class.java.name
                ) as SheetDetailDialogFragment
                )
                .addFragmentArguments(sheet?.uid?.uidString ?: "")
                .showAllowingStateLoss(childFragmentManager, SheetDetailDialogFragment.TAG)
            return true
        }
        if (itemId == R.id.menu_version) {
            openVersions()
            return true
        }
        if (itemId == R.id.menu_favorite) {
            // Toggles the favorite by collection name, using an empty string when the sheet has
            // none or no sheet is loaded.
            sheetViewerMobius.toggleFavorite(sheet?.collectionName ?: "")
            return true
        }
        if (itemId == R.id.menu_assets_pt_tracking) {
            assetsSheetViewPresenter.toggleAssetsMode()
            return true
        }
        if (itemId == R.id.menu_sheet_compare) {
            // The compare picker gets the current sheet and its display collection name, which may
            // be the ungrouped label.
            analytics.sheetCompare.openMenu(SheetCompareAnalytics.Source.COMPARE)
            val sheetComparePickerDialogFragment =
                SheetComparePickerDialogFragment.getInstance(sheet!!, getSheetCollectionName())
            sheetComparePickerDialogFragment.showAllowingStateLoss(
                childFragmentManager,
                SheetComparePickerDialogFragment::class.java.simpleName
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeLayoutAndListeners(arguments: Bundle, savedInstanceState: Bundle?) {
        // bindViews must run first, because clearButton is lateinit and gets a click listener
        // below.
        bindViews()

        loadingView = requireView().findViewById(R.id.progress_bar)
        // The indicator is visible from the start; the sheet presenter is handed this view below.
        loadingView!!.visibility = View.VISIBLE
        sheetView = requireView().findViewById(R.id.tile_view)
        loupeView = requireView().findViewById(R.id.loupe_view)
        loupeView!!.setSheetView(sheetView)

        // Reports the start and end of each pan to the annotation loop as a dragging flag.
        sheetView.addZoomPanListener(object : SimpleZoomPanListener() {
            override fun onPanBegin(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {
                annotationMobius
                    .action(AnnotationMobius.Action.OnContainingViewDragging(true))
            }

            override fun onPanEnd(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {
                annotationMobius
                    .action(AnnotationMobius.Action.OnContainingViewDragging(false))
            }
        })

        // For each zoom/pan state, sends the scale and the sheet's scaled width, converted to dp,
        // to the annotation loop.
        sheetView.getNewZoomPanStateObservable().subscribe { zoomState ->
            annotationMobius.scaleUpdated(
                zoomState.scale,
                resources.pxToDp(sheetView.scaledWidth).toFloat()
            )
        }.addTo(destroyDisposable)

        // Long press is disabled. onTouchSheet feeds every sheet touch to this detector, and the
        // listener overrides only scroll.
        detector = GestureDetector(requireContext(), SimpleGestureListener()).apply {
            setIsLongpressEnabled(false)
        }

        // The project lookup runs on the io scheduler, is mapped to the app model there, and is
        // delivered on the ui scheduler.
        val projectObservable: Observable<Project> = projectRepository
            .observeProjectWithUid(projectUid)
            .toObservable()
            .subscribeOn(ioScheduler)
            .map { ProjectModelToApp(it) }
            .observeOn(uiScheduler)

        projectObservable.subscribe { project ->
            projectRelay.accept(project)
        }.addTo(destroyDisposable)

        // The initial scale is applied only on first creation. After recreation, loadState passes
        // the saved focus point instead.
        val initialLoad = savedInstanceState == null
        // Whenever the presenter gets a sheet with its project, setSheetWithProject runs before
        // the header text update, because that update reads this.sheet.
        sheetPresenter = AcsSheetPresenter(
            shouldSetInitialScale = initialLoad,
            sheetView2 = sheetView,
            attachElephantViewable = AttachElephantModelReference(this),
            loadingView = loadingView!!,
            context = requireContext(),
            menuStream = menuPresenter.menuStream,
            stateStream = sheetViewerMobius.renderDataStream.map { it.sheetLoadingState },
            betaBannerViewModel = betaBannerViewModel,
            uiEffectStream = sheetViewerMobius.uiEffects(),
            disposables = destroyDisposable,
            sheetWithProjectListener = { sheetWithProject ->
                setSheetWithProject(sheetWithProject)
                setupVersionAndCollectionText()
            }
        )

        // Each touch and fling of the sheet view is routed to onTouchSheet and onFlingSheet for
        // the life of the view.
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

        // A stub holder, so the not-current badge is inflated only when first shown.
        sheetNotCurrentBadgeHolder = ViewStubHolder(
            requireView().findViewById<ViewStub>(R.id.not_current)
        )
        setupFilterPopup()
        menuHelper = DropdownMenuHelper(requireContext())

        drawerLayout = requireView().findViewById(R.id.drawer_layout)
        // Locked closed, so the filter drawer can't be swiped open; it opens only from the filters
        // menu item.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // no-op
            }

            override fun onDrawerOpened(drawerView: View) {
                if (drawerView.id == R.id.filter_drawer) {
                    analytics.annotationFilters.openDrawer(sheet!!)
                }
                // Unlocked while open so it can be swiped shut, and locked again on close.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                if (drawerView.id == R.id.filter_drawer) {
                    analytics.annotationFilters.exitDrawer(sheet!!)
                }
                // Closing the drawer also dismisses any keyboard the filter fields opened.
                hideKeyboard(true)
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {
                // no-op
            }
        })

        clearButton.setOnClickListener {
            analytics.annotationFilters.clear(sheet!!, AnnotationFilterAnalytics.ClearFilterSource.drawer)
            clearFilters()
        }

        bluntWidget = ActiveSearchWidget(requireContext())
        sheetSearchResultBib = requireView().findViewById(R.id.search_results_bib)

        // Filters are supplied through lambdas, so each search reads the current sheet's
        // collection uid and the stored sheet order at the moment it runs.
        sheetSearchPresenter = AcsSheetSearchPresenter(
            fragment = this,
            savedStateRegistry = savedStateRegistry,
            bluntWidget = bluntWidget!!,
            sheetSearchResultBib = sheetSearchResultBib!!,
            overlayView = requireView()
                .findViewById<SheetSearchMatchOverlay>(R.id.sheet_search_match_overlay),
            getFilterWithQuery = { query -> updateSheetFilterCollectionUid(getFilterWithQuery(query)) },
            getDefaultFilterWithQuery = { updateSheetFilterCollectionUid(getDefaultFilterWithQuery()) },
            getSheetOrder = { sheetOrder },
            getSupportActionBar = { (requireActivity() as AppCompatActivity).supportActionBar },
            sheetActivityMenuPresenter = menuPresenter,
            searchAnalytics = searchAnalytics,
            acsSearchAnalytics = acsSheetAnalytics,
            sheetActivityViewModel = sheetActivityViewModel,
            projectUidRelay = Observable.just(projectUid.uidString),
            sheetUidRelay = sheetUidRelay,
            sheetViewableRepository = sheetViewableRepository,
            sheetTextRepository = sheetTextRepository,
            syncStateStorage = syncStateStorage,
            getCollectionName = { getSheetCollectionName() }
        )

        // Observes the view's lifecycle, not the fragment's, so it follows view recreation.
        viewLifecycleOwner.lifecycle.addObserver(sheetSearchPresenter!!)
        requireView().findViewById<View>(R.id.touchOverlay)
            .setOnTouchListener { _, _ ->
                if (sheetSearchPresenter!!.isShowingQueryEditor) {
                    sheetSearchPresenter!!.endSearchAndKeepQuery()
                }
                false
            }

        // When navigation is disabled, arrow enablement and the navigation-enabled flag are never
        // updated from the nav state.
        if (!isNavigationDisabled) {
            listenToHorizontalNavigationChanges()
        }

        // Needs sheetView from above and the bottom sheets bound in onCreateView, so it runs last
        // among the view setup.
        setupV2Annotation(arguments)

        // Behind this flag, viewer mode changes from the banner are collected only while the
        // lifecycle is at least started, with duplicates dropped, and applied through the
        // collector.
        if (elephantFeatureFlags.canViewSheetPdfs) {
            lifecycleScope.launch {
                betaBannerViewModel
                    .state
                    .flowWithLifecycle(lifecycle)
                    .let { PreferredViewerModeFlow(it) }
                    .distinctUntilChanged()
                    .collect(ViewerModeCollector(this@AcsSheetFragment))
            }

            // Every BetaEnabled event is logged with its enabled value for as long as the
            // lifecycle scope lives.
            betaBannerViewModel.events.filterIsInstance<BetaBannerViewModel.Event.BetaEnabled>()
                .onEach { event ->
                    analytics.sheetAnalytics.sheetBetaBannerEnabled(
                        enabled = event.enabled
                    )
                }.launchIn(lifecycleScope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the alternate mode is already preferred, it is initialized before loadState so
        // mapLoadingOptions can include its loader.
        val mode = betaBannerViewModel.state.value.preferredViewerMode
        if (mode == BetaBannerViewModel.ViewerMode.ELEPHANT) {
            ensureElephantInitialized()
        }
        // The menu presenter follows the view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(menuPresenter)

        // Must come before loadState, because initializeAnnotationFilter calls the assets
        // presenter.
        prepareAssetsPresenter()

        // An issue-annotation update reapplies the current annotation filter, and creating one
        // hides the issue tooltip container. The other events are ignored here.
        annotationParentMobius.eventRelay
            .subscribe { event ->
                when (event) {
                    is AnnotationParentMobius.Event.CreateIssueAnnotation -> issuesToastContainer?.visibility = View.GONE
                    is AnnotationParentMobius.Event.UpdateIssueAnnotation -> reloadAnnotationHandler.reloadAnnotations()
                    is AnnotationParentMobius.Event.ViewEvent.ZoomToMarkupPoint -> Unit
                    is AnnotationParentMobius.Event.SurfaceUidAndBaseEntityIdObtained -> Unit
                    is AnnotationParentMobius.Event.ReportAssetBulkChangesApplied -> showBulkChangesApplied(event)
                }
            }.addTo(destroyDisposable)

        linkListMobius.eventRelay
            .subscribe {
                // Manage Links first closes the active bottom sheet, then opens the manage-links
                // view for that annotation.
                if (it is LinkListMobius.LinkListEvent.ManageLinks) {
                    annotationParentMobius.action(
                        AnnotationParentMobius.Action.UpdateBottomSheet(AnnotationParentMobius.ActiveBottomSheet.None)
                    )
                    annotationBottomSheetMobius.showManageLinks(it.annotationUid)
                }
            }.addTo(destroyDisposable)

        // Sheets chosen in the newer recent-sheets dialog are shown with the current viewport
        // kept.
        recentSheetEvents.events
            .ofType(ACSRecentSheetsDialogFragment.Event.OnOpenSheet::class.java)
            .subscribe { event ->
                sheetDisplayListener.showSheet(event.uid)
            }.addTo(destroyDisposable)

        // initializeLayoutAndListeners creates sheetView and the presenters, so the arrow
        // callbacks and the first load come after it.
        initializeLayoutAndListeners(requireArguments(), savedInstanceState)
        setNavArrowCallbacks()
        loadState(requireArguments(), savedInstanceState)

        // The navigation arrows hide while any annotation bottom sheet is open.
        // distinctUntilChanged means the visibility is set only when it flips.
        annotationParentMobius.renderDataStream
            .map { renderData ->
                if (renderData.activeBottomSheet != AnnotationParentMobius.ActiveBottomSheet.None) View.GONE else View.VISIBLE
            }
            .distinctUntilChanged()
            .subscribe { displayMode ->
                this.view?.findViewById<View>(R.id.navigatePrevious)?.visibility = displayMode
                this.view?.findViewById<View>(R.id.navigateNext)?.visibility = displayMode
            }.addTo(destroyDisposable)

        // The zoom controls container is visible only while no annotation bottom sheet is open.
        annotationParentMobius.renderDataStream
            .map { renderData -> renderData.activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.None }
            .distinctUntilChanged()
            .subscribe { showZoomControls ->
                this.view?.findViewById<View>(R.id.plugin_toolbar_container)?.isVisible = showZoomControls
            }.addTo(destroyDisposable)

        // Keyed on the not-current flag, so the dialog logic runs only when that flag changes.
        sheetViewerMobius.renderDataStream
            .map { render -> render.isSheetNotCurrent }
            .distinctUntilChanged { model -> model.isSheetNotCurrent }
            .subscribe { model ->
                handleIsSheetNotCurrent(model)
            }.addTo(destroyDisposable)

        // Subscribed on io and delivered on the main thread, where getFullName reads resources.
        userViewModel
            .user
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                userNameRelay.accept(it.getFullName(resources))
            }.addTo(destroyDisposable)

        // combineLatest emits only after both relays hold a value, then again on each new value of
        // either. So each share request opens the screenshot sheet with the latest user name.
        Flowables
            .combineLatest(userNameRelay.toFlowable(BackpressureStrategy.LATEST), showShareRelay.toFlowable(BackpressureStrategy.LATEST))
            .subscribe {
                openScreenshot(it.first)
            }.addTo(destroyDisposable)

        val betaBannerView = view.findViewById<ComposeView>(R.id.betaBanner)
        // The banner is composed only if the layout contains the betaBanner view.
        betaBannerView?.setContent {
            betaBannerViewCompanion.BetaBanner()
        }
    }

    private fun handleViewVisibilityForEnteringPTMode() {
        // Hides the compare menu item and the clear-filters button.
        sheetCompareMenuItem?.isVisible = false
        clearButton!!.visibility = View.GONE
    }

    internal fun selectViewerMode(viewerMode: BetaBannerViewModel.ViewerMode) {
        when (viewerMode) {
            // Switching back hides the alternate view and unloads its model. An exception from the
            // unload is only logged, so the annotation view is still shown.
            BetaBannerViewModel.ViewerMode.OTHER -> {
                elephantView?.visibility = View.GONE
                v2AnnotationView?.visibility = View.VISIBLE

                try {
                    unloadElephantModel()
                } catch (err: Throwable) {
                    Timber.e(err)
                }
            }

            BetaBannerViewModel.ViewerMode.ELEPHANT -> {
                // With an invalid context, this flips the banner mode and returns without
                // inflating or showing the alternate view.
                if (!elephantContext.get().isValid) {
                    betaBannerViewModel.switchMode()
                    return
                }

                ensureElephantInitialized()

                // The stub is inflated only on the first switch; later switches reuse the inflated
                // view.
                elephantView = elephantView ?:
                requireView().findViewById<ViewStub>(R.id.elephantStub).inflate() as? ElephantView
                // The render context is null until the view model reaches its initialized state.
                elephantView?.renderContext = elephantViewModel.ifInitialized(null) {
                    (it as ElephantViewModel.ViewState.Initialized).renderContext
                }
                elephantView?.setBackgroundColor(requireView().resources.getColor(R.color.charcoal_300))
                elephantView?.visibility = View.VISIBLE

                // Each layout change or zoom/pan state resyncs the alternate view's scroll with
                // the sheet view. combineLatest waits for one of each before the first sync.
                elephantView?.let { ev ->
                    Observables
                        .combineLatest(
                            ev.layoutChanges(),
                            sheetView!!.newZoomPanStateObservable
                        )
                        .doOnNext { (_, zoomPanState) ->
                            elephantViewModel.ifInitialized { ScrollViewSyncer(zoomPanState, this@AcsSheetFragment)(it as ElephantViewModel.ViewState.Initialized) }
                        }
                        .subscribe()
                        .addTo(elephantDisposable)
                }

                // With markup JSON support, the annotation view stays in the layout but is
                // invisible. Annotation render data is sampled every 30 ms, serialized on the
                // sampling scheduler, and any non-blank JSON is handed to the render context on
                // the main thread. Without support, the annotation view stays visible.
                if (elephantFeatureFlags.canUseMarkupsJson) {
                        v2AnnotationView?.visibility = View.INVISIBLE
                        annotationParentMobius
                            .renderDataStream
                            .sample(30, TimeUnit.MILLISECONDS)
                            .map { renderData -> SerializeSceneGroup(renderData)() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { json ->
                                if (!json.isBlank()) {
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

	// Read from the repository on every access, so search and navigation always get the stored
	// order at call time.
	private val sheetOrder: SheetOrder
		get() = SheetOrderRepo.getRepo(requireContext()).sheetOrder

	/**
	 * "Use annotation V2"
	 */
	private fun setupV2Annotation(intentExtras: Bundle) {
		// Sets a process-wide annotation setting, not one local to this fragment.
		annotationParentMobius.setTextMeasurementCallbackFn()
		global.settings.showStampMoveIcon = true

		// Each new sheet size rebuilds the coordinate mapper, hands it to the annotation view, and
		// updates the annotation surface dimensions.
		sheetSizeRelay.subscribe { size: Size ->
			Timber.d("Current sheet size is… $size")
			sheetCoordinateMapper = SheetCoordinateMapper(size, sheetView!!)
			v2AnnotationView?.sheetCoordinateMapper = sheetCoordinateMapper
			annotationMobius.setSurfaceDimens(size)
		}.addTo(destroyDisposable)

		// When the uid differs from the parent loop's surface, any open annotation bottom sheet is
		// closed before the loops switch to the new sheet.
		sheetUidRelay.subscribe { uid: String ->
			if (uid != annotationParentMobius.currentState.surfaceUid) {
				annotationParentMobius.action(
					AnnotationParentMobius.Action.UpdateBottomSheet(AnnotationParentMobius.ActiveBottomSheet.None)
				)
			}
			annotationMobius.setSurfaceUid(uid)
			annotationParentMobius.setViewableInfo(
				AnnotationViewableInfo(SurfaceUid(uid), SurfaceType.ACC_SHEET, uid, null, null, null)
			)

			// The history set uid comes from this.sheet, which setSheetWithProject assigns before
			// it pushes the uid.
			sheet?.historySetUid?.uidString?.let {
				annotationParentMobius.setHistorySetUid(it)
			}
			annotationsAnalytics.analyticsEntityInfo = (
				V2AnnotationsAnalytics.AnalyticsEntityInfo(
					uid,
					EntityType.SHEET,
					V2AnnotationsAnalytics.FileExtension.DEFAULT.type
				)
			)
		}.addTo(destroyDisposable)

		// These are deep-link extras. A markup selection needs both the uid and the JSON url state
		// and hides the sheet buttons, while a navigation reason needs only the uid.
		val uid = intentExtras.getString("uid")
		val jsonUrlState = intentExtras.getString("select_markup_json")
		val navigationReason: NavigationReason? =
			intentExtras.getParcelable("navigation_reason")
		if (uid != null && jsonUrlState != null) {
			sheetActivityViewModel.setSheetButtonsVisible(false)
			annotationParentMobius.setInitialSelection(UrlState.parse(jsonUrlState))
		}
		if (uid != null && navigationReason != null) {
			applyNavigationReason(navigationReason, uid)
		}

		// Markup zoom requests center on the point at scale 3.375.
		annotationParentMobius.eventRelay.subscribe { event ->
			if (event is AnnotationParentMobius.Event.ViewEvent.ZoomToMarkupPoint) {
				centerOnPoint(event.point, 3.375f)
			}
		}.addTo(destroyDisposable)

		annotationParentMobius.renderDataStream.subscribe {
			// Kotlin binds && tighter than ||. The loupe therefore finishes when no measurement
			// tool or measurement edit is active, or when a poly measure tool is active without a
			// handle being dragged.
			if (!isMeasurementToolActive && !isMeasurementEditActive
				|| isPolyMeasureToolActive && !isPolyMeasureDragging) {
				loupeView?.trackTouch(AnnotationEditEvent.Done)
			}
			// The links preview is shown for the link preview sheet and hidden when none is
			// active; any other sheet leaves it as it is.
			val activeBottomSheet = annotationParentMobius.currentState.activeBottomSheet
			if (activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.LinkPreview) {
				showLinksPreview()
			} else if (activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.None) {
				hideLinksPreview()
			}
		}.addTo(destroyDisposable)

		// Both bottom sheets are made visible here, after the subscriptions that drive them are in
		// place.
		v2AnnotationBottomSheet!!.visibility = View.VISIBLE
		issuesBottomSheet!!.visibility = View.VISIBLE
		setupAnnotationToolbar()
		setupSelectAllButtons()
	}

	private fun setSheetWithProject(sheetWithProject: SheetWithProject) {
		val sheet: SheetViewable = sheetWithProject.sheet
		val project: Project = sheetWithProject.project
		// Reset filter on project change
		if (getSheetFilter().projectUid != project.uid) {
			clearSheetFilter()
		}
		this.project = sheetWithProject.project
		// Records this sheet as the last one opened and stamps its last-viewed time.
		preferences.lastSheetUid = sheet.uid.uidString
		sheetLastViewedUpdater.update(sheet, System.currentTimeMillis())
		val sheetTitle = getString(
			R.string.sheet_activity_title,
			sheet.name,
			sheet.versionName
		)
		val toolbar = requireActivity().findViewById<AlloyToolbar>(AlloyR.id.toolbar)
		toolbar.title = sheetTitle
		// Requires annotationFilter, which initializeAnnotationFilter creates during loadState.
		annotationFilter!!.resetFilter("sheet", sheet.uid.uidString)
		annotationFilterFragment?.setSheet(sheet)
		reloadAnnotationHandler.reloadAnnotations()
		// The previous sheet is captured before the assignment, so the history-set comparison
		// below sees the old value. reloadHorizontalNavigation has to follow the assignment
		// because it reads this.sheet.
		val previousSheet = this.sheet
		this.sheet = sheet
		// The size is pushed before the uid, so the coordinate mapper and surface size are updated
		// before the annotation loops switch surfaces.
		sheetSizeRelay.accept(sheet.actualSize)
		sheetUidRelay.accept(sheet.uid.uidString)
		reloadHorizontalNavigation()
		// Staying within the same history set only dispatches SetUpAndDownSheets. A first sheet,
		// or one from another history set, fetches that set's items.
		if (previousSheet != null && previousSheet.historySetUid == sheet.historySetUid) {
			sheetViewerMobius.dispatch(SheetNavAction.SetUpAndDownSheets)
		} else {
			sheetViewerMobius.dispatch(
				SheetNavAction.FetchHistorySetItems(
					sheet.historySetUid
				)
			)
		}
	}

	private fun setupVersionAndCollectionText() {
		// The local holds the sheet's collection uid. Without one, the header and toolbar are left
		// untouched.
		val projectUid = this.sheet?.collectionUid
		val collectionName: CharSequence? = this.sheet?.collectionName
		val versionName: String? = this.sheet?.versionName
		val orientation = resources.configuration.orientation
		val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
		if (projectUid != null) {
			// In portrait, the name and the version with optional collection go in the in-layout
			// header, and the toolbar title is emptied. For example, a sheet with version "Rev 2"
			// and an empty collection name shows just "Rev 2".
			if (isPortrait) {
				sheetNumber?.text = this.sheet?.name
				versionAndCollection?.text = if (collectionName?.isNotEmpty() == true) {
					getString(
						R.string.acs_sheet_name_version_collection_header_portrait,
						versionName,
						collectionName
					)
				} else {
					versionName
				}

				requireActivity().findViewById<AlloyToolbar>(AlloyR.id.toolbar).title = ""
			} else {
				// In landscape, the toolbar carries the name as its title and the version, plus
				// the collection when non-empty, as its subtitle.
				requireActivity().findViewById<AlloyToolbar>(AlloyR.id.toolbar).title = this.sheet?.name

				val orientationSubtitle = if (collectionName?.isNotEmpty() == true) {
					getString(
						R.string.acs_sheet_name_version_collection_toolbar_subtitle_landscape,
						this.sheet?.versionName,
						this.sheet?.collectionName
					)
				} else {
					getString(
						R.string.acs_sheet_name_version_toolbar_subtitle_landscape,
						this.sheet?.versionName
					)
				}

				requireActivity().findViewById<AlloyToolbar>(AlloyR.id.toolbar).subtitle = orientationSubtitle
			}
		}
	}

    override fun onAttach(context: Context) {
        // The callbacks are registered before super.onAttach. Child fragments restored from saved
        // state attach later, in onCreate, so they already receive their listeners and loops.
        setHasOptionsMenu(true)
        setupChildFragmentListeners()
        super.onAttach(context)
    }

    /**
     * Hands listeners and shared dependencies to child fragments as they attach.
     */
    private fun setupChildFragmentListeners() {
        // The true flag makes this recursive, so fragments nested inside child fragments are
        // handled too.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // All three dialogs route the chosen sheet to showSheet with the current viewport.
                if (f is RecentSheetsDialogFragment) {
                    f.sheetDisplayListener = sheetDisplayListener
                } else if (f is SheetNotCurrentDialogFragment) {
                    f.setListener { s -> showSheet(s, currentViewport) }
                } else if (f is SheetVersionDialogFragment) {
                    f.setListener { sheetUid -> showSheet(sheetUid, currentViewport) }
                }

                // Each interface is checked separately, so a fragment implementing several of them
                // receives every matching loop.
                if (f is AnnotationMobiusConsumer) {
                    f.annotationMobius = annotationMobius
                }

                if (f is AnnotationParentMobiusConsumer) {
                    f.annotationParentMobius = annotationParentMobius
                }

                if (f is AnnotationBottomSheetMobiusConsumer) {
                    f.annotationBottomSheetMobius = annotationBottomSheetMobius
                }

                if (f is IssuesBottomSheetMobiusConsumer) {
                    f.issuesBottomSheetMobius = issuesBottomSheetMobius
                }

                if (f is LinkListMobiusConsumer) {
                    f.linkListMobius = linkListMobius
                }

                if (f is AnnotationEditDetailMobiusConsumer) {
                    f.annotationEditDetailMobius = annotationEditDetailMobius
                }

                if (f is NavControllerConsumer) {
                    f.navController = findNavController()
                }
            }
        }, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super inflates the layout id given to the Fragment constructor, so the result is not
        // null here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        requireActivity().intent?.let {
            // Read here, before onViewCreated checks it. A missing extra counts as navigation
            // enabled.
            isNavigationDisabled = it.getBooleanExtra("disable_navigation", false)
        }

        v2AnnotationToastContainer = view.findViewById(R.id.v2AnnotationToastContainer)
        v2AnnotationView = view.findViewById(R.id.v2_annotation_view)
        // The views get their dependencies here, before the wiring in onViewCreated needs them.
        v2AnnotationView?.setDependencies(v2AnnotationViewDependenciesFactory.create(annotationMobius))
        v2AnnotationView?.setToastContainer(object : ToastContainer {
            override fun getViewForToast(): View {
                // The toast container is bound just above, before any toast can be requested.
                return v2AnnotationToastContainer!!
            }
        })
        issuesToastContainer = view.findViewById(R.id.issueToastContainer)
        v2AnnotationView?.setEditBoundEntityListener(object : EditBoundEntityListener {
            override fun editBoundEntityAnnotation(annotation: PgbsAnnotation) {
                // Only issue-bound annotations open an editor; other bound types do nothing.
                when (annotation.boundEntityType) {
                    BoundEntityType.ISSUE -> showIssueEditActivity(annotation)
                    else -> {}
                }
            }
        })
        v2AnnotationView?.setPopupContainer(view.findViewById(R.id.actionHolder))
        annotationToolbar = view.findViewById(R.id.annotationToolbar)
        v2AnnotationBottomSheet = view.findViewById(R.id.v2_annotation_edit_bottom_sheet)
        // The bottom sheets get the child fragment manager, so fragments they open are children of
        // this fragment.
        v2AnnotationBottomSheet?.setDependencies(v2AnnotationBottomSheetDependenciesFactory.create(childFragmentManager, annotationBottomSheetMobius))
        issuesBottomSheet = view.findViewById(R.id.issues_bottom_sheet)
        issuesBottomSheet?.setDependencies(issuesBottomSheetDependenciesFactory.create(childFragmentManager, issuesBottomSheetMobius))
        linksPreviewBottomSheet = view.findViewById(R.id.links_preview_bottom_sheet)
        linksPreviewBottomSheet?.setDependencies(linksPreviewBottomSheetDependenciesFactory.create(annotationParentMobius, linkListMobius))
        sheetNumber = view.findViewById(R.id.sheetNumber)
        versionAndCollection = view.findViewById(R.id.versionAndCollection)
        return view
    }

    private fun ensureElephantInitialized() {
        try {

            // Called from onViewCreated when the alternate mode is preferred, and again on each
            // switch to it. The state directory is created if missing.
            elephantViewModel.initialize(
                    elephantContext.get(),
                    getStateDir(),
                    profilingReportReceiver,
                    exceptionHandler,
                    NoOpElephantAnalyticsReceiver(),
                    NoOpPinAnalytics(),
                    NoOpPinDataSourceFactory
            )
        } catch (e: Throwable) {
            // Any failure is logged and reported to the beta banner view model instead of
            // propagating.
            Timber.e(e, "Error encountered while initializing elephant")
            betaBannerViewModel.elephantErrorEncountered()
        }
    }

    private fun unloadElephantModel() {
        // Stops the scroll sync and markup subscriptions before the model is unloaded.
        elephantDisposable.clear()
        elephantViewModel.ifInitialized { UnloadElephantModelAction(it as ElephantViewModel.ViewState.Initialized) }
    }

    internal fun attachElephantModel(viewable: Viewable?) {
        elephantViewModel.ifInitialized { (it as ElephantViewModel.ViewState.Initialized).renderContext.viewable = viewable }
    }

    private fun updateSheetFilterCollectionUid(sheetFilter: SheetFilter): SheetFilter {
        // Mutates and returns the same filter. With no sheet, or an empty collection uid, the
        // filter is returned unchanged.
        if (sheet != null && !sheet!!.collectionUid.isNullOrEmpty()) {
            sheetFilter.setSheetCollectionUid(sheet!!.collectionUid)
        }

        return sheetFilter
    }

    private fun getSheetCollectionName(): String {
        // Example: collection uid "c1" with an empty name returns the ungrouped label, while an
        // empty uid and empty name return an empty string.
        val collectionUid = sheet?.collectionUid ?: ""
        var sheetCollectionName = sheet?.collectionName ?: ""
        // A sheet with a collection uid but no collection name is shown as ungrouped.
        if (sheetCollectionName.isEmpty() && collectionUid.isNotEmpty()) {
            sheetCollectionName = requireContext().getString(R.string.collection_ungrouped)
        }
        return sheetCollectionName
    }

    /**
     * Bind the views
     */
    private fun bindViews() {
        // All these views are looked up in the inflated layout; clearButton is lateinit and must
        // be bound before its listener is set.
        sheetNav = requireView().findViewById(R.id.sheet_nav)
        arrowLeft = requireView().findViewById(R.id.arrow_left)
        arrowRight = requireView().findViewById(R.id.arrow_right)
        clearButton = requireView().findViewById(R.id.clearFilters)
        selectAllContextualButtons = requireView().findViewById(R.id.select_all_contextual_buttons)
    }

    private fun setupAnnotationToolbar() {
        annotationToolbar?.setContent {
            AlloyTheme { AnnotationToolbar(toolbarViewModel) }
            // This check runs inside the composition, and the onboarding toast's dismissal records
            // the preference so later checks skip it.
            if (preferences.shouldShowMarkupFavoriteToolOnboarding()) {
                v2AnnotationView?.showFavoriteToolFeatureToast {
                    preferences.dismissMarkupFavoriteToolOnboarding()
                }
            }
        }
    }

    private fun applyNavigationReason(navigationReason: NavigationReason, sheetUid: String) {
        // Issue creation hides the toolbars and sheet buttons, then selects the issue stamp tool
        // for that issue.
        if (navigationReason is NavigationReason.CreateIssueAnnotation) {
            sheetActivityViewModel.setToolbarsAndSheetButtonsVisible(false)
            createIssueAnnotation(sheetUid, navigationReason.issueUid, navigationReason.issueTitle)
        } else if (navigationReason is NavigationReason.OpenAssetMarkup) {
            // Entering assets mode waits until the view lifecycle is at least started.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStarted {
                    assetsSheetViewPresenter.enterAssetsMode()
                }
            }
        }
        // The arguments survive recreation, so removing the reason keeps it from being applied
        // again on a recreated view.
        requireArguments().remove(NAVIGATION_REASON)
    }

    private fun createIssueAnnotation(sheetUid: String, issueUid: String, issueTitle: String) {
        annotationMobius.setSurfaceUid(sheetUid)
        // Selects the issue stamp creation tool bound to the existing issue, with its uid and
        // title.
        annotationParentMobius.action(AnnotationParentMobius.Action.CreationToolSelected(Tools.issueStamp, BoundEntityType.ISSUE, AnnotationBoundEntityPayload.ExistingIssuePayload(issueUid, issueTitle, null)))
        issuesToastContainer?.setContent {
            // Dismissing the tooltip replaces the container's content with nothing.
            DismissableToastView(R.string.tooltip_issue_annotation) {
                issuesToastContainer?.setContent {}
            }
        }
    }

    private fun showLinksPreview() {
        // Shows the preview only for a single selected annotation that has at least one link;
        // otherwise nothing changes.
        val selectedAnnotations = annotationParentMobius.currentState.singleSelectedAnnotation
        selectedAnnotations?.let { annotation: PgbsAnnotation ->
            val links = annotation.links
            if (!links.isNullOrEmpty()) {
                val coordinatorLayoutParams = linksPreviewBottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams
                // let runs even when the params are null. The is-check then fails, and nothing
                // happens.
                coordinatorLayoutParams?.behavior.let { behavior ->
                    if (behavior is StaticStandardBottomSheetBehavior) {
                        behavior.show()
                    }
                }
            }
        }
    }

    private fun hideLinksPreview() {
        val coordinatorLayoutParams = linksPreviewBottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams
        // As in showLinksPreview, anything other than the static behavior leaves the sheet alone.
        coordinatorLayoutParams?.behavior.let { behavior ->
            if (behavior is StaticStandardBottomSheetBehavior) {
                behavior.hide()
            }
        }
    }

    private fun showIssueEditActivity(annotation: PgbsAnnotation) {
        annotation.boundEntityId?.let {
            // Both flags must be on for the in-place details sheet; otherwise the issue details
            // activity is started in edit mode.
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_TEMPLATES) &&
                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_DETAILS_BOTTOM_SHEET)
            ) {
                issuesBottomSheetMobius.showIssueDetailsFragment(it)
            } else {
                startActivity(
                    IssuesActivity.getLaunchIntentForIssueDetails(
                        requireContext(),
                        projectUid.uidString,
                        it,
                        true
                    )
                )
            }
        } ?: Timber.w("Trying to edit an issue with a null Uid. Need to save to the db and get the Uid first")
    }

    private fun setupFilterPopup() {
        filterPopupHolder = ViewStubHolder<View>(requireView().findViewById<View>(R.id.filter_popup) as ViewStub)
        // Runs once, when the badge is first inflated. It binds the text and close button and sets
        // the popup flag to false until showFilterPopup sets it from the filter.
        filterPopupHolder!!.onInflateListener = ViewStub.OnInflateListener { _, inflated ->
            filterText = inflated.findViewById(R.id.filterPopupText)
            val filterClose = inflated.findViewById<View>(R.id.filterButtonClose) as AlloyImageView
            // Closing the badge logs the clear with the badge as its source, then resets the
            // filters as the drawer's clear button does.
            filterClose.setOnClickListener {
                val annotationFilters = analytics.annotationFilters
                annotationFilters.clear(sheet!!, AnnotationFilterAnalytics.ClearFilterSource.badge)
                clearFilters()
            }
            sheetActivityViewModel.setFilterPopupEnabled(false)
        }
    }

    internal fun showFilterPopup(annotationCount: Int) {
        val filterSet = annotationFilter!!.isFilterSet
        // Invalidating the menu reruns onPrepareOptionsMenu, which refreshes the filter indicator.
        // The text renders the count, for example 12, through HTML formatting.
        requireActivity().invalidateOptionsMenu()
        sheetActivityViewModel.setFilterPopupEnabled(filterSet)
        filterText?.text = Utils.fromHtml(getString(R.string.filter_popup_text, annotationCount))
    }

    internal fun setDoubleTapEnabled(doubleTapEnabled: Boolean) {
        // Forwards to the sheet view.
        sheetView?.setDoubleTapEnabled(doubleTapEnabled)
    }

    private fun loadState(arguments: Bundle, state: Bundle?) {
        // The annotation filter is restored or read first, so it exists before any sheet arrives.
        initializeAnnotationFilter(state)
        if (state != null) {
            // Restored under the same key string that onSaveInstanceState writes through
            // NOT_CURRENT_DIALOG_SHOWN_KEY.
            haveDisplayedNotCurrent = state.getBoolean(HAVE_DISPLAYED_NOT_CURRENT)
        }
        // Saved state wins over arguments, and the argument keys are removed afterwards. Example:
        // first open with uid "A" loads A. onResume's later call reads a null uid and a null
        // history set uid, and loads nothing whether or not a sheet is set.
        val uid = if (state != null) state.getString(UID) else arguments.getString(UID)
        arguments.remove(UID)
        val historySetUid = if (state != null) state.getString(HISTORY_SET_UID) else arguments.getString(HISTORY_SET_UID)
        arguments.remove(HISTORY_SET_UID)
        if (uid == null && historySetUid == null && sheet == null) {
            return
        }
        if (uid != null) {
            // A uid takes priority over a history set uid. Both load with the resolved viewport
            // and the current viewer mode's options.
            sheetViewerMobius.loadBySheetUid(uid, getViewportOrFocus(requireArguments(), state), mapLoadingOptions())
        } else {
            historySetUid?.let {
                sheetViewerMobius.loadByHistorySetUid(it, getViewportOrFocus(requireArguments(), state), mapLoadingOptions())
            }
        }
    }

    // HAVE_DISPLAYED_NOT_CURRENT and NOT_CURRENT_DIALOG_SHOWN_KEY hold the same string, so the
    // value saved under one is read back under the other. UID and FILTER_KEY likewise match the
    // literal keys read in loadState and initializeAnnotationFilter.
    companion object {

        private const val UID = "uid"
        private const val HISTORY_SET_UID = "history_set_uid"

        /**
         * Matches the "navigation_reason" key that setupV2Annotation reads and
         * applyNavigationReason removes.
         */
        const val NAVIGATION_REASON = "navigation_reason"

        private const val HAVE_DISPLAYED_NOT_CURRENT = "have_displayed_not_current"

        private const val FILTER_KEY = "annotation_filter"
        private const val NOT_CURRENT_DIALOG_SHOWN_KEY = "have_displayed_not_current"
    }

    override fun onResume() {
        super.onResume()

        // Picks up a uid or history set uid placed in the arguments since the last load; usually
        // loadState has already removed both.
        val intent = requireArguments()
        loadState(intent, null)

        // Registration on the event bus lasts until onPause, so maintenance events are handled
        // only while resumed.
        IxleBexApp.bus.register(this)
        // Each visibility subscription below goes into pauseDisposable and lasts only until
        // onPause.
        sheetActivityViewModel.sheetNavigationVisibility()
            .subscribe { isVisible ->
                sheetNav!!.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            .addTo(pauseDisposable)
        sheetActivityViewModel.sheetCompareVisibility()
            .subscribe(
                { isVisible -> sheetCompareMenuItem?.setVisible(isVisible) },
                Timber::e
            )
            .addTo(pauseDisposable)
        sheetActivityViewModel.searchBibVisibility()
            .subscribe { isVisible ->
                sheetSearchResultBib!!.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            .addTo(pauseDisposable)
        sheetActivityViewModel.filterActiveVisibility()
            .subscribe { showFilterIndicator ->
                if (showFilterIndicator) {
                    filterPopupHolder!!.show()
                } else {
                    filterPopupHolder!!.hide()
                }
            }
            .addTo(pauseDisposable)
        sheetActivityViewModel.sheetOutOfDateVisibility()
            .subscribe { sheetOutOfDate ->
                if (sheetOutOfDate) {
                    sheetNotCurrentBadgeHolder!!.show()
                } else {
                    sheetNotCurrentBadgeHolder!!.hide()
                }
            }
            .addTo(pauseDisposable)

        sheetActivityViewModel.annotationToolbarVisibility()
            .subscribe { isToolbarVisible ->
                annotationToolbar?.visibility = if (isToolbarVisible) View.VISIBLE else View.GONE
            }
            .addTo(pauseDisposable)
        sheetActivityViewModel.menuToolbarVisibility()
            .subscribe { isVisible ->
                menuPresenter.setMenuItemsVisibility(isVisible)
            }
            .addTo(pauseDisposable)

        // Reapplies the current annotation filter to the loops on every resume.
        reloadAnnotationHandler.reloadAnnotations()
    }

    override fun onPause() {
        // This undoes the bus registration and the subscriptions made in onResume.
        IxleBexApp.bus.unregister(this)
        pauseDisposable.clear()
        // An open annotation-detail color picker is dismissed allowing state loss, since onPause
        // can come before state is saved.
        val colorPickerFragment =
            childFragmentManager
                .findFragmentByTag("color_picker_annotation_detail") as DialogFragment?
        colorPickerFragment?.dismissAllowingStateLoss()
        super.onPause()
    }

    private fun getDeviceWidth(): Int {
        // On API 30 and later this reads the current window bounds; older versions use the default
        // display's metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics().also {
                requireActivity().windowManager.defaultDisplay.getMetrics(it)
            }
            displayMetrics.widthPixels
        }
    }

    private fun getDeviceHeight(): Int {
        // Follows the same version split as getDeviceWidth, using the height instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics().also {
                requireActivity().windowManager.defaultDisplay.getMetrics(it)
            }
            displayMetrics.heightPixels
        }
    }

    private fun getDefaultFilterWithQuery(): SheetFilter {
        // While search is active, the filter carries the current query; otherwise the plain sheet
        // filter is used.
        return if (sheetSearchPresenter!!.isSearchActivated) {
            getFilterWithQuery(sheetSearchPresenter!!.searchView.query)
        } else {
            getSheetFilter()
        }
    }

    private fun clearSheetFilter() {
        // Only removes the filter from the arguments. getSheetFilter then falls back to the
        // repository or a new filter.
        requireArguments().remove("sheet_filter_bundle")
    }

    private fun setScaleFactor(scale: Float) {
        // Scales about the view's center.
        sheetView!!.setScaleFromCenter(scale)
    }

    private fun setupSelectAllButtons() {
        val isLargeLayout = resources.getBoolean(R.bool.isLargeLayout)
        val layoutParams = selectAllContextualButtons!!.layoutParams as ConstraintLayout.LayoutParams
        val isPortraitOrientation =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // On large portrait layouts, the buttons span the parent and align with the bottom of
        // sheet_nav.
        if (isLargeLayout && isPortraitOrientation) {
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // On large layouts in portrait, align the buttons with the bottom of
            // sheet_nav and span them horizontally across the parent.
            layoutParams.bottomToBottom = R.id.sheet_nav
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            // Otherwise the constraints are cleared and both startToStart and bottomToTop are set
            // to the sheet_nav id.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = R.id.sheet_nav
            layoutParams.bottomToTop = layoutParams.startToStart
        }

        selectAllContextualButtons!!.selectAllClicked
            .subscribe { annotationParentMobius.selectAllAnnotations() }
            .addTo(destroyDisposable)
        selectAllContextualButtons!!.deselectAllClicked
            .subscribe { annotationParentMobius.unselectAllAnnotations() }
            .addTo(destroyDisposable)

        // The buttons are shown while a selection tool is idle, and for one more state after
        // leaving it. Example: moving from RectangularSelectionIdle to another tool gives had =
        // true, so the buttons stay; on the next state both checks are false.
        annotationParentMobius
            .renderDataStream
            .subscribe { state: AnnotationParentMobius.State ->
                val hasSelectableAnnotations =
                    state.toolState is RectangularSelectionIdle || state.toolState is FreeformSelectionIdle
                val hadSelectableAnnotations =
                    selectAllContextualButtons!!.previousState is RectangularSelectionIdle ||
                            selectAllContextualButtons!!.previousState is FreeformSelectionIdle
                val selectedAnnotationCount = state.globalState.selectedAnnotations.size
                val totalAnnotationCount = state.globalState.allAnnotations.size
                // The previous state is stored only after both checks, so the next emission
                // compares against this one.
                selectAllContextualButtons!!.previousState = state.toolState
                selectAllContextualButtons!!.areAnnotationsSelected = selectedAnnotationCount != 0
                // With no annotations, 0 selected equals 0 total, so areAllAnnotationsSelected is
                // true.
                selectAllContextualButtons!!.areAllAnnotationsSelected =
                    selectedAnnotationCount == totalAnnotationCount
                selectAllContextualButtons!!.showSelectAllButtons(
                    hasSelectableAnnotations || hadSelectableAnnotations,
                    isLargeLayout && isPortraitOrientation
                )
            }.addTo(destroyDisposable)
    }

    private fun openVersions() {
        // Waits for the first render data that holds a loaded sheet, shows the version dialog with
        // that sheet and its history-set sheets, and then take(1) ends the subscription.
        sheetViewerMobius.renderDataStream
            .filter { renderData: SheetViewerRenderData ->
                renderData.sheetLoadingState.sheetWithProject.isPresent
            }
            .take(1)
            .subscribe { sheetViewerRenderData ->
                val fragment = SheetVersionDialogFragment.newInstance(
                    sheetViewerRenderData.sheetLoadingState.sheetWithProject.get().sheet,
                    sheetViewerRenderData.sheetNavState.historySetSheets
                )
                fragment.showAllowingStateLoss(
                    childFragmentManager,
                    SheetVersionDialogFragment::class.java.simpleName
                )
            }
            .addTo(destroyDisposable)
    }

    private fun openScreenshot(userName: String?) {
        // The computed viewport is in scaled pixels, and dividing by scale gives sheet
        // coordinates. Example: left 600 at scale 2 becomes 300.
        val computedViewport: Rect = sheetView!!.detailLevelManager.computedViewport
        val scale = sheetView!!.scale
        val left = computedViewport.left / scale
        val top = computedViewport.top / scale
        val right = computedViewport.right / scale
        val bottom = computedViewport.bottom / scale
        val width = right - left
        val height = bottom - top

        // Requires both project and sheet to be loaded, because they are dereferenced with !!.
        val bottomSheet = ShareBottomSheet.newInstanceForAcs(
            projectUid.uidString,
            project!!.name,
            sheet!!.uid.uidString,
            sheet!!.name,
            sheet!!.getThumbResourceFetcherArgs(requireContext()),
            ArrayList(),
            RectF(left, top, width, height),
            true,
            sheet!!.versionName,
            sheet!!.collectionName,
            userName
        )
        // The sheet is shown first, and the screenshot is added to it later through
        // onScreenshotComplete.
        bottomSheet.showAllowingStateLoss(childFragmentManager, ShareBottomSheet.TAG)
        loadScreenshot(bottomSheet)
    }

    @SuppressLint("CheckResult")
    private fun loadScreenshot(bottomSheet: ShareBottomSheet) {
        // A hardware layer is set for the capture and reset to none when the stream completes.
        v2AnnotationView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val observable = Observable.fromCallable<Bitmap> {
            var bitmap: Bitmap? = null
            // only take the screenshot from the surface view if it is currently visible
            if (elephantView?.isVisible == true) {
                // The surface snapshot is used as the source bitmap for the sheet view capture.
                // Without a sheet view, the surface snapshot alone is used.
                elephantView?.findViewById<SurfaceView>(
                    R.id.surfaceView
                )?.let { surfaceView ->
                    val surfaceScreenshot = ViewScreenshotCamera.takeScaledScreenshot(surfaceView)
                    bitmap = sheetView?.let {
                        ViewScreenshotCamera.takeScaledScreenshot(
                            it,
                            srcBitmap = surfaceScreenshot
                        )
                    } ?: surfaceScreenshot
                }
            } else {
                sheetView?.let {
                    // The scale is the detail level's scale over the current scale. Example: 0.5 /
                    // 2 gives 0.25.
                    bitmap = ViewScreenshotCamera.takeScaledScreenshot(
                        it,
                        it.detailLevelManager.currentDetailLevel.scale / it.scale
                    )
                }
            }
            bitmap
        }

        // There is no subscribeOn, so the capture runs on the thread that subscribes; only the
        // file write and the path mapping move to the computation scheduler.
        val observedOn = observable.observeOn(computationScheduler)

        // The saved file is mapped to a path for the sheet. takeUntil stops delivery once the
        // bottom sheet is destroyed.
        observedOn.map { saveScreenShot(it) }
            .map { ScreenshotPathMapper(it!!) }
            .observeOn(uiScheduler)
            .takeUntil(bottomSheet.destroyed().toObservable())
            .subscribe(
                { bottomSheet.onScreenshotComplete(it) },
                { Timber.e(it) },
                { v2AnnotationView!!.setLayerType(View.LAYER_TYPE_NONE, null) }
            ).addTo(destroyDisposable)
    }

    private fun saveScreenShot(bmp: Bitmap): File? {
        // The bitmap is recycled once writeTempSnapshot returns, so it must not be used
        // afterwards.
        val filename = getString(R.string.snapshot_default_filename)
        val file = writeTempSnapshot(bmp, filename)
        bmp.recycle()
        return file
    }

    private fun writeTempSnapshot(bitmap: Bitmap, filename: String): File? {
        try {
            // The file system helper is created for each call, and the temp file is named from the
            // project uid and filename.
            val fileSystem = FileSystem(requireContext(), preferences)
            val file =
                fileSystem.createTempFile(FileItem.newSnapshotItem(projectUid.uidString, filename))
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { fout ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout)
                fout.flush()
            }
            return file
        } catch (e: IOException) {
            // An IOException is logged at info level, and the method then returns null.
            Timber.i(e, "Failed to write temp snapshot to file.")
        }
        return null
    }

    private fun onTouchSheet(event: MotionEvent?) {
        // Touches that arrive before the first sheet size are dropped.
        if (event == null || sheetCoordinateMapper == null) {
            return
        }

        // The annotation view gets both the raw event and its sheet coordinates. While it consumes
        // a gesture, sheet panning is locked, and ACTION_UP always unlocks it.
        val annotationViewConsumesTouch =
            v2AnnotationView!!.onTouchEvent(event, sheetCoordinateMapper!!.toSheet(event))
        sheetView!!.setTouchLocked(
            annotationViewConsumesTouch &&
                    event.action != MotionEvent.ACTION_UP
        )

        // Every touch still reaches the gesture detector, for calibration scrolls.
        detector!!.onTouchEvent(event)
    }

    private fun onFlingSheet(event: FlingEvent) {
        // Swipes navigate only when the sheet is effectively at minimum scale.
        if (sheetPresenter!!.isEffectivelyAtMinScale()) {
            val swipeDirection = SheetTouchCalculator.getSwipeDirection(event)
            val sheetNavState = sheetViewerMobius.currentState.navigation
            val targetSheetUid = when (swipeDirection) {
                // Left and right swipes honor isNavigationDisabled, but up and down do not.
                // Example: a right-to-left swipe with a next sheet logs, exits assets mode, and
                // loads that sheet with an unresolved viewport.
                SheetTouchCalculator.SwipeDirection.RIGHT_TO_LEFT -> if (!isNavigationDisabled) sheetNavState.nextSheetUid.orElse(null) else null
                SheetTouchCalculator.SwipeDirection.LEFT_TO_RIGHT -> if (!isNavigationDisabled) sheetNavState.previousSheetUid.orElse(null) else null
                SheetTouchCalculator.SwipeDirection.UP -> sheetNavState.upSheetUid.orElse(null)
                SheetTouchCalculator.SwipeDirection.DOWN -> sheetNavState.downSheetUid.orElse(null)
                else -> null
            }
            targetSheetUid?.let {
                analytics.sheetAnalytics.swipe(swipeDirection, projectUid.uidString)
                assetsSheetViewPresenter.exitAssetsMode()
                showSheet(it.uidString)
            }
        }
    }

    /***
     * Search
     * ******/
    private fun getSheetFilter(): SheetFilter {
        // The filter comes first from the arguments' bundle, then from the per-project repository,
        // and otherwise is a new filter for the project.
        var sheetFilter = requireArguments().getBundle("sheet_filter_bundle")?.run {
            getParcelable<SheetFilter>("sheet_filter")?.copy()
        }

        if (sheetFilter == null) {
            sheetFilter = SheetFilterRepo(requireContext()).read(projectUid.uidString)
                ?: SheetFilter(projectUid.uidString)
        }
        val filterSheetCollectionUid = sheet?.collectionUid
        // A non-blank collection uid on the current sheet then overrides the filter's collection
        // uid.
        if (!filterSheetCollectionUid.isNullOrBlank()) {
            sheetFilter.setSheetCollectionUid(filterSheetCollectionUid)
        }
        return sheetFilter
    }

    private fun getFilterWithQuery(query: CharSequence): SheetFilter {
        // The query is set as the name and description filter on a fresh lookup of the sheet
        // filter.
        return getSheetFilter().also { it.setNameDescFilter(query.toString()) }
    }

    private fun initializeAnnotationFilter(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // Restored under the same key that FILTER_KEY saves.
            annotationFilter = getParcelable("annotation_filter")
        }
        if (this.annotationFilter == null) {
            // Without saved state, the filter comes from the repository, or its default.
            annotationFilter = AnnotationFilterRepo(requireContext()).readWithDefault()
        }

        // Reapplies the filter to the loops, then rebinds a restored filter fragment to this
        // handler and filter.
        reloadAnnotationHandler.reloadAnnotations()
        annotationFilterFragment =
            childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?
        annotationFilterFragment?.apply {
            setAnnotationLoader(reloadAnnotationHandler)
            setAnnotationFilter(this@AcsSheetFragment.annotationFilter)
        }
        // This call requires assetsSheetViewPresenter, which prepareAssetsPresenter builds earlier
        // in onViewCreated.
        assetsSheetViewPresenter.checkIfShouldReloadAssetAnnotations()
    }

    /***
     * Sheet Handling
     ******/

    private fun getViewportOrFocus(
        arg: Bundle?,
        savedState: Bundle?
    ): Viewport =
        (if (savedState != null) {
            // All three of tx, ty and scale must be saved to give a focus point; otherwise the
            // result is Unresolved. When saved state exists, the arguments are not consulted.
            savedState.run {
                val x = if (containsKey("tx")) getFloat("tx") else null
                val y = if (containsKey("ty")) getFloat("ty") else null
                val scale = if (containsKey("scale")) getFloat("scale") else null
                if (x != null && y != null && scale != null) {
                    Viewport.FocusPoint(PointF(x, y), scale)
                } else {
                    null
                }
            }
        } else {
            arg?.run {
                // From the arguments, a sheet viewport frame wins over a focus annotation uid, and
                // with neither the result is Unresolved.
                getParcelable<SheetViewport>("sheet_viewport")?.let {
                    Viewport.Frame(it)
                } ?: getString("focus_annotation")?.let {
                    Viewport.FocusAnnotation(it)
                }
            }
        }) ?: Viewport.Unresolved

    private fun showSheet(
        uid: String?,
        initialViewport: Viewport = Viewport.Unresolved
    ) {
        // A null uid does nothing, which is what the arrows rely on when there is no neighbor.
        uid ?: return
        sheetViewerMobius.loadBySheetUid(
            uid,
            initialViewport,
            mapLoadingOptions()
        )
        // Resetting the guard lets the not-current dialog show again for the newly loaded sheet.
        haveDisplayedNotCurrent = false
    }

    internal fun mapLoadingOptions(
        mode: BetaBannerViewModel.ViewerMode = betaBannerViewModel.state.value.preferredViewerMode
    ): LoadingOptions {
        // The default argument reads the banner's current preferred mode. In the alternate mode,
        // the loader is supplied only once the view model is initialized.
        return when (mode) {
            BetaBannerViewModel.ViewerMode.OTHER -> LoadingOptions(ViewerType.PUG)
            BetaBannerViewModel.ViewerMode.ELEPHANT -> LoadingOptions(
                ViewerType.ELEPHANT,
                elephantViewModel.ifInitialized(null) { PdfViewableLoader(it as ElephantViewModel.ViewState.Initialized) }
            )
        }
    }

    private fun commitFilterFragment(filterFragment: Fragment?, tag: String) {
        // Replaces whatever occupies the filter container, under the given tag, so
        // findFragmentByTag can find it later.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.filter_fragment_container,
                filterFragment!!,
                tag
            )
            .commit()
    }

    private fun handleIsSheetNotCurrent(model: SheetViewerRenderData.IsSheetNotCurrentModel) {
        val sheetNotCurrent = model.isSheetNotCurrent

        // The out-of-date badge follows the flag every time. The dialog shows at most once until
        // showSheet resets the guard.
        sheetActivityViewModel.setSheetOutOfDateEnabled(sheetNotCurrent)

        if (!sheetNotCurrent || haveDisplayedNotCurrent) return
        haveDisplayedNotCurrent = true

        // The dialog gets the project, the most recent sheet, the current sheet, and whether to
        // offer compare.
        SheetNotCurrentDialogFragment.newInstance(
            model.projectUid.get().uidString,
            model.mostRecentSheetUid.get().uidString,
            model.currentSheetUid.get().uidString,
            model.showSheetCompareButton
        ).showAllowingStateLoss(
            childFragmentManager,
            SheetNotCurrentDialogFragment.TAG
        )
    }

    private fun reloadHorizontalNavigation() {
        // Requires a loaded sheet, which reloadSheetNavigation checks before calling. The filter,
        // order and section label are all read at call time.
        sheetViewerMobius.dispatch(
            SheetNavAction.SetSheetNavParams(
                sheetUid = sheet!!.uid,
                sheetFilter = getSheetFilter(),
                sheetOrder = sheetOrder,
                selectedSheetSection = requireArguments().getString("selected_sheet_section_label")
            )
        )
    }

    private fun listenToHorizontalNavigationChanges() {
        sheetViewerMobius.renderDataStream
                .map { model -> model.sheetNavState }
                .distinctUntilChanged()
                .subscribe { navState ->
                    val previousSheetUid = navState.previousSheetUid
                    val nextSheetUid = navState.nextSheetUid
                    arrowLeft!!.isEnabled = previousSheetUid.isPresent
                    arrowRight!!.isEnabled = nextSheetUid.isPresent
                    // Navigation counts as enabled when at least one horizontal neighbor exists.
                    sheetActivityViewModel.setSheetNavigationEnabled(!nextSheetUid.isEmpty || !previousSheetUid.isEmpty)
                }
                .addTo(destroyDisposable)
    }

    private fun setNavArrowCallbacks() {
        sheetViewerMobius.renderDataStream
                .map { model -> model.sheetNavState }
                .distinctUntilChanged()
                .subscribe { navState ->
                    val previousSheetUid = navState.previousSheetUid
                    val nextSheetUid = navState.nextSheetUid
                    // Listeners are replaced on every distinct nav state, so each one captures
                    // that state's neighbors. A missing neighbor calls showSheet(null), which does
                    // nothing after the analytics are logged.
                    arrowLeft!!.setOnClickListener {
                        analytics.sheetAnalytics.buttonPrevious(projectUid.uidString)
                        if (previousSheetUid.isPresent) {
                            assetsSheetViewPresenter.exitAssetsMode()
                            showSheet(previousSheetUid.get().uidString)
                        } else {
                            showSheet(null)
                        }
                    }
                    arrowRight!!.setOnClickListener {
                        analytics.sheetAnalytics.buttonNext(projectUid.uidString)
                        if (nextSheetUid.isPresent) {
                            assetsSheetViewPresenter.exitAssetsMode()
                            showSheet(nextSheetUid.get().uidString)
                        } else {
                            showSheet(null)
                        }
                    }
                }
                .addTo(destroyDisposable)
    }

    private fun showBulkChangesApplied(event: AnnotationParentMobius.Event.ReportAssetBulkChangesApplied) {
        // A deletion takes precedence over duplication. Plural strings are chosen by the affected
        // count, while plain updates use a single formatted string.
        val message = if (event.deleted) {
            resources.getQuantityString(
                R.plurals.assets_pt_bulk_annotations_deleted,
                event.affectedMarkupsCount,
                event.affectedMarkupsCount
            )
        } else if (event.duplicated) {
            resources.getQuantityString(
                R.plurals.assets_pt_bulk_annotations_duplicated,
                event.affectedMarkupsCount,
                event.affectedMarkupsCount
            )
        } else {
            getString(
                    R.string.asset_bulk_updated_message,
                    event.affectedMarkupsCount
            )
        }
        showToast(message)
    }

    internal fun showToast(text: String) {
        // Uses the toast container bound in onCreateView; the toast cannot be dismissed by the
        // user.
        AlloyToast.make(v2AnnotationToastContainer!!, AlloyToast.Config(title = text, isDismissible = false))
                .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the viewport and sheet uid under the keys that loadState and getViewportOrFocus
        // read back.
        saveViewerState(outState)
        if (sheet != null) {
            outState.putString("uid", sheet!!.uid.uidString)
        }
        outState.putParcelable(FILTER_KEY, annotationFilter)
        outState.putBoolean(NOT_CURRENT_DIALOG_SHOWN_KEY, haveDisplayedNotCurrent)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Reset the stored annotation filter once the viewer goes away.
        AnnotationFilterRepo(requireContext()).save(AnnotationFilter())
        // Subscriptions are cleared before the sheet view is destroyed, so no stream reaches it
        // afterwards.
        destroyDisposable.clear()
        sheetView?.destroy()
        destroyedRelay.accept(true)
        betaBannerViewModel.setViewerOpened(false)
        super.onDestroyView()
    }

    private fun onBackPressed() {
        // The default is true, which opens the project's sheets tab and clears the activity stack
        // above it; otherwise the activity's own back handling runs.
        if (requireArguments().getBoolean("back_to_sheets", true)) {
            val launchIntent = ProjectActivity.getLaunchIntent(requireContext(), projectUid.uidString, ProjectActivity.Tab.SHEETS)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(launchIntent)
        } else {
            requireActivity().onBackPressed()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is cleared and re-inflated each time, so the compare item and filter indicator
        // are refreshed from current state.
        menu.clear()
        menuPresenter.inflateMenu(menu, requireActivity().menuInflater)
        sheetCompareMenuItem = menu.findItem(R.id.menu_sheet_compare)
        menuPresenter.setFilterIndicator(annotationFilter!!.isFilterSet)
        super.onPrepareOptionsMenu(menu)
    }

    private fun saveViewerState(savedInstanceState: Bundle) {
        // Before onViewCreated there is no sheet view and so no viewport to save.
        if (this::sheetView.isInitialized) {
            // Example: a viewport centered at (1200, 800) at scale 0.5 saves tx 1200, ty 800 and
            // scale 0.5.
            val currentViewport = currentViewport
            savedInstanceState.putFloat("tx", currentViewport.center.x)
            savedInstanceState.putFloat("ty", currentViewport.center.y)
            savedInstanceState.putFloat("scale", currentViewport.scale)
        }
    }

    internal val currentViewport: Viewport.FocusPoint
        get() {
            // The center comes from the detail level manager's viewport. At effective minimum
            // scale, the exact minimum scale is reported instead of the current one.
            val viewport = sheetView!!.detailLevelManager.viewport
            val scale = if (sheetPresenter!!.isEffectivelyAtMinScale()) {
                sheetView!!.minScale
            } else {
                sheetView!!.scale
            }
            return Viewport.FocusPoint(PointF(viewport.centerX().toFloat(), viewport.centerY().toFloat()), scale)
        }

    private val isMeasurementToolActive: Boolean
        // The flag chooses which measurement tool menu counts. The selected tool is checked
        // against that menu's tools.
        private get() = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_ADDITIONAL_MEASUREMENT_TOOLS)) {
            Tools.newMeasurementMenu.tools.contains(toolbarViewModel.state.value
                    .selectedTool)
        } else {
            Tools.measurementMenu.tools.contains(toolbarViewModel.state.value
                    .selectedTool)
        }

    private val isPolyMeasureToolActive: Boolean
        // True for either the polygon or the polyline measurement tool.
        private get() = (toolbarViewModel.state.value
                .selectedTool == Tools.polygonMeasurement)
                || (toolbarViewModel.state.value
                        .selectedTool == Tools.polylineMeasurement)

    private val isPolyMeasureDragging: Boolean
        get() = ((annotationParentMobius.currentState
                .globalState
                .toolState is PolyDraggingHandle))

    private val isMeasurementEditActive: Boolean
        private get() {
            // True only when a single selected measurement annotation has a selection handle being
            // dragged.
            val annotation = annotationParentMobius.currentState.singleSelectedAnnotation
            return annotation?.type?.isMeasurementAnnotationType == true &&
                    annotationParentMobius.currentState
                            .toolState is SelectionDraggingHandle
        }

    @Subscribe
    fun inMaintenanceMode(maintenanceModeEvent: MaintenanceModeEvent?) {
        // Handled only while registered on the bus, between onResume and onPause. The dialog is
        // shown only if maintenance is active and the user has not been notified yet.
        if (maintenanceModeManager.isMaintenanceMode() &&
                !maintenanceModeManager.isUserNotifiedOfMaintenance()
        ) {
            MaintenanceModeDialog.showIfNotAlreadyShowing(
                    maintenanceModeManager, childFragmentManager)
        }
    }

    private fun centerOnPoint(center: PointF, zoomLevel: Float) {
        // Nothing happens before a sheet size has arrived. Otherwise the view slides to the point
        // at the zoom level, and that scale is then applied from the center.
        val sheetSize = sheetSizeRelay.value
        if (sheetSize != null) {
            sheetView!!.slideToAndCenterWithScale(center.x.toDouble() * sheetSize.width, center.y.toDouble() * sheetSize.width, zoomLevel)
            setScaleFactor(zoomLevel)
        }
    }

    private fun clearFilters() {
        // Keeps the progress tracking mode but resets everything else, including link badges. It
        // then refreshes the drawer rows, reapplies the filter and redraws; the filter fragment
        // must already exist.
        annotationFilter!!.resetAllButProgressTrackingMode()
        annotationFilter!!.resetLinkBadgeFilter()
        annotationFilterFragment!!.updateFilterRowStates()
        reloadAnnotationHandler.reloadAnnotations()
        reloadAnnotationHandler.invalidateAnnotationView()
    }

    private fun prepareAssetsPresenter() {
        // Call only while the fragment has a view: requireView() and viewLifecycleOwner throw
        // IllegalStateException before onCreateView or after onDestroyView. The menu item
        // lambda reads sheetCompareMenuItem each time it runs, so later reassignment is seen.
        val assetsSheetView = AssetSheetViewImpl(
            requireContext(),
            { sheetCompareMenuItem },
            requireView().findViewById<View>(R.id.clearFilters),
            ::showToast,
            ::createAnnotationFilterFragmentIfNecessaryAndCommit
        )
        // Assets mode lives in the annotation filter under the "assets_mode" key. Entering adds
        // it, leaving resets it, and the presenter's check reads it.
        assetsSheetViewPresenter = AssetsSheetViewPresenter(
            projectFlags,
            assetFilterEvents,
            toolbarViewModel,
            annotationParentMobius,
            assetsLocalizationHelper,
            { annotationParentMobius.action(AnnotationParentMobius.Action.ShowAssetFilters) },
            { annotationFilter?.addFilter("assets_mode", null) },
            { annotationFilter?.resetFilter("assets_mode") },
            sheetActivityViewModel::clearTemporarySheetMode,
            { sheetActivityViewModel.startTemporarySheetMode(SheetMode.ASSETS) },
            reloadAnnotationHandler::reloadAnnotations,
            { v2AnnotationBottomSheet?.hide() },
            { annotationFilter?.hasFilter("assets_mode", null) ?: false },
            { annotationFilter?.setAssetFilters(it) },
            { analytics.logAnalyticsEvent(it) },
            trackingMobiusFactory,
            bulkMobiusFactory,
            bulkEvents,
            assetCustomAttributesHelper
        ).apply {
            // The presenter's view models come from the activity's store, while the view binding
            // follows the view lifecycle.
            viewModelStoreOwner = requireActivity()
            bindView(viewLifecycleOwner, assetsSheetView)
        }

    }

    override fun reloadSheetNavigation() {
        // Does nothing until a sheet is loaded.
        sheet?.let { reloadHorizontalNavigation() }
    }

    // The directory is created on every call if it is missing.
    private fun getStateDir(): File = File(requireContext().filesDir, "elephant/state").apply { mkdirs() }

    // Its only job is calibration: scrolls feed the loupe, and every scroll is reported as
    // handled.
    private inner class SimpleGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // A scroll with no start event is ignored.
            if (e1 == null) return true

            val startId = e1.findPointerIndex(0)
            val endId = e2.findPointerIndex(0)
            // if, for some reason, we don't have pointer 0, don't trust the events
            if (startId < 0 || endId < 0) return true

            // A calibration event needs a measurement tool or measurement edit to be active, and
            // exactly one pointer in both the start and current events.
            val calibrationEvent = (isMeasurementToolActive || isMeasurementEditActive) && (e1.pointerCount == 1 && e2.pointerCount == 1);

            if (calibrationEvent) {
                loupeView!!.trackTouch(AnnotationEditEvent.Calibration(SheetMotionEvent(
                    e2,
                    sheetCoordinateMapper!!.toSheet(e2)
                )))
            }
            return true
        }
    }
}
