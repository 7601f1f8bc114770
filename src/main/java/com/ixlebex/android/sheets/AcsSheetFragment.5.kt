package com.ixlebex.android.sheets

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrinex.analyticslib.EntityType
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.components.assets.tracking.AssetFilterEvents
import com.ixlebex.android.components.sheets.NavigationReason
import com.ixlebex.android.controllers.user.UserViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.prefs.SheetOrderRepo
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.nav.SheetNavAction
import com.ixlebex.android.sheets.search.AcsSheetSearchPresenter
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.SheetLoupeView2
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.viewmodels.SheetActivityViewModel
import com.ixlebex.android.views.AnnotationEditEvent
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.global
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

@FragmentKey(clazz = AcsSheetFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class AcsSheetFragment @Inject constructor(
	private val preferences: Preferences,
	private val sheetLastViewedUpdater: SheetLastViewedUpdater,
	private val annotationsAnalytics: V2AnnotationsAnalytics,
	annotationEditDetailMobiusLazy: Lazy<AnnotationEditDetailMobius>,
	toolbarViewModelLazy :Lazy<AnnotationToolbarViewModel>,
	linkListMobiusLazy: Lazy<LinkListMobius>,
	annotationBottomSheetMobiusLazy: Lazy<AnnotationBottomSheetMobius>,
	issuesBottomSheetMobiusLazy: Lazy<IssuesBottomSheetMobius>,
	annotationAssetsMobiusLazy: Lazy<AnnotationAssetsMobius>,
	annotationMobiusLazy: Lazy<AnnotationMobius>,
	sheetActivityViewModelLazy: Lazy<SheetActivityViewModel>,
	sheetViewerMobiusLazy: Lazy<SheetViewerMobius>,
	userViewModelLazy: Lazy<UserViewModel>,
	annotationParentMobiusLazy: Lazy<AnnotationParentMobius>,
	appLazy: Lazy<IxleBexApp>,
	elephantViewModelLazy: Lazy<ElephantViewModel>,
	private val reloadAnnotationHandler: ReloadAnnotationHandler
) : Fragment(), ReloadSheetNavigation {

	/**
	 * Resolved only on first access through the injected Lazy.
	 */
	private val annotationEditDetailMobius: AnnotationEditDetailMobius by annotationEditDetailMobiusLazy

	private val toolbarViewModel: AnnotationToolbarViewModel by toolbarViewModelLazy

	private val linkListMobius: LinkListMobius by linkListMobiusLazy

	private val annotationBottomSheetMobius: AnnotationBottomSheetMobius by annotationBottomSheetMobiusLazy

	private val issuesBottomSheetMobius: IssuesBottomSheetMobius by issuesBottomSheetMobiusLazy

	private val annotationAssetsMobius: AnnotationAssetsMobius by annotationAssetsMobiusLazy

	private val annotationMobius: AnnotationMobius by annotationMobiusLazy

	private val sheetActivityViewModel: SheetActivityViewModel by sheetActivityViewModelLazy

	internal val sheetViewerMobius: SheetViewerMobius by sheetViewerMobiusLazy

	private val userViewModel: UserViewModel by userViewModelLazy

	private val annotationParentMobius: AnnotationParentMobius by annotationParentMobiusLazy

	private val app: IxleBexApp by appLazy

	private val elephantViewModel: ElephantViewModel by elephantViewModelLazy

	/**
	 * Holds every subscription made here, so they can be released together.
	 */
	private val destroyDisposable = CompositeDisposable()

	/**
	 * BehaviorRelay replays its latest value, so subscribers added in setupV2Annotation after a
	 * sheet is set still receive the current uid.
	 */
	private val sheetUidRelay: BehaviorRelay<String> = BehaviorRelay.create()

	private val sheetSizeRelay: BehaviorRelay<Size> = BehaviorRelay.create()

	private var sheetView: SheetView2? = null

	private var versionAndCollection: TextView? = null

	private var sheetNumber: TextView? = null

	internal var sheet: SheetViewable? = null

	lateinit var assetFilterEvents: AssetFilterEvents

	private var loupeView: SheetLoupeView2? = null

	private var v2AnnotationBottomSheet: V2AnnotationBottomSheet? = null

	private var issuesBottomSheet: IssuesBottomSheet? = null

	private var sheetCoordinateMapper: SheetCoordinateMapper? = null

	var annotationFilter: AnnotationFilter? = null

	var sheetSearchPresenter: AcsSheetSearchPresenter? = null

	private var project: Project? = null

	private var annotationFilterFragment: AnnotationFilterFragment? = null

	/**
	 * Read from the repo on every access, so it reflects the latest stored order. It needs an
	 * attached context.
	 */
	private val sheetOrder: SheetOrder
		get() = SheetOrderRepo.getRepo(requireContext()).sheetOrder

	/**
	 * "Use annotation V2"
	 */
	private fun setupV2Annotation(intentExtras: Bundle) {
		annotationParentMobius.setTextMeasurementCallbackFn()
		global.settings.showStampMoveIcon = true

		sheetSizeRelay.subscribe { size: Size ->
			Timber.d("Current sheet size is… $size")
			// Needs sheetView to be set whenever a size is emitted, otherwise this throws. A fresh
			// mapper is built for every size.
			sheetCoordinateMapper = SheetCoordinateMapper(size, sheetView!!)
			annotationMobius.setSurfaceDimens(size)
		}.addTo(destroyDisposable)

		sheetUidRelay.subscribe { uid: String ->
			if (uid != (annotationParentMobius.currentState as AnnotationParentMobius.State).surfaceUid) {
				annotationParentMobius.action(
					AnnotationParentMobius.Action.UpdateBottomSheet(AnnotationParentMobius.ActiveBottomSheet.None)
				)
			}
			annotationMobius.setSurfaceUid(uid)
			annotationParentMobius.setViewableInfo(
				AnnotationViewableInfo(SurfaceUid(uid), SurfaceType.ACC_SHEET, uid, null, null, null)
			)

			// The history set uid is forwarded only when the current sheet has one.
			sheet?.historySetUid?.uidString?.let {
				annotationParentMobius.setHistorySetUid(it)
			}
			annotationsAnalytics.setAnalyticsEntityInfo(
				V2AnnotationsAnalytics.AnalyticsEntityInfo(
					uid,
					EntityType.SHEET,
					V2AnnotationsAnalytics.FileExtension.DEFAULT.type
				)
			)
		}.addTo(destroyDisposable)

		val uid = intentExtras.getString("uid")
		val jsonUrlState = intentExtras.getString("select_markup_json")
		val navigationReason: NavigationReason? =
			intentExtras.getParcelable("navigation_reason")
		// An initial markup selection is applied only when both uid and the markup JSON are
		// present, and the sheet buttons are hidden for it.
		if (uid != null && jsonUrlState != null) {
			sheetActivityViewModel.setSheetButtonsVisible(false)
			annotationParentMobius.setInitialSelection(UrlState.parse(jsonUrlState))
		}
		if (uid != null && navigationReason != null) {
			applyNavigationReason(navigationReason, uid)
		}

		annotationParentMobius.eventRelay.subscribe { event ->
			if (event is AnnotationParentMobius.Event.ViewEvent.ZoomToMarkupPoint) {
				centerOnPoint(event.point, 3.375f)
			}
		}.addTo(destroyDisposable)

		annotationParentMobius.renderDataStream.subscribe {
			// && binds tighter than ||: tracking ends when no measurement tool or edit is active,
			// or when the poly measure tool is active but not dragging.
			if (!isMeasurementToolActive() && !isMeasurementEditActive()
				|| isPolyMeasureToolActive() && !isPolyMeasureDragging()) {
				loupeView?.trackTouch(AnnotationEditEvent.Done)
			}
			val activeBottomSheet = (annotationParentMobius.currentState as AnnotationParentMobius.State).activeBottomSheet
			// Any other active bottom sheet leaves the link preview as it is.
			if (activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.LinkPreview) {
				showLinksPreview()
			} else if (activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.None) {
				hideLinksPreview()
			}
		}.addTo(destroyDisposable)

		// Both bottom sheet views must be bound before this runs, otherwise these throw.
		v2AnnotationBottomSheet!!.visibility = View.VISIBLE
		issuesBottomSheet!!.visibility = View.VISIBLE
		setupAnnotationToolbar()
		setupSelectAllButtons()
	}

	private fun setSheetWithProject(sheetWithProject: SheetWithProject) {
		val sheet: SheetViewable = sheetWithProject.sheet
		val project: Project = sheetWithProject.project
		// Reset filter on project change
		if (sheetFilter.projectUid != project.uid) {
			clearSheetFilter()
		}
		this.project = sheetWithProject.project
		preferences.setLastSheetUid(sheet.uid.uidString)
		// Timestamp in epoch milliseconds.
		sheetLastViewedUpdater.update(sheet, System.currentTimeMillis())
		val sheetTitle = getString(
			R.string.sheet_activity_title,
			sheet.name,
			sheet.versionName
		)
		val toolbar = requireActivity().findViewById<AlloyToolbar>(AlloyR.id.toolbar)
		toolbar.title = sheetTitle
		// annotationFilter must be assigned before a sheet is set, otherwise this throws.
		annotationFilter!!.resetFilter("sheet", sheet.uid.uidString)
		annotationFilterFragment?.setSheet(sheet)
		reloadAnnotationHandler.reloadAnnotations()
		// Captured before this.sheet is overwritten. Only a move within the same history set
		// reuses the loaded items. The first load, with no previous sheet, always fetches.
		val previousSheet = this.sheet
		this.sheet = sheet
		// Size is pushed before uid, so the coordinate mapper and surface size are in place before
		// the uid subscriber runs. this.sheet is already assigned, because that subscriber reads
		// its history set uid.
		sheetSizeRelay.accept(sheet.actualSize)
		sheetUidRelay.accept(sheet.uid.uidString)
		reloadHorizontalNavigation()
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
		val projectUid = this.sheet?.collectionUid
		val collectionName: CharSequence? = this.sheet?.collectionName
		val versionName: String? = this.sheet?.versionName
		val orientation = resources.configuration.orientation
		val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
		// Nothing changes when there is no sheet or it has no collection uid.
		if (projectUid != null) {
			// In portrait the sheet name goes in its own view and the toolbar title is cleared. In
			// landscape the name becomes the toolbar title and version and collection move to the
			// subtitle.
			if (isPortrait) {
				sheetNumber?.text = this.sheet?.name
				// An empty collection name is treated like a missing one, leaving only the version
				// name.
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

}
