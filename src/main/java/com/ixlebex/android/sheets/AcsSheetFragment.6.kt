package com.ixlebex.android.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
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
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.annotations.views.SelectAllContextualButtons
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.beta.BetaBannerViewCompanion
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.elephant.ui.ifInitialized
import com.ixlebex.android.fragments.RecentSheetsDialogFragment
import com.ixlebex.android.fragments.SheetNotCurrentDialogFragment
import com.ixlebex.android.fragments.SheetVersionDialogFragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.elephant.ElephantAnalyticsReceiver
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class AcsSheetFragment @Inject constructor(
    internal val preferences: Preferences,
    private val v2AnnotationViewDependenciesFactory: V2AnnotationView.Dependencies.Factory,
    private val v2AnnotationBottomSheetDependenciesFactory: V2AnnotationBottomSheet.Dependencies.Factory,
    private val issuesBottomSheetDependenciesFactory: IssuesBottomSheet.Dependencies.Factory,
    private val linksPreviewBottomSheetDependenciesFactory: LinksPreviewBottomSheet.Dependencies.Factory,
    internal val elephantContext: Lazy<@JvmSuppressWildcards ElephantContext>,
    private val profilingReportReceiver: ProfilingReportReceiver,
) : ReloadSheetNavigation, Fragment() {

    /**
     * View references stay null until onCreateView or bindViews assigns them.
     */
    private var v2AnnotationView: V2AnnotationView? = null
    private var issuesBottomSheet: IssuesBottomSheet? = null
    private var v2AnnotationBottomSheet: V2AnnotationBottomSheet? = null
    private var linksPreviewBottomSheet: LinksPreviewBottomSheet? = null

    private var v2AnnotationToastContainer: CoordinatorLayout? = null
    private var annotationToolbar: ComposeView? = null
    var issuesToastContainer: ComposeView? = null
    private var clearButton: View? = null
    private var arrowLeft: AlloyImageView? = null
    private var arrowRight: AlloyImageView? = null
    private var sheetNav: CardView? = null
    private var sheetNumber: TextView? = null
    private var selectAllContextualButtons: SelectAllContextualButtons? = null
    private var isNavigationDisabled = false

    @Inject
    lateinit var bulkEvents: AssetBulkEvents

    /**
     * Exceptions from the elephant model are only logged, never rethrown.
     */
    private val elephantExceptionHandler = object : ElephantExceptionHandler {
        override fun handleException(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    /**
     * Analytics events from the elephant model are dropped.
     */
    private val elephantAnalyticsReceiver = object : ElephantAnalyticsReceiver {
        override fun onAnalyticsEvent(eventName: String, properties: Map<String, Any?>) {
        }
    }

    var sheet: SheetViewable? = null

    /**
     * Holds subscriptions tied to the loaded elephant model; they are cleared when the model is
     * unloaded.
     */
    private val elephantDisposable = CompositeDisposable()

    private val betaBannerViewModel by viewModels<BetaBannerViewModel>()

    private val betaBannerViewCompanion by viewModels<BetaBannerViewCompanion>()

    private val sheetDisplayListener = object : RecentSheetsDialogFragment.SheetDisplayListener {
        override fun displaySheet(sheetUid: String) {
            // The current viewport is passed along, so the chosen sheet opens at the same
            // viewport.
            showSheet(sheetUid, currentViewport)
        }
    }

    private var versionAndCollection: TextView? = null

    override fun onAttach(context: Context) {
        setHasOptionsMenu(true)
        setupChildFragmentListeners()
        super.onAttach(context)
    }

    /**
     * Hands listeners and shared dependencies to child fragments as they attach.
     */
    private fun setupChildFragmentListeners() {
        // Passing true for recursive makes these callbacks fire for fragments nested at any depth
        // under this fragment, not only its direct children. Registering in onAttach means they
        // are already in place when child fragments restored from saved state attach.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Listeners are set again on every attach, so recreated dialogs call back into
                // this fragment's showSheet with the current viewport.
                if (f is RecentSheetsDialogFragment) {
                    f.setSheetDisplayListener(sheetDisplayListener)
                } else if (f is SheetNotCurrentDialogFragment) {
                    f.setListener { s -> showSheet(s, currentViewport) }
                } else if (f is SheetVersionDialogFragment) {
                    f.setListener { sheetUid -> showSheet(sheetUid, currentViewport) }
                }

                // These checks are separate ifs rather than else-ifs, because one fragment may
                // implement several consumer interfaces and must receive every matching
                // dependency.
                if (f is AnnotationMobiusConsumer) {
                    f.setAnnotationMobius(annotationMobius)
                }

                if (f is AnnotationParentMobiusConsumer) {
                    f.setAnnotationParentMobius(annotationParentMobius)
                }

                if (f is AnnotationBottomSheetMobiusConsumer) {
                    f.setAnnotationBottomSheetMobius(annotationBottomSheetMobius)
                }

                if (f is IssuesBottomSheetMobiusConsumer) {
                    f.setIssuesBottomSheetMobius(issuesBottomSheetMobius)
                }

                if (f is LinkListMobiusConsumer) {
                    f.setLinkListMobius(linkListMobius)
                }

                if (f is AnnotationEditDetailMobiusConsumer) {
                    f.setAnnotationEditDetailMobius(annotationEditDetailMobius)
                }

                if (f is NavControllerConsumer) {
                    f.setNavController(findNavController())
                }
            }
        }, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view comes from the base class; the !! throws at once if it returns no view.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // A missing intent or a missing extra leaves navigation enabled, since the default is
        // false.
        requireActivity().intent?.let {
            isNavigationDisabled = it.getBooleanExtra("disable_navigation", false)
        }

        v2AnnotationToastContainer = view.findViewById(R.id.v2AnnotationToastContainer)
        v2AnnotationView = view.findViewById(R.id.v2_annotation_view)
        v2AnnotationView?.setDependencies(v2AnnotationViewDependenciesFactory.create(annotationMobius))
        v2AnnotationView?.setToastContainer(object : ToastContainer {
            override fun getViewForToast(): View {
                // The container is looked up only when a toast is shown; the !! throws if it is
                // null at that time.
                return v2AnnotationToastContainer!!
            }
        })
        issuesToastContainer = view.findViewById(R.id.issueToastContainer)
        v2AnnotationView?.setEditBoundEntityListener(object : EditBoundEntityListener {
            override fun editBoundEntityAnnotation(annotation: PgbsAnnotation) {
                // Only issue-bound annotations open an editor; other bound entity types are
                // ignored.
                when (annotation.boundEntityType) {
                    BoundEntityType.ISSUE -> showIssueEditActivity(annotation)
                    else -> {}
                }
            }
        })
        v2AnnotationView?.setPopupContainer(view.findViewById(R.id.actionHolder))
        annotationToolbar = view.findViewById(R.id.annotationToolbar)
        v2AnnotationBottomSheet = view.findViewById(R.id.v2_annotation_edit_bottom_sheet)
        // The bottom sheets get childFragmentManager, so dialogs they show become children of this
        // fragment and receive their dependencies through the lifecycle callbacks above.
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
        // Throwable is caught, so any initialization failure is logged and reported through the
        // beta banner instead of crashing the fragment.
        try {

            elephantViewModel.initialize(
                    elephantContext.get(),
                    stateDir,
                    profilingReportReceiver,
                    elephantExceptionHandler,
                    elephantAnalyticsReceiver,
                    NoOpPinAnalytics(),
                    { }
            )
        } catch (e: Throwable) {
            Timber.e(e, "Error encountered while initializing elephant")
            betaBannerViewModel.elephantErrorEncountered()
        }
    }

    private fun unloadElephantModel() {
        // Subscriptions are cleared before the model is unloaded. clear(), unlike dispose(), keeps
        // the CompositeDisposable usable for a later load.
        elephantDisposable.clear()
        elephantViewModel.ifInitialized { it.unload() }
    }

    internal fun attachElephantModel(viewable: Viewable) {
        elephantViewModel.ifInitialized { it.attach(viewable) }
    }

    private fun updateSheetFilterCollectionUid(sheetFilter: SheetFilter): SheetFilter {
        // The filter keeps its existing collection uid unless the sheet has a non-empty one. The
        // same instance is changed and returned.
        if (sheet != null && !sheet!!.collectionUid.isNullOrEmpty()) {
            sheetFilter.setSheetCollectionUid(sheet!!.collectionUid)
        }

        return sheetFilter
    }

    private fun getSheetCollectionName(): String {
        // With no sheet, or an empty uid and an empty name, the result is "". With uid "c1" and a
        // null name, it is the ungrouped string.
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
        // requireView throws if called before onCreateView has returned a view.
        sheetNav = requireView().findViewById(R.id.sheet_nav)
        arrowLeft = requireView().findViewById(R.id.arrow_left)
        arrowRight = requireView().findViewById(R.id.arrow_right)
        clearButton = requireView().findViewById(R.id.clearFilters)
        selectAllContextualButtons = requireView().findViewById(R.id.select_all_contextual_buttons)
    }

    private fun setupAnnotationToolbar() {
        annotationToolbar?.setContent {
            AnnotationToolbar(toolbarViewModel)
            // This check sits inside the composable content, so it runs again on each
            // recomposition. The flag is cleared only from the toast's callback, so the check
            // stays true until that callback runs.
            if (preferences.shouldShowMarkupFavoriteToolOnboarding()) {
                v2AnnotationView?.showFavoriteToolFeatureToast {
                    preferences.setShouldShowMarkupFavoriteToolOnboarding(false)
                }
            }
        }
    }
}
