package com.ixlebex.android.sheets

import android.graphics.PointF
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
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
import com.ixlebex.android.annotations.models.AnnotationViewFilter
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.beta.BetaBannerViewCompanion
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.controllers.user.UserViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.ComputationScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sheets.SheetTextRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.toFilterOptions
import com.ixlebex.android.extensions.toMode
import com.ixlebex.android.extensions.toSheetViewFilter
import com.ixlebex.android.interfaces.SheetDisplayListener
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.recentSheets.ACSRecentSheetsDialogFragment
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.viewmodels.SheetActivityViewModel
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory
import com.ixlebex.elephant.ElephantException
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = androidx.fragment.app.Fragment::class)
class AcsSheetFragment(
	private val projectUid: ProjectUid,
	private val menuPresenter: SheetActivityMenuPresenter,
	@ComputationScheduler private val computationScheduler: Scheduler,
	@UiScheduler private val uiScheduler: Scheduler,
	@IoScheduler private val ioScheduler: Scheduler,
	private val maintenanceModeManager: MaintenanceModeManager,
	private val analytics: ProjectAnalyticsFacade,
	private val preferences: Preferences,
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
	private val elephantContext: Lazy<IxleBexElephantContext>,
	private val exceptionHandler: ElephantExceptionHandler,
	private val elephantFeatureFlags: ElephantFeatureFlags,
	private val profilingReportReceiver: ProfilingReportReceiver,
) : Fragment(R.layout.fragment_acs_sheet), ReloadSheetNavigation {
	private var haveDisplayedNotCurrent = false
	private val elephantExceptionHandler = object : ElephantExceptionHandler {
		// The handler reaches the fragment only through this weak reference. Once it yields null,
		// the injected handler still gets the exception, but no toast is shown and the banner mode
		// is not switched.
		private val weakFragment = WeakReference(this@AcsSheetFragment)

		override fun handleException(exception: ElephantException) {
			exceptionHandler.handleException(exception)

			weakFragment.get()?.let {
				// requireActivity() throws IllegalStateException if the fragment is no longer
				// attached to an activity, even though the weak reference is still set.
				Toast.makeText(
						it.requireActivity(),
						com.ixlebex.android.elephant.R.string.viewer_error_encountered,
						Toast.LENGTH_LONG
				).show()

				it.betaBannerViewModel.switchMode()
			}
		}
	}

	private val elephantAnalyticsReceiver = ElephantAnalyticsReceiver()

	private val annotationEditDetailMobius: AnnotationEditDetailMobius by viewModels {
		annotationEditDetailMobiusFactory
	}
	private val toolbarViewModel: AnnotationToolbarViewModel by viewModels {
		toolbarViewModelFactory
	}

	private val linkListMobius: LinkListMobius by viewModels {
		linkListMobiusFactory
	}
	// The first access to this delegate also creates linkListMobius, which the factory needs as
	// its input.
	private val annotationBottomSheetMobius: AnnotationBottomSheetMobius by viewModels {
		annotationBottomSheetMobiusFactory.create(linkListMobius)
	}
	private val issuesBottomSheetMobius: IssuesBottomSheetMobius by viewModels {
		issuesBottomSheetMobiusFactory
	}

	// Scoped to the activity rather than the fragment, so this instance is shared with the
	// activity's other users and outlives this fragment.
	private val annotationAssetsMobius: AnnotationAssetsMobius by activityViewModels {
		annotationAssetsMobiusFactory
	}

	private var sheetView: SheetView2? = null
	private val annotationMobius: AnnotationMobius by viewModels {
		annotationMobiusFactory
	}
	// Scoped to the activity, like annotationAssetsMobius above.
	private val sheetActivityViewModel: SheetActivityViewModel by activityViewModels {
		sheetActivityViewModelFactory
	}
	// Scoped to the activity, so a sheet load requested here reaches the activity's shared viewer
	// state.
	private val sheetViewerMobius: SheetViewerMobius by activityViewModels {
		sheetViewerMobiusFactory
	}

	private val userViewModel: UserViewModel by viewModels {
		userViewModelFactory
	}

	// Other classes can read the filter but only this fragment can replace it.
	var annotationFilter: AnnotationFilter? = null
		private set

	// Building the parent resolves all six view models it takes. Each is the same instance the
	// matching delegate returns, because a ViewModelStore keeps one instance per owner and key.
	// Four of them are scoped to this fragment; annotationAssetsMobius is scoped to the activity.
	private val annotationParentMobius: AnnotationParentMobius by viewModels {
		annotationParentMobiusFactory.create(
				annotationMobius,
				issuesBottomSheetMobius,
				toolbarViewModel,
				annotationBottomSheetMobius,
				annotationEditDetailMobius,
				annotationAssetsMobius
		)
	}

	// Resolved on first use; requireContext() throws if that first use comes before onAttach.
	private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
	private val elephantViewModel: ElephantViewModel by viewModels()

	/**
	 * Boolean representing if search was enabled for the sheet.
	 */
	private val enableSearch: AtomicBoolean = AtomicBoolean(false)

	/**
	 * CompositeDisposable which is cleared in onPause.
	 */
	private val pauseDisposable = CompositeDisposable()

	/**
	 * CompositeDisposable which is cleared in onDestroy.
	 */
	private val destroyDisposable = CompositeDisposable()
	// Kept apart from the pause and destroy disposables, so its subscriptions are cleared on their
	// own schedule.
	private val elephantDisposable = CompositeDisposable()

	// These BehaviorRelays replay their latest value to each new subscriber, so a subscriber that
	// arrives late still gets the current project, sheet, size and user name.
	private val projectRelay = BehaviorRelay.create<ProjectUid>()
	private val sheetUidRelay = BehaviorRelay.create<String>()
	private val sheetSizeRelay = BehaviorRelay.create<PGSheetSize>()
	private val userNameRelay = BehaviorRelay.create<String>()
	// A PublishRelay keeps no value, so a share event sent before anything subscribes is lost.
	private val showShareRelay = PublishRelay.create<Unit>()
	// As a BehaviorRelay, it still reports destruction to subscribers that arrive after the event
	// was sent.
	private val destroyedRelay = BehaviorRelay.create<Unit>()

	private val betaBannerViewModel by viewModels<BetaBannerViewModel> {
		betaBannerViewModelFactory.create(
				BetaBannerViewModel.Personality.SheetPersonality(preferences, elephantFeatureFlags),
				betaBannerPersonalityListener(this))
	}

	// Built on first use, which also creates betaBannerViewModel if it does not exist yet.
	private val betaBannerViewCompanion by lazy { BetaBannerViewCompanion(betaBannerViewModel) }

	var v2AnnotationView: V2AnnotationView? = null

	private val reloadAnnotationHandler = object : AnnotationFilter.ReloadAnnotationsHandler {
		override fun reloadAnnotations() {
			// Does nothing while annotationFilter is null. Otherwise the same filter goes to
			// annotationMobius as a sheet view filter and to the parent as filter options, so both
			// stay in step.
			annotationFilter?.also {
				annotationMobius.setSheetViewFilter(it.toSheetViewFilter())
				annotationParentMobius.action(
						AnnotationParentMobius.Action.UpdateFilterOptions(
								AnnotationViewFilter(
										it.toFilterOptions(),
										it.toMode(),
										filterIssues = it.isIssuesOnly
								)
						)
				)
			}
		}

		override fun invalidateAnnotationView() {
			v2AnnotationView?.invalidate()
			// requireActivity() throws if the fragment is detached when this handler is called.
			requireActivity().invalidateOptionsMenu()
		}
	}

	private val sheetDisplayListener = object : SheetDisplayListener {
		// A null uid is ignored. A successful request also clears haveDisplayedNotCurrent.
		override fun showSheet(uid: String?) {
			uid?.let {
				sheetViewerMobius.loadBySheetUid(it, Viewport.Unresolved, mapLoadingOptions())
				haveDisplayedNotCurrent = false
			}
		}

		override fun centerOnPoint(center: PointF, zoomLevel: Float) {
			// Throws NullPointerException if this runs before sheetView is assigned or after it is
			// cleared. The view is moved before the scale factor is stored.
			sheetView!!.slideToAndCenterWithScale(center.x, center.y, zoomLevel)
			setScaleFactor(zoomLevel)
		}
	}
}
