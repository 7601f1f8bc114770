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

/**
 * Built by constructor injection and bound into the activity-scoped Fragment multibinding under
 * its own class key. Because the constructor takes arguments, it has to be created through a
 * FragmentFactory.
 */
@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AcsSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val menuPresenter: SheetActivityMenuPresenter,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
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
    internal val elephantContext: Lazy<Context>,
    private val exceptionHandler: ElephantExceptionHandler,
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val profilingReportReceiver: ProfilingReportReceiver,
) : Fragment(),
    ReloadSheetNavigation {

    // Must be assigned before use. Reading a lateinit property early throws
    // UninitializedPropertyAccessException.
    lateinit var assetFilterEvents: AssetFilterEvents

    lateinit var bulkEvents: AssetBulkEvents

    // The filters and assets-tracking menu items read this directly, so it must be assigned before
    // the menu can be used.
    internal lateinit var assetsSheetViewPresenter: AssetsSheetViewPresenter
    internal lateinit var issuesToastContainer: ComposeView
    // Null until a sheet is set. Menu branches that use sheet!! require a loaded sheet.
    internal var sheet: SheetViewable? = null
    internal var sheetCompareMenuItem: MenuItem? = null

    private var loadingView: ProgressBar? = null
    private var loupeView: SheetLoupeView2? = null
    private var sheetView: SheetView2? = null
    private var drawerLayout: DrawerLayout? = null
    private var sheetNav: CardView? = null
    private var arrowLeft: AlloyImageView? = null
    private var arrowRight: AlloyImageView? = null
    private var sheetNumber: TextView? = null
    private var versionAndCollection: TextView? = null
    private var sheetSearchResultBib: AcsSearchInfoBib? = null
    private var filterPopupHolder: ViewStubHolder<View>? = null
    private var filterText: TextView? = null
    private var clearButton: View? = null
    private var bluntWidget: ActiveSearchWidget? = null
    private var sheetNotCurrentBadgeHolder: ViewStubHolder<View>? = null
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

    private var haveDisplayedNotCurrent = false
    private var isNavigationDisabled = false

    // Forwards the exception to the profiling receiver and then schedules the elephant view to
    // hide. It requires elephantView to be set when called.
    private val elephantExceptionHandler = object {
        fun receiveException(exception: Throwable?) {
            profilingReportReceiver.onReportException(exception)
            scheduleElephantHide(elephantView!!)
        }
    }

    // The beta banner is shown only when the documentation has not been visited and the
    // documentation link is non-empty. The report argument does not affect this.
    private val elephantAnalyticsReceiver = object {
        fun receiveFeedback(report: FeedbackReport?) {
            val hasDocumentationBeenVisited =
                preferences.getBoolean(Preferences.HAS_ELEPHANT_DOCUMENTATION_BEEN_VISITED)
            if (!hasDocumentationBeenVisited && !TextUtils.isEmpty(
                    elephantFeatureFlags.flags.documentationLink
                )
            ) {
                showBetaBannerOnPref(preferences, Preferences.HAS_ELEPHANT_DOCUMENTATION_BEEN_VISITED)
            }
        }
    }

    // Each of these lazy properties is created on first access with projectUid and reused for the
    // rest of the fragment's life.
    private val annotationEditDetailMobius by lazy {
        annotationEditDetailMobiusFactory.create(projectUid)
    }

    private val toolbarViewModel by lazy {
        toolbarViewModelFactory.create(projectUid)
    }

    private val linkListMobius by lazy {
        linkListMobiusFactory.create(projectUid)
    }

    private val annotationBottomSheetMobius by lazy {
        annotationBottomSheetMobiusFactory.create(projectUid)
    }

    private val issuesBottomSheetMobius by lazy {
        issuesBottomSheetMobiusFactory.create(projectUid)
    }

    private val annotationAssetsMobius by lazy {
        annotationAssetsMobiusFactory.create(projectUid)
    }

    private val annotationMobius by lazy {
        annotationMobiusFactory.create(projectUid)
    }

    private val sheetActivityViewModel by lazy {
        sheetActivityViewModelFactory.create(projectUid)
    }

    internal val sheetViewerMobius by lazy {
        sheetViewerMobiusFactory.create(projectUid)
    }

    private val userViewModel by lazy {
        userViewModelFactory.create(projectUid)
    }

    private val annotationParentMobius by lazy {
        annotationParentMobiusFactory.create(projectUid)
    }

    // First access needs an attached activity, because requireActivity throws otherwise. The cast
    // requires the application to be a SharedApplication.
    private val app by lazy {
        requireActivity().applicationContext as SharedApplication
    }

    // Also needs an attached activity on first access, since it reads app and requireActivity.
    private val elephantViewModel by lazy {
        ElephantView.viewModel(
            component = app.applicationComponent,
            context = requireActivity(),
            datasource = ElephantSheetsDataSource(projectUid)
        )
    }

    // Starts false.
    private val enableSearch = AtomicBoolean()
    private val pauseDisposable = CompositeDisposable()
    private val destroyDisposable = CompositeDisposable()
    private val elephantDisposable = CompositeDisposable()
    // BehaviorRelays replay their latest value to new subscribers. The PublishRelay for share does
    // not, so an emission with no subscriber is lost.
    private val destroyedRelay = BehaviorRelay.create<Boolean>()
    private val sheetSizeRelay = BehaviorRelay.create<IntSize>()
    private val showShareRelay = PublishRelay.create<Boolean>()
    private val sheetUidRelay = BehaviorRelay.create<SheetUid>()
    private val projectRelay = BehaviorRelay.create<Project>()
    private val userNameRelay = BehaviorRelay.create<String?>()

    // The Lazy context is resolved on first access, and requireActivity needs an attached
    // activity. Engagement is reported as SheetsEvents.BetaBannerEngaged.
    private val betaBannerViewModel by lazy {
        elephantContext.get().betaBannerViewModel(
            fragmentActivity = requireActivity(),
            fragment = this,
            projectUid = projectUid
        ) {
            SheetsEvents.BetaBannerEngaged(it)
        }
    }

    private val betaBannerViewCompanion by lazy {
        elephantContext.get().betaBannerViewCompanion(
            fragment = this,
        ) {
            SheetsEvents.BetaBannerEngaged(it)
        }
    }

    // Reloads annotations first and then closes the filter fragment's annotation dialogs. Both
    // calls are skipped when their target is null.
    private val reloadAnnotationHandler = object : (ReloadAnnotationEP) -> Unit {
        override fun invoke(reloadAnnotationEP: ReloadAnnotationEP) {
            sheetPresenter?.reloadSheetAnnotations(reloadAnnotationEP)
            annotationFilterFragment?.closeAnnotationDialogs()
        }
    }

    // Maps sheet display states onto the loading spinner, the search widget and error messages.
    // LOADING and CLEAR tolerate missing views. The remaining branches require bluntWidget,
    // loadingView and sheetPresenter to exist.
    private val sheetDisplayListener = object : OnSheetDisplayListener() {
        override fun onSheetDisplayStateChanged(state: SheetDisplayState) {
            when (state) {
                SheetDisplayState.LOADING -> {
                    bluntWidget?.indicate()
                    loadingView?.visibility = View.VISIBLE
                }

                SheetDisplayState.CLEAR -> {
                    bluntWidget?.reset()
                    loadingView?.visibility = View.GONE
                }

                SheetDisplayState.CURRENT -> hideCanvasError()

                // In maintenance mode the canvas error is shown instead of the not-current
                // message.
                SheetDisplayState.NOT_CURRENT -> {
                    if (maintenanceModeManager.isInMaintenanceMode) {
                        showCanvasError()
                    } else {
                        showSheetNotCurrentMessage()
                    }
                }

                SheetDisplayState.FAILURE -> showSheetContentFailureMessage()
                SheetDisplayState.DISPLAY -> bluntWidget!!.hide()
                // Clears loading state before reporting, then tells the presenter the load failed.
                SheetDisplayState.DISCARD_LOAD -> {
                    bluntWidget!!.reset()
                    loadingView!!.visibility = View.GONE
                    showSheetDiscardLoadError()
                    sheetPresenter!!.onLoadSheetFailure()
                }

                // The spinner is hidden before the login request so it does not stay visible
                // behind it.
                SheetDisplayState.PENDING_USER_LOGIN -> {
                    bluntWidget!!.reset()
                    loadingView!!.visibility = View.GONE
                    sheetPresenter!!.requestLogin()
                }

                // Toasts use the application context, so they do not hold the activity. Whether
                // they appear depends on the presenter. The canvas error is hidden either way.
                SheetDisplayState.SYNC_COMPLETE -> {
                    if (sheetPresenter!!.showUpdatingMessages()) {
                        Toast.makeText(
                            requireActivity().applicationContext,
                            R.string.acs_sheet_updated_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    hideCanvasError()
                }

                // SYNC_BEGAN shows the canvas error and SYNC_COMPLETE hides it, so the pair must
                // arrive in that order.
                SheetDisplayState.SYNC_BEGAN -> {
                    if (sheetPresenter!!.showUpdatingMessages()) {
                        Toast.makeText(
                            requireActivity().applicationContext,
                            R.string.acs_loading_updated_sheet_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    showCanvasError()
                }
            }
        }
    }

    /**
     * Reuses the annotation filter fragment found by its tag or creates a new one, commits it,
     * and hands it the annotation reload handler and the current sheet.
     */
    internal fun createAnnotationFilterFragmentIfNecessaryAndCommit() {
        // Reuse the fragment already registered under the tag, so the filter fragment is not added
        // a second time.
        annotationFilterFragment =
            childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?

        if (annotationFilterFragment == null) {
            annotationFilterFragment =
                childFragmentManager.fragmentFactory.instantiate(
                    AnnotationFilterFragment::class.java.classLoader!!,
                    AnnotationFilterFragment::class.java.name
                ) as AnnotationFilterFragment
            // Only a newly created fragment gets the filter. A reused one keeps the filter it
            // already holds.
            annotationFilterFragment!!.setAnnotationFilter(annotationFilter)
        }
        commitFilterFragment(
            annotationFilterFragment,
            AnnotationFilterFragment.TAG
        )
        // These run on both the reused and the new path, after the commit, so the fragment always
        // has the current reload handler and sheet.
        this.annotationFilterFragment!!.setAnnotationLoader(reloadAnnotationHandler)
        this.annotationFilterFragment!!.setSheet(sheet)
    }

    // Most branches return true. Export and filters do not, so after handling they fall through
    // the remaining checks and end at super.onOptionsItemSelected.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.sheet_search) {
            sheetSearchPresenter!!.startSearchQueryEditor()
            return true
        }
        // The toolbar home action behaves like back.
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (itemId == R.id.menu_export) {
            // Export needs a sheet to be set. The share request goes to a PublishRelay, so only
            // current subscribers receive it.
            analytics.snapshots.share(sheet!!)
            showShareRelay.accept(true)
        }
        if (itemId == R.id.menu_filters) {
            // A false result means the assets presenter did not take the request. In that case the
            // annotation filter drawer on the END edge toggles instead.
            val toggleResult = assetsSheetViewPresenter.requestAssetsFilterDisplay()

            if (!toggleResult) {
                if (drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout!!.closeDrawer(GravityCompat.END)
                } else {
                    // Commit the filter fragment before opening the drawer so the drawer has its
                    // content when it slides in.
                    createAnnotationFilterFragmentIfNecessaryAndCommit()
                    drawerLayout!!.openDrawer(GravityCompat.END)
                }
            }
        }
        if (itemId == R.id.menu_recent) {
            // SHEETS_DECOUPLE chooses the ACS recent-sheets dialog, built through the child
            // fragment factory. Otherwise the older dialog comes from newInstance. Both paths need
            // a non-null sheet.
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

            // Logged on both flag paths, after the dialog is shown.
            analytics.acsSheets.viewRecents(sheet!!.uid.uidString)
            return true
        }
        // Unlike recents, this does not require a sheet. When none is set, an empty uid string is
        // passed.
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
            // The favorite is toggled by collection name, with an empty name when no sheet is set.
            sheetViewerMobius.toggleFavorite(sheet?.collectionName ?: "")
            return true
        }
        if (itemId == R.id.menu_assets_pt_tracking) {
            assetsSheetViewPresenter.toggleAssetsMode()
            return true
        }
        if (itemId == R.id.menu_sheet_compare) {
            analytics.sheetCompare.openMenu(SheetCompareAnalytics.Source.COMPARE)
            val sheetComparePickerDialogFragment =
                SheetComparePickerDialogFragment.getInstance(sheet!!, sheetCollectionName)
            sheetComparePickerDialogFragment.showAllowingStateLoss(
                childFragmentManager,
                SheetComparePickerDialogFragment::class.java.simpleName
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
