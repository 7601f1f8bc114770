package com.ixlebex.android.sheets

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnnotationFilterAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.behaviors.StaticStandardBottomSheetBehavior
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.DismissableToastView
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.components.sheets.NavigationReason
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.views.stubholder.ViewStubHolder
import com.ixlebex.assetspt.presenters.AssetsSheetViewPresenter
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@FragmentKey(clazz = AcsSheetFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class AcsSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val analytics: ProjectAnalyticsFacade,
    private val projectFlags: ProjectFlags
) :
    Fragment(),
    ReloadSheetNavigation
{
    internal var sheet: SheetViewable? = null
    private var filterPopupHolder: ViewStubHolder<View>? = null
    internal var issuesToastContainer: ComposeView? = null
    private var filterText: TextView? = null
    private var sheetView: SheetView2? = null

    private var annotationFilter: AnnotationFilter? = null

    @Inject
    internal lateinit var assetsSheetViewPresenter: AssetsSheetViewPresenter

    private var haveDisplayedNotCurrent = false

    private var linksPreviewBottomSheet: LinksPreviewBottomSheet? = null

    private fun applyNavigationReason(navigationReason: NavigationReason, sheetUid: String) {
        if (navigationReason is NavigationReason.CreateIssueAnnotation) {
            // Toolbars and sheet buttons are hidden while the issue stamp is placed.
            sheetActivityViewModel.setToolbarsAndSheetButtonsVisible(false)
            createIssueAnnotation(sheetUid, navigationReason.issueUid, navigationReason.issueTitle)
        } else if (navigationReason is NavigationReason.OpenAssetMarkup) {
            // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed first;
            // withStarted holds off entering assets mode until the view is at least STARTED.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStarted {
                    assetsSheetViewPresenter.enterAssetsMode()
                }
            }
        }
        // Arguments outlive recreation of the fragment, so the reason is removed once applied;
        // otherwise a recreated fragment would repeat the issue stamp or assets mode.
        requireArguments().remove(NAVIGATION_REASON)
    }

    private fun createIssueAnnotation(sheetUid: String, issueUid: String, issueTitle: String) {
        // The surface is set first so the issue stamp tool is selected against this sheet.
        annotationMobius.setSurfaceUid(sheetUid)
        annotationParentMobius.action(AnnotationParentMobius.Action.CreationToolSelected(Tools.issueStamp, BoundEntityType.ISSUE, AnnotationBoundEntityPayload.ExistingIssuePayload(issueUid, issueTitle, null)))
        issuesToastContainer?.setContent {
            DismissableToastView(R.string.tooltip_issue_annotation) {
                // Dismissing replaces the toast with empty content.
                issuesToastContainer?.setContent {}
            }
        }
    }

    private fun showLinksPreview() {
        val selectedAnnotations = annotationParentMobius.currentState.singleSelectedAnnotation
        selectedAnnotations?.let { annotation: PgbsAnnotation ->
            val links = annotation.links
            // The preview is shown only for a single selected annotation with at least one link;
            // otherwise the bottom sheet is left as it is.
            if (!links.isNullOrEmpty()) {
                val coordinatorLayoutParams = linksPreviewBottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams
                // let on a nullable value still runs with null, and the is check then skips it;
                // other behavior types are ignored.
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
        coordinatorLayoutParams?.behavior.let { behavior ->
            if (behavior is StaticStandardBottomSheetBehavior) {
                behavior.hide()
            }
        }
    }

    private fun showIssueEditActivity(annotation: PgbsAnnotation) {
        // With no bound entity id, only a warning is logged and nothing opens.
        annotation.boundEntityId?.let {
            // The details bottom sheet needs both flags; otherwise the full issues activity is
            // launched.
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
        // Runs once, when the stub is first inflated; the popup starts out disabled.
        filterPopupHolder!!.setOnInflateListener { _, inflated ->
            filterText = inflated.findViewById(R.id.filterPopupText)
            val filterClose = inflated.findViewById<View>(R.id.filterButtonClose) as AlloyImageView
            filterClose.setOnClickListener {
                val annotationFilters = analytics.annotationFilters
                // Requires sheet to be set. The clear is recorded in analytics before the filters
                // are actually cleared.
                annotationFilters.clear(sheet!!, AnnotationFilterAnalytics.ClearFilterSource.badge)
                clearFilters()
            }
            sheetActivityViewModel.setFilterPopupEnabled(false)
        }
    }

    internal fun showFilterPopup(annotationCount: Int) {
        val filterSet = annotationFilter!!.isFilterSet
        // Refreshes the options menu so it reflects the current filter state.
        requireActivity().invalidateOptionsMenu()
        sheetActivityViewModel.setFilterPopupEnabled(filterSet)
        // filterText stays null until the stub is inflated, so the text is skipped before then.
        filterText?.text = Utils.fromHtml(getString(R.string.filter_popup_text, annotationCount))
    }

    internal fun setDoubleTapEnabled(doubleTapEnabled: Boolean) {
        sheetView?.setDoubleTapEnabled(doubleTapEnabled)
    }

    private fun loadState(arguments: Bundle, state: Bundle?) {
        // Runs before the early return, so the filter is set up even when no sheet is loaded;
        // showFilterPopup relies on it being non-null.
        initializeAnnotationFilter(state)
        if (state != null) {
            haveDisplayedNotCurrent = state.getBoolean(HAVE_DISPLAYED_NOT_CURRENT)
        }
        // Saved state takes priority over arguments. Both keys are then removed from the
        // arguments, so later loads come only from saved state.
        val uid = if (state != null) state.getString(UID) else arguments.getString(UID)
        arguments.remove(UID)
        val historySetUid = if (state != null) state.getString(HISTORY_SET_UID) else arguments.getString(HISTORY_SET_UID)
        arguments.remove(HISTORY_SET_UID)
        // With neither a uid nor a history set uid, no load is started.
        if (uid == null && historySetUid == null && sheet == null) {
            return
        }
        // A sheet uid wins over a history set uid when both are present.
        if (uid != null) {
            sheetViewerMobius.loadBySheetUid(uid, getViewportOrFocus(requireArguments(), state), mapLoadingOptions())
        } else {
            historySetUid?.let {
                sheetViewerMobius.loadByHistorySetUid(it, getViewportOrFocus(requireArguments(), state), mapLoadingOptions())
            }
        }
    }

    companion object {

        private const val UID = "uid"
        private const val HISTORY_SET_UID = "history_set_uid"

        const val NAVIGATION_REASON = "navigation_reason"

        private const val HAVE_DISPLAYED_NOT_CURRENT = "have_displayed_not_current"
    }
}
