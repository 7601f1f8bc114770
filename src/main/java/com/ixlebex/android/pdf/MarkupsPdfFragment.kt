/*
 * Shows a PDF in a PSPDFKit PdfFragment and places a single annotation view (markupsView) over the
 * current page through an overlay provider. onViewCreated either fetches the file and page
 * manifest in coroutines and creates the PdfFragment, or reuses the one already in the container
 * when the view model still holds a document. The document listener then stores the document in
 * documentViewModel, connects search and the thumbnail bar, and calls setupMarkups, which passes
 * surface uid, viewable info and sizes to the Mobius objects once the view model has all of them.
 * documentViewModel holds the state shared across callbacks: page index, filters, sizes and
 * whether the navigation reason was applied. The Mobius view models are created once, handed to
 * child fragments on attach and to the bottom sheets, and driven by touch, drawer filters and menu
 * actions.
 */
package com.ixlebex.android.pdf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.EntityType
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.behaviors.StaticStandardBottomSheetBehavior
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationEditDetailMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationParentMobiusConsumer
import com.ixlebex.android.annotations.interfaces.IssuesBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.LinkListMobiusConsumer
import com.ixlebex.android.annotations.interfaces.NavControllerConsumer
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.models.AnnotationViewFilter
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.views.AnnotationToolbar
import com.ixlebex.android.annotations.views.DismissableToastView
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.annotations.views.SelectAllContextualButtons
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.databinding.FragmentMarkupsPdfBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.toFilterOptions
import com.ixlebex.android.extensions.toMode
import com.ixlebex.android.extensions.toSheetViewFilter
import com.ixlebex.android.extensions.pxToDp
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.tools.AnnotationTool
import com.ixlebex.av2foundation.tools.FreeformSelectionIdle
import com.ixlebex.av2foundation.tools.RectangularSelectionIdle
import com.ixlebex.av2foundation.tools.SelectionDraggingBody
import com.ixlebex.av2foundation.tools.SelectionDraggingHandle
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.search.SearchResult
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.overlay.OverlayLayoutParams
import com.pspdfkit.ui.overlay.OverlayViewProvider
import com.pspdfkit.ui.search.SearchResultHighlighter
import com.pspdfkit.ui.search.SimpleSearchResultListener
import com.pspdfkit.utils.PdfUtils
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.EnumSet
import kotlin.math.min
import javax.inject.Inject

/**
 * Anvil contributes this class as a Fragment binding in ActivityScope, keyed by FragmentKey, so it
 * is built through its injected constructor and not a no-argument constructor.
 */
@FragmentKey(clazz = MarkupsPdfFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class MarkupsPdfFragment @Inject constructor(
    val resourceFetcher: IResourceFetcher,
    val pdfManifestRepository: PdfManifestRepository,
    val annotationMobiusFactory: AnnotationMobius.Factory,
    val toolbarViewModelFactory: AnnotationToolbarViewModel.Factory,
    val annotationParentMobiusFactory: AnnotationParentMobius.FactoryFactory,
    val issuesBottomSheetMobiusFactory: IssuesBottomSheetMobius.Factory,
    val linkListMobiusFactory: LinkListMobius.Factory,
    val annotationEditDetailMobiusFactory: AnnotationEditDetailMobius.Factory,
    val annotationBottomSheetMobiusFactory: AnnotationBottomSheetMobius.FactoryFactory,
    val annotationAssetsMobiusFactory: AnnotationAssetsMobius.Factory,
    val v2AnnotationViewDependenciesFactory: V2AnnotationView.Dependencies.Factory,
    val annotationsAnalytics: V2AnnotationsAnalytics,
    val v2AnnotationBottomSheetDependenciesFactory: V2AnnotationBottomSheet.Dependencies.Factory,
    val linksPreviewBottomSheetDependenciesFactory: LinksPreviewBottomSheet.Dependencies.Factory,
    val issuesBottomSheetDependenciesFactory: IssuesBottomSheet.Dependencies.Factory,
    val projectFlags: ProjectFlags,
    val documentViewModelFactory: MarkupsPdfDetailViewModel.Factory,
    val preferences: Preferences
) : Fragment(R.layout.fragment_markups_pdf) {
    /**
     * Fragment-scoped view model that survives view recreation; the state getter below reads its
     * documentViewState on every access, so callbacks always see the latest page index, filters
     * and sizes.
     */
    internal val documentViewModel: MarkupsPdfDetailViewModel by viewModels { documentViewModelFactory }

    /**
     * Supplies the project uid, document uid, resource fetcher arguments, title and optional
     * navigation reason used throughout the fragment.
     */
    private val navArgs by navArgs<MarkupsPdfFragmentArgs>()
    /**
     * The three bottom sheets are taken from nullable binding fields in onCreateView, so every use
     * goes through a null check and does nothing when the layout lacks that sheet.
     */
    private var v2AnnotationBottomSheet: V2AnnotationBottomSheet? = null
    private var linksPreviewBottomSheet: LinksPreviewBottomSheet? = null
    private var issuesBottomSheet: IssuesBottomSheet? = null
    /**
     * Set by createFragment on a first load, or by reloadDocument when the PdfFragment is found
     * again in the container after view recreation.
     */
    private var pdfFragment: PdfFragment? = null
    private var thumbnailBar: PdfThumbnailBar? = null
    /**
     * Kept so that onDestroyView can remove exactly this listener from the PdfFragment.
     */
    private var pdfDocumentListener: DocumentListener? = null
    /**
     * Kept so that setupSearchView, which runs on every resume, can remove the previous back
     * callback before adding a new one, leaving one active callback.
     */
    private var searchBackCallback: OnBackPressedCallback? = null

    /**
     * Kept so that hiding the thumbnail bar can also dismiss the page snackbar that is still
     * showing.
     */
    private var pageToast: Snackbar? = null
    /**
     * Read from config_shortAnimTime in onCreateView; before that it is 0 and any fade would
     * finish at once.
     */
    private var shortAnimationDuration = 0

    /**
     * Every Mobius object below is created lazily by viewModels and scoped to this fragment, so
     * child fragments and views that get them share one instance.
     */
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
        // This factory takes linkListMobius, so the first access here also creates the link list
        // Mobius.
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

    /**
     * Combines the six other Mobius and view-model instances, so the first access to
     * annotationParentMobius forces all of them to be created.
     */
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

    // Container for the dismissable toast shown while an issue annotation is being created.
    // Null checking is used because the container may be absent.
    private var issuesToastContainer: ComposeView? = null
    /**
     * Cleared, not disposed, in onDestroyView, so it can accept new subscriptions when the view is
     * created again.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Lazy because requireContext only works after attach; the same instance is added as a
     * drawable provider and receives search results.
     */
    val highlighter by lazy { SearchResultHighlighter(requireContext()) }
    /**
     * Kept so onDocumentLoaded can pass the same configuration to the search view and the
     * thumbnail bar.
     */
    private var configuration: PdfConfiguration? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMarkupsPdfBinding? = null
    private var v2AnnotationToastContainer: CoordinatorLayout? = null
    private var selectAllContextualButtons: SelectAllContextualButtons? = null
    private var filterItem: MenuItem? = null
    /**
     * Reused through its tag when one is already in the child fragment manager, so recreation does
     * not add a second filter fragment.
     */
    private var annotationFilterFragment: AnnotationFilterFragment? = null
    /**
     * Rebuilt from the view-model filters on each reload and passed to annotationMobius.
     */
    var sheetViewFilter = SheetViewFilter()
    /**
     * Once true, the banner is never set up again, even after the user closes it.
     */
    var errorBannerShown = false

    /**
     * Not cached, so each read sees the view model's latest state.
     */
    private val state
        get() = documentViewModel.documentViewState

    /**
     * checkNotNull throws IllegalStateException when used outside the view lifecycle, such as
     * after onDestroyView.
     */
    internal val binding
        get() = checkNotNull(_binding)

    /**
     * Hides the markup toolbar and shows the error banner once; closing the banner hides only the
     * banner, and the toolbar stays gone.
     */
    private fun showMarkupsErrorBanner() {
        if (!errorBannerShown) {
            binding.markupToolbar.visibility = View.GONE
            binding.markupsErrorBanner.visibility = View.VISIBLE
            binding.markupsErrorBanner.setOnCancelClickedListener {
                binding.markupsErrorBanner.visibility = View.GONE
            }
            errorBannerShown = true
        }
    }

    /**
     * Connects the select-all and deselect-all buttons to annotationParentMobius and shows or
     * hides them on each render of its state stream.
     */
    private fun setupSelectAllButtons() {
        // Layout positioning
        val isLargeLayout = resources.getBoolean(R.bool.isLargeLayout)

        // Subscriptions for click listeners
        binding.selectAllContextualButtons.selectAllClicked.subscribe {
            // Each tap becomes a parent Mobius action; the disposable is dropped with the view.
            annotationParentMobius.selectAllAnnotations()
        }.addTo(viewDisposables)

        binding.selectAllContextualButtons.deselectAllClicked.subscribe {
            annotationParentMobius.unselectAllAnnotations()
        }.addTo(viewDisposables)

        // Subscription for visibility dependent on state model
        annotationParentMobius.renderDataStream
            .subscribe { render ->
                val toolStateIsEmptySelection =
                    render.toolState is FreeformSelectionIdle ||
                        render.toolState is RectangularSelectionIdle

                // previousState is read before it is overwritten below, so the buttons stay
                // visible for the first render after the tool leaves an idle selection state, as
                // well as while it is in one.
                val isVisible =
                    toolStateIsEmptySelection ||
                        binding.selectAllContextualButtons.previousState is FreeformSelectionIdle ||
                        binding.selectAllContextualButtons.previousState is RectangularSelectionIdle

                // Counts from the global state; with 0 annotations and 0 selected,
                // areAnnotationsSelected is false and areAllAnnotationsSelected is true.
                val selectedAnnotations = render.globalState.selectedAnnotations.size
                val allAnnotations = render.globalState.allAnnotations.size
                // Stored for the next render's visibility check above.
                binding.selectAllContextualButtons.previousState = render.toolState
                binding.selectAllContextualButtons.areAnnotationsSelected = selectedAnnotations != 0
                binding.selectAllContextualButtons.areAllAnnotationsSelected = selectedAnnotations == allAnnotations
                binding.selectAllContextualButtons.showSelectAllButtons(
                    isVisible,
                    isLargeLayout
                )
            }.addTo(viewDisposables)
    }

    /**
     * Used as the markups view's bound-entity edit listener; it opens issue details in the bottom
     * sheet only when both flags are on, and otherwise launches IssuesActivity for this project.
     */
    internal fun showIssueEditActivity(pgbsAnnotation: PgbsAnnotation) {
        // An annotation with no bound entity id has no saved issue yet, so nothing opens and only
        // a warning is logged.
        pgbsAnnotation.boundEntityId?.let { boundEntityId ->
            if (
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_TEMPLATES) &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_DETAILS_BOTTOM_SHEET)
            ) {
                issuesBottomSheetMobius.showIssueDetailsFragment(boundEntityId)
            } else {
                startActivity(
                    IssuesActivity.getLaunchIntentForIssueDetails(
                        requireContext(),
                        navArgs.projectUid,
                        boundEntityId,
                        true
                    )
                )
            }
        } ?: run {
            Timber.w("Trying to edit an issue with a null Uid. Need to save to the db and get the Uid first")
        }
    }

    /**
     * Shows the links preview only when exactly one annotation is selected and it has links; a
     * null selection counts as empty, so nothing is shown.
     */
    private fun showLinksPreview() {
        val selectedAnnotation = annotationParentMobius.currentState.singleSelectedAnnotation
        // The sheet is shown through its behavior, so nothing happens if its layout params are not
        // CoordinatorLayout params or its behavior is not StaticStandardBottomSheetBehavior.
        if (!selectedAnnotation?.links.isNullOrEmpty()) {
            (linksPreviewBottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
                (it.behavior as? StaticStandardBottomSheetBehavior)?.show()
            }
        }
    }

    /**
     * Hides through the same behavior path; it does nothing when the sheet or its behavior is
     * absent.
     */
    private fun hideLinksPreview() {
        (linksPreviewBottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? StaticStandardBottomSheetBehavior)?.hide()
        }
    }

    /**
     * Runs from onViewCreated and again from onResume. It loads filters from AnnotationFilterRepo
     * only when the view model has none, so filters kept across view recreation win. It then
     * configures the filter fragment and applies the filters at once.
     */
    private fun setupAnnotationFilters() {
        if (state.filters == null) {
            val filterFactory = AnnotationFilterRepo(requireContext())
            documentViewModel.setFilters(filterFactory.readWithDefault())
        }
        // A filter fragment restored by the child fragment manager is found here and reused.
        annotationFilterFragment = childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?
        if (annotationFilterFragment == null) {
            annotationFilterFragment = childFragmentManager.fragmentFactory.instantiate(
                AnnotationFilterFragment::class.java.classLoader!!,
                AnnotationFilterFragment::class.java.name
            ) as AnnotationFilterFragment
            // Before STARTED, as during onViewCreated, the new instance is not committed; the
            // onResume call then finds no tagged fragment, creates another one and commits it.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                annotationFilterFragment?.let { commitFilterFragment(it, AnnotationFilterFragment.TAG) }
            }
        }
        // The loader set here is the handler that moves filter changes from the drawer back into
        // the Mobius objects.
        annotationFilterFragment?.apply {
            setAnnotationLoader(reloadAnnotationHandler)
            setAnnotationFilter(state.filters)
            setSurfaceType(SurfaceType.ACC_DOCUMENT)
            updateFilterRowStates()
        }
        // Applies the current filters immediately, without waiting for a change in the drawer.
        reloadAnnotationHandler.reloadAnnotations()
    }

    /**
     * Necessary setup that needs to happen before onCreate
     */
    private fun setupChildFragmentListeners() {
        // A fragment may implement several consumer interfaces; each matching cast sets one field,
        // and non-matching casts are skipped.
        val fragmentListener = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                context: Context
            ) {
                (fragment as? AnnotationMobiusConsumer)
                    ?.annotationMobius = annotationMobius
                (fragment as? AnnotationParentMobiusConsumer)
                    ?.annotationParentMobius = annotationParentMobius
                (fragment as? AnnotationBottomSheetMobiusConsumer)
                    ?.annotationBottomSheetMobius = annotationBottomSheetMobius
                (fragment as? IssuesBottomSheetMobiusConsumer)
                    ?.issuesBottomSheetMobius = issuesBottomSheetMobius
                (fragment as? LinkListMobiusConsumer)
                    ?.linkListMobius = linkListMobius
                (fragment as? AnnotationEditDetailMobiusConsumer)
                    ?.annotationEditDetailMobius = annotationEditDetailMobius
                (fragment as? NavControllerConsumer)
                    ?.navController = findNavController()
            }
        }
        // The true flag makes the callbacks reach nested child fragments as well.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, true)
    }

    /**
     * Builds the PdfFragment listener and registers it; onDestroyView removes it again.
     */
    private fun setupDocumentListeners() {
        // onDocumentLoaded stores the document and wires dependent views; onPageChanged moves the
        // overlay to the new page.
        pdfDocumentListener = object : DocumentListener {
            @SuppressLint("pspdfkit-experimental")
            override fun onDocumentLoaded(document: PdfDocument) {
                super.onDocumentLoaded(document)
                // Page toast and thumbnail bar appear only for documents with more than one page.
                if (document.pageCount > 1) {
                    showPageToast(state.pageIndex)
                    animateThumbnailBarVisibility(true)
                }
                // Stored before setupMarkups runs below, which reads the view model's
                // documentLoaded state.
                documentViewModel.setDocument(document)
                binding.progressBar.visibility = View.GONE
                pdfFragment?.addDocumentListener(binding.modularSearchView)
                // The thumbnail bar's own listener is added only if it has one.
                thumbnailBar?.documentListener?.let { pdfFragment?.addDocumentListener(it) }
                // Both views need the configuration; without it they receive no document.
                configuration?.let {
                    binding.modularSearchView.setDocument(document, it)
                    thumbnailBar?.setDocument(document, it)
                }
                // Adding the provider makes PSPDFKit request overlay views, and getViewsForPage
                // calls setupMarkups with the viewer size.
                pdfFragment?.addOverlayViewProvider(customOverlayProvider)
                setupMarkups()
            }

            // Ignored until the document is loaded. Example: a markups view 1000 px wide at scaleX
            // 2 gives 2000 px, converted with pxToDp before reaching annotationMobius.
            override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
                super.onDocumentZoomed(document, pageIndex, scaleFactor)
                if (state.documentLoaded) {
                    val scaledWidth = (markupsView.scaleX * markupsView.width).toInt()
                    annotationMobius.scaleUpdated(scaleFactor, resources.pxToDp(scaledWidth).toFloat())
                }
            }

            @SuppressLint("pspdfkit-experimental")
            override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
                // Read before setPageIndex so the old and new pages can be compared.
                val previousIndex = state.pageIndex
                documentViewModel.setPageIndex(pageIndex)
                // The provider is removed before super and added again afterwards only on a real
                // change, so getViewsForPage runs again with the new state.pageIndex and moves
                // markupsView to that page.
                if (previousIndex != pageIndex) {
                    pdfFragment?.removeOverlayViewProvider(customOverlayProvider)
                }
                super.onPageChanged(document, pageIndex)
                if (previousIndex != pageIndex) {
                    showPageToast(pageIndex)
                    // Selections belong to the previous page, so they are cleared on every page
                    // change.
                    annotationParentMobius.action(AnnotationParentMobius.Action.DeselectAnnotations)
                    animateThumbnailBarVisibility(true)
                    pdfFragment?.addOverlayViewProvider(customOverlayProvider)
                }
            }
        }
        pdfDocumentListener?.let { pdfFragment?.addDocumentListener(it) }
    }

    /**
     * Builds the PdfFragment with PDF annotation editing, sharing and text selection off, and a
     * single page per scroll step, which matches the overlay provider giving views only for
     * state.pageIndex.
     */
    @SuppressLint("pspdfkit-experimental")
    internal fun createFragment(documentUri: Uri) {
        val mainConfig = PdfConfiguration.Builder().apply {
            disableAnnotationEditing()
            setEnabledShareFeatures(EnumSet.noneOf(ShareFeatures::class.java))
            textSelectionEnabled(false)
            scrollMode(PageScrollMode.PER_PAGE)
            layoutMode(PageLayoutMode.SINGLE)
        }.build()

        configuration = mainConfig

        // The PdfFragment replaces any fragment in the container; commit is asynchronous, while
        // listeners and the highlighter are added at once on the instance.
        pdfFragment = PdfFragment.newInstance(documentUri, mainConfig)

        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainerView,
                pdfFragment!!
            ).commit()

        setupDocumentListeners()
        pdfFragment?.addDrawableProvider(highlighter)
    }

    /**
     * blockingFirst waits on an IO thread until the resource fetcher emits the file, and the file
     * is then turned into a file Uri.
     */
    internal suspend fun getPdfFile(pdfArgs: IResourceFetcher.CoreArgs) =
        withContext(Dispatchers.IO) {
            Uri.fromFile(resourceFetcher.getFile(pdfArgs).blockingFirst())
        }

    internal suspend fun getSurfaceUidMap(
        @Suppress("UNUSED_PARAMETER") pdfManifestArgs: IResourceFetcher.CoreArgs?,
        documentUid: String?
    ): Map<Long, AnnotationViewableInfo> = withContext(Dispatchers.IO) {
        // The repository is project scoped, so the page map is looked up by document uid alone.
        // Without a document uid there is no manifest to read, so the map is empty.
        documentUid?.let { pdfManifestRepository.getViewableInfoPageMap(DocumentUid(it)) } ?: emptyMap()
    }

    /**
     * Used when the view model already holds a document, so the view is rebuilt without loading
     * again. The PdfFragment restored in the container is reused with the same configuration; if
     * none is found, the earlier pdfFragment reference stays. Listeners and the overlay are added
     * again because onDestroyView removed them.
     */
    @SuppressLint("pspdfkit-experimental")
    private fun reloadDocument() {
        (childFragmentManager.findFragmentById(R.id.fragmentContainerView) as? PdfFragment)?.let {
            pdfFragment = it
            configuration = PdfConfiguration.Builder().apply {
                disableAnnotationEditing()
                setEnabledShareFeatures(EnumSet.noneOf(ShareFeatures::class.java))
                textSelectionEnabled(false)
                scrollMode(PageScrollMode.PER_PAGE)
                layoutMode(PageLayoutMode.SINGLE)
            }.build()
        }
        // No load is pending, so the progress bar is hidden at once.
        binding.progressBar.visibility = View.GONE
        setupDocumentListeners()
        pdfFragment?.addOverlayViewProvider(customOverlayProvider)
    }

    /**
     * Fetches the PDF file first and then the page manifest map. It creates the PdfFragment only
     * when a Uri was obtained, then stores the map in the view model.
     */
    private fun loadDocumentAndManifest() {
        viewLifecycleOwner.lifecycleScope.launch {
            val pdfManifestArgs = navArgs.pdfManifestResourceFetcherArgs
            val documentUid = navArgs.documentUid
            val pdfArgs = navArgs.pdfResourceFetcherArgs
            var documentUri: Uri? = null
            // The inner block runs on the fragment's lifecycleScope and waits until STARTED, so it
            // is tied to the fragment and not to the view lifecycle of the outer launch.
            lifecycleScope.launchWhenStarted {
                documentUri = getPdfFile(pdfArgs)
                val viewingSurfaceMap: Map<Long, AnnotationViewableInfo> =
                    getSurfaceUidMap(pdfManifestArgs, documentUid)
                documentViewModel.apply {
                    // A null Uri skips fragment creation, but the map is still stored.
                    documentUri?.let { createFragment(it) }
                    setViewableInfoMap(viewingSurfaceMap)
                }
            }
        }
    }

    /**
     * Page indexes are zero-based, so index 2 of a 10-page document is shown as page 3 of 10;
     * pageCount is null until a document is loaded.
     */
    private fun showPageToast(index: Int) {
        val pageCount = pdfFragment?.document?.pageCount
        val template = resources.getString(R.string.pdf_page_toast_message, index + 1, pageCount)
        pageToast = Snackbar.make(
            binding.pageToastContainer,
            template,
            Snackbar.LENGTH_SHORT
        )
        // Minimum width 0 lets the snackbar shrink to the length of its text.
        pageToast?.view?.minimumWidth = 0
        pageToast?.show()
    }

    /**
     * Fades the thumbnail bar in or out with the short animation time, and does nothing when it is
     * already in the requested state.
     */
    private fun animateThumbnailBarVisibility(show: Boolean) {
        // Visible means VISIBLE with a non-zero alpha, so a bar that is still fading in counts as
        // visible.
        val isVisible = thumbnailBar?.run {
            visibility == View.VISIBLE && alpha != 0f
        } ?: false
        if (show && !isVisible) {
            // Starts from alpha 0; setListener(null) removes any listener left by a fade-out, so
            // the bar is not set to GONE after fading in.
            thumbnailBar?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(null)
            }
        } else if (!show && isVisible) {
            // Hiding the bar also dismisses the page snackbar.
            pageToast?.dismiss()
            thumbnailBar?.apply {
                alpha = 1f
                visibility = View.VISIBLE
                animate()
                    .alpha(0f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // GONE is set only when the fade ends, so the bar stays laid out
                            // during the animation.
                            thumbnailBar?.visibility = View.GONE
                        }
                    })
            }
        }
    }

    /**
     * Returns true for annotation tools, both selection tools and selection drags; the touch
     * interceptor then claims the event even if markupsView did not consume it.
     */
    private fun ignoreTool(toolState: ToolState) = when {
        toolState.tool is AnnotationTool ||
            toolState == Tools.freeformSelection ||
            toolState == Tools.rectangularSelection ||
            toolState is SelectionDraggingBody ||
            toolState is SelectionDraggingHandle -> true
        else -> false
    }

    /**
     * Called from onDocumentLoaded and from the overlay provider. It does nothing until the view
     * model reports that the view needs an update and has both sizes. Once ready, it pushes
     * dimensions, surface uid, viewable info, analytics and initial scale, then sets up the
     * toolbar.
     */
    private fun setupMarkups() {
        annotationParentMobius.setTextMeasurementCallbackFn()
        // The map is keyed by one-based page number as Long, so page index 0 reads key 1.
        val info = state.viewableInfoMap[state.pageIndex + 1L]
        val surfaceUid = state.surfaceUid?.uidString

        // Missing page info or surface uid shows the error banner only after the document has
        // loaded; before that it does nothing.
        if (info == null || surfaceUid == null) {
            if (state.documentLoaded) {
                showMarkupsErrorBanner()
            }
        } else if (state.viewNeedsUpdate &&
            state.markupsViewSize != null &&
            state.documentSize != null
        ) {

            state.documentSize?.let { documentSize ->
                annotationParentMobius.action(AnnotationParentMobius.Action.UpdateSurfaceDimens(documentSize))
            }
            state.markupsViewSize?.let { markupsViewSize ->
                annotationMobius.setSurfaceDimens(markupsViewSize)
            }
            // Surface dimensions are set first, then history, viewable info and surface uid,
            // before the initial scale is computed.
            annotationParentMobius.setHistorySetUid(surfaceUid)
            annotationParentMobius.setViewableInfo(info)
            annotationMobius.setSurfaceUid(surfaceUid)
            // The analytics entity id is the viewable info's base entity uid, or the surface uid
            // when that is null.
            annotationsAnalytics.analyticsEntityInfo = (
                V2AnnotationsAnalytics.AnalyticsEntityInfo(
                    entityId = info.baseEntityUid ?: surfaceUid,
                    entityType = EntityType.DOCUMENT,
                    fileExtension = V2AnnotationsAnalytics.FileExtension.PDF.type
                )
            )

            // Uses the markups view width in pixels when known, otherwise the action holder width,
            // and converts it with pxToDp for the initial scale of 1.
            val width = state.markupsViewSize?.width?.toInt() ?: binding.actionHolder.width
            annotationParentMobius.setInitialScale(1f, resources.pxToDp(width).toFloat(), surfaceUid)
            setupToolbarAndToasts()
        }
    }

    /**
     * Registers child fragment callbacks before super.onAttach so children restored during
     * creation are injected too.
     */
    override fun onAttach(context: Context) {
        setupChildFragmentListeners()
        super.onAttach(context)
    }

    /**
     * Inflates the binding, connects the thumbnail bar, bottom sheets, action bar title and filter
     * drawer. This first touch of the lazy markupsView creates it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMarkupsPdfBinding.inflate(inflater, container, false)
        thumbnailBar = binding.thumbnailBar
        thumbnailBar?.apply {
            // Picking a thumbnail sets the PdfFragment page, which in turn calls onPageChanged
            // above.
            setOnPageChangedListener { _, index ->
                pdfFragment?.pageIndex = index
            }
        }
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        markupsView.setPopupContainer(binding.actionHolder)
        v2AnnotationToastContainer = binding.coordinatorLayout
        // Each sheet gets its dependencies only if the layout contains it; the field stays null
        // otherwise.
        this.v2AnnotationBottomSheet = binding.editBottomSheet?.apply {
            setDependencies(
                v2AnnotationBottomSheetDependenciesFactory.create(
                    childFragmentManager,
                    annotationBottomSheetMobius
                )
            )
        }
        this.linksPreviewBottomSheet = binding.linksPreviewBottomSheet?.apply {
            setDependencies(
                linksPreviewBottomSheetDependenciesFactory.create(
                    annotationParentMobius,
                    this@MarkupsPdfFragment.linkListMobius
                )
            )
        }
        this.issuesBottomSheet = binding.issuesBottomSheet?.apply {
            setDependencies(
                issuesBottomSheetDependenciesFactory.create(
                    childFragmentManager,
                    issuesBottomSheetMobius
                )
            )
        }

        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.run {
            // A null document title shows an empty title.
            title = navArgs.documentTitle ?: ""
        }

        // Locked closed, so the drawer opens only from the filter menu button; the listener
        // unlocks it while open so it can be closed by swiping.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(drawerListener)

        binding.filterDrawer.clearFilters.setOnClickListener { clearFilters() }
        return binding.root
    }

    /**
     * Unlocks the drawer while it is open and locks it closed again, also hiding the keyboard,
     * when it closes.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        override fun onDrawerOpened(drawerView: View) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        override fun onDrawerClosed(drawerView: View) {
            hideKeyboard(true)
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        override fun onDrawerStateChanged(newState: Int) {}
    }

    /**
     * One view for the whole fragment; the overlay provider moves it between pages. It sends issue
     * edit taps to showIssueEditActivity.
     */
    private val markupsView by lazy {
        V2AnnotationView(requireContext()).apply {
            setDependencies(v2AnnotationViewDependenciesFactory.create(annotationMobius))
            setToastContainer(MarkupsToastContainer(this@MarkupsPdfFragment))
            setEditBoundEntityListener(::showIssueEditActivity)
        }
    }

    /**
     * Loads or reuses the document, subscribes to the Mobius streams, installs the touch
     * interceptor, then sets up menu, filters and select-all buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A document still held by the view model means only the view was recreated, so the
        // PdfFragment is reused and not loaded again.
        if (state.document == null) {
            loadDocumentAndManifest()
        } else {
            reloadDocument()
        }

        issuesToastContainer = binding.issueToastContainer
        // The links preview follows activeBottomSheet: LinkPreview shows it, None hides it, and
        // other values leave it as it is.
        annotationParentMobius.renderDataStream.subscribe { annotationParentRenderData ->
            when (annotationParentMobius.currentState.activeBottomSheet) {
                AnnotationParentMobius.ActiveBottomSheet.LinkPreview -> showLinksPreview()
                AnnotationParentMobius.ActiveBottomSheet.None -> hideLinksPreview()
                else -> {}
            }
        }.addTo(viewDisposables)
        annotationParentMobius.eventRelay.subscribe { event ->
            when (event) {
                // Marks the navigation reason as applied so setupToolbarAndToasts does not start
                // issue creation again, and hides the issue toast.
                AnnotationParentMobius.Event.CreateIssueAnnotation -> {
                    documentViewModel.setNavigationReasonApplied(true)
                    issuesToastContainer?.visibility = View.GONE
                }
                else -> { }
            }
        }.addTo(viewDisposables)
        linkListMobius.eventRelay.subscribe { event ->
            when (event) {
                is LinkListMobius.LinkListEvent.ManageLinks -> {
                    // The current bottom sheet is closed before the manage-links screen is shown.
                    annotationParentMobius.action(
                        AnnotationParentMobius.Action.UpdateBottomSheet(
                            AnnotationParentMobius.ActiveBottomSheet.None
                        )
                    )
                    annotationBottomSheetMobius.showManageLinks(event.annotationUid)
                }
                else -> {}
            }
        }.addTo(viewDisposables)

        // Only reports the start and end of a pinch to annotationMobius; the zoom itself is left
        // to the PdfFragment.
        val scaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                annotationMobius.action(
                    AnnotationMobius.Action.OnContainingViewDragging(true)
                )
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                annotationMobius.action(
                    AnnotationMobius.Action.OnContainingViewDragging(false)
                )
            }

            // Returning false means the detector keeps accumulating the scale factor and does not
            // consume it.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                return false
            }
        }

        // Each touch passes through both detectors, is mapped into page coordinates and goes to
        // markupsView. Example: x 500 with markupsView 100 px right of the touch view at zoom 2
        // gives (500 - 100) / 2 = 200. The result is true when markupsView consumed the event or
        // ignoreTool matches, and false while the tool is Tools.client. currentState must be
        // RenderData or the cast throws.
        val scaleGestureDetector = ScaleGestureDetector(requireContext(), scaleGestureListener)
        binding.fragmentTouchView.onInterceptTouchFn = { motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            scaleGestureDetector.onTouchEvent(motionEvent)
            val currentRenderData = annotationMobius.currentState as AnnotationMobius.RenderData

            val toolState = currentRenderData.globalState.toolState

            val markupsArray = IntArray(2)
            markupsView.getLocationInWindow(markupsArray)

            val fragmentArray = IntArray(2)
            binding.fragmentTouchView.getLocationInWindow(fragmentArray)

            val scale = pdfFragment?.getZoomScale(pdfFragment?.pageIndex ?: 0) ?: 1.0f

            // Touch point relative to the markups view, corrected for the zoom scale
            val correctedPoint = PointF(
                (motionEvent.x - (markupsArray[0] - fragmentArray[0])) / scale,
                (motionEvent.y - (markupsArray[1] - fragmentArray[1])) / scale
            )

            var markupsResponse = markupsView.onTouchEvent(
                motionEvent = motionEvent,
                correctedCoords = correctedPoint
            )
            markupsResponse = markupsResponse || ignoreTool(toolState)
            markupsResponse = (markupsResponse && toolState.tool != Tools.client)
            markupsResponse
        }

        // Filters are set up after the menu provider is added; both read state.filters.
        setupMenu()
        setupAnnotationFilters()
        setupSelectAllButtons()
    }

    /**
     * Adds the menu while the view is at least RESUMED and removes it with the view lifecycle. The
     * filter button shows as activated when a filter is set, and toggles the end drawer.
     */
    fun setupMenu() {
        (activity as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_markups_pdf, menu)
                val filterMenuItem = menu.findItem(R.id.menu_filters)!!
                val filterButton = filterMenuItem.requireActionView()
                val filters = state.filters
                filterButton.isActivated = filters?.isFilterSet() ?: false
                filterButton.setOnClickListener {
                    if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                        binding.drawerLayout.closeDrawer(Gravity.END)
                    } else {
                        binding.drawerLayout.openDrawer(Gravity.END)
                    }
                }
                filterItem = filterMenuItem
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only search is handled, toggling the search view; true is returned for every
                // item.
                when (menuItem.itemId) {
                    R.id.menu_search -> {
                        if (binding.modularSearchView.isDisplayed) binding.modularSearchView.hide() else binding.modularSearchView.show()
                    }
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
    /**
     * Replaces the view-model filters with what AnnotationFilterRepo.readWithDefault returns,
     * refreshes the filter rows and applies the result at once.
     */
    private fun clearFilters() {
        documentViewModel.setFilters(AnnotationFilterRepo(requireContext()).readWithDefault())
        annotationFilterFragment?.setAnnotationFilter(state.filters)
        annotationFilterFragment?.updateFilterRowStates()
        reloadAnnotationHandler.reloadAnnotations()
    }

    /**
     * Called by the filter fragment and by this fragment. It converts the view-model filters into
     * a SheetViewFilter for annotationMobius and an AnnotationViewFilter for the parent Mobius.
     * Null filters do nothing.
     */
    private val reloadAnnotationHandler: AnnotationFilter.ReloadAnnotationsHandler = object : AnnotationFilter.ReloadAnnotationsHandler {
        override fun reloadAnnotations() {
            val filters = state.filters
            if (filters != null) {
                sheetViewFilter = filters.toSheetViewFilter()
                annotationMobius.setSheetViewFilter(sheetViewFilter)
                annotationParentMobius.action(
                    AnnotationParentMobius.Action.UpdateFilterOptions(
                        AnnotationViewFilter(
                            filters.toFilterOptions(),
                            filters.toMode(),
                            filters.isIssuesOnly()
                        )
                    )
                )
                // Rebuilds the options menu so onCreateMenu recomputes the filter button's
                // activated state.
                requireActivity().invalidateOptionsMenu()
            }
        }
        // Redraws the markups view and refreshes the menu without changing any filters.
        override fun invalidateAnnotationView() {
            markupsView.invalidate()
            requireActivity().invalidateOptionsMenu()
        }

    }

    /**
     * Acts on the navigation reason from the arguments; other reasons, or none, do nothing.
     */
    private fun applyNavigationReason(documentNavigationReason: DocumentNavigationReason?) {
        when (documentNavigationReason) {
            is DocumentNavigationReason.CreateIssueAnnotation -> {
                // The toolbar stays hidden during issue creation; the applied flag is set later by
                // the CreateIssueAnnotation event.
                binding.markupToolbar.visibility = View.GONE
                createIssueAnnotation(
                    issueUid = documentNavigationReason.issueUid,
                    issueTitle = documentNavigationReason.issueTitle
                )
            }
            is DocumentNavigationReason.OpenAndHighlightIssue -> {
                // The map key is a one-based page, so key 3 goes to index 2 in both the
                // PdfFragment and the view model. If no page matches, the reason stays unapplied
                // and is tried again on the next setup.
                getPageForGuid(documentNavigationReason.viewableGuid)?.let { page ->
                    pdfFragment?.setPageIndex(page.toInt() - 1, false)
                    documentViewModel.setPageIndex(page.toInt() - 1)
                    showPageToast(state.pageIndex)
                    annotationParentMobius.setInitialSelection(UrlState.parse(documentNavigationReason.urlState))
                    documentViewModel.setNavigationReasonApplied(true)
                }
            }
            else -> {/*no op*/}
        }
    }

    /**
     * Linear search that returns the first entry whose guid matches; a null guid matches an entry
     * whose viewableGuid is also null.
     */
    private fun getPageForGuid(viewableGuid: String?) =
        state.viewableInfoMap.entries.find { (_, value) -> value.viewableGuid == viewableGuid }?.key

    /**
     * Needs a surface uid; without one nothing happens. It selects the issue stamp tool with the
     * existing issue as payload, then fills the issue toast with a dismissable tooltip.
     */
    private fun createIssueAnnotation(issueUid: String, issueTitle: String) {
        state.surfaceUid?.let { surfaceUid ->
            annotationMobius.setSurfaceUid(surfaceUid.uidString)
            // Create tool state with issue selected
            annotationParentMobius.action(
                AnnotationParentMobius.Action.CreationToolSelected(
                    tool = Tools.issueStamp,
                    boundEntityType = BoundEntityType.ISSUE,
                    payload = AnnotationBoundEntityPayload.ExistingIssuePayload(
                        issueUid = issueUid,
                        issueTitle = issueTitle,
                        locationUid = null
                    )
                )
            )
            issuesToastContainer?.setContent {
                DismissableToastView(
                    R.string.tooltip_issue_annotations_file,
                    { issuesToastContainer?.visibility = View.GONE }
                )
            }
            showPageToast(state.pageIndex)
        }
    }

    /**
     * Applies the navigation reason once, then sets the toolbar content unless issue creation is
     * the reason. The favorite tool onboarding toast is requested inside that content while the
     * preference asks for it, and dismissing the toast clears the preference.
     */
    private fun setupToolbarAndToasts() {
        if (navArgs.navigationReason != null && !state.navigationReasonApplied) {
            applyNavigationReason(navArgs.navigationReason)
        }
        if (navArgs.navigationReason !is DocumentNavigationReason.CreateIssueAnnotation) {
            binding.markupToolbar.setContent {
                AnnotationToolbar(viewModel = toolbarViewModel)
                if (preferences.shouldShowMarkupFavoriteToolOnboarding()) {
                    markupsView.showFavoriteToolFeatureToast {
                        preferences.dismissMarkupFavoriteToolOnboarding()
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, so it removes the previous back callback first. Back clears and hides
     * an open search, or finishes the activity otherwise. The highlighter is removed before it is
     * added so it is never registered twice.
     */
    fun setupSearchView() {
        searchBackCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.modularSearchView.isDisplayed) {
                        binding.modularSearchView.clearSearch()
                        binding.modularSearchView.hide()
                    } else {
                        (activity as AppCompatActivity).finish()
                    }
                }
            }.also { searchBackCallback = it }
        )
        pdfFragment?.removeDrawableProvider(highlighter)
        pdfFragment?.addDrawableProvider(highlighter)
        binding.modularSearchView.apply {
            setSearchViewListener(
                object : SimpleSearchResultListener() {
                    // New results are added to the highlighter, clearing empties it, and a
                    // selected result is highlighted and scrolled into view.
                    override fun onMoreSearchResults(searchResults: List<SearchResult>) {
                        super.onMoreSearchResults(searchResults)
                        highlighter.addSearchResults(searchResults)
                    }

                    override fun onSearchCleared() {
                        super.onSearchCleared()
                        highlighter.clearSearchResults()
                    }

                    override fun onSearchResultSelected(searchResult: SearchResult?) {
                        super.onSearchResultSelected(searchResult)
                        highlighter.setSelectedSearchResult(searchResult)
                        pdfFragment?.apply {
                            searchResult?.let {
                                // Scrolls to the union of the result's text rectangles on its page
                                // over 250 ms; a null result is highlighted as the selection but
                                // does not scroll.
                                scrollTo(
                                    PdfUtils.createPdfRectUnion(searchResult.textBlock.pageRects),
                                    searchResult.pageIndex,
                                    250,
                                    false
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Filters and search are set up again on every resume; both steps remove or reuse earlier
     * state instead of stacking it.
     */
    override fun onResume() {
        super.onResume()
        setupAnnotationFilters()
        setupSearchView()
    }

    /**
     * Listeners are removed while binding is still non-null, because the search view listener is
     * read through it; the pdfFragment reference itself is kept.
     */
    override fun onDestroyView() {
        pdfDocumentListener?.let { pdfFragment?.removeDocumentListener(it) }
        pdfFragment?.removeDocumentListener(binding.modularSearchView)
        thumbnailBar?.documentListener?.let { pdfFragment?.removeDocumentListener(it) }
        _binding = null
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Gives PSPDFKit the markups view only for the page in state.pageIndex, sized to the page, and
     * records the fitted viewer size before calling setupMarkups.
     */
    private val customOverlayProvider: OverlayViewProvider = object : OverlayViewProvider() {
        override fun getViewsForPage(
            context: Context,
            document: PdfDocument,
            pageIndex: Int
        ): MutableList<View> {
            val views = ArrayList<View>()
            if (pageIndex == state.pageIndex) {
                val pageSize = document.getPageSize(pageIndex)
                // A view can have only one parent, so markupsView is detached from the previous
                // page's overlay first.
                if (markupsView.parent != null) {
                    (markupsView.parent as? ViewGroup)?.removeView(markupsView)
                }
                // The rectangle covers the whole page in page-size units, and LAYOUT sizing lets
                // PSPDFKit scale the view with the page.
                markupsView.layoutParams = OverlayLayoutParams(
                    RectF(
                        0f,
                        0f,
                        pageSize.width,
                        pageSize.height
                    ),
                    OverlayLayoutParams.SizingMode.LAYOUT
                )

                pdfFragment?.let { fragment ->
                    val widthThing = fragment.requireView().width / pageSize.width
                    val heightThing = fragment.requireView().height / pageSize.height
                    val smallerScale = min(widthThing, heightThing)
                    val boxWidth = pageSize.width * smallerScale
                    val boxHeight = pageSize.height * smallerScale
                    val size = Size(boxWidth, boxHeight)

                    documentViewModel.setViewerSize(size)
                    setupMarkups()
                }
                views.add(markupsView)
            }
            return views
        }

        // Turning off clipping on the overlay parent lets markup content draw past the page view's
        // bounds.
        override fun onViewsShown(pageIndex: Int, views: MutableList<View>) {
            super.onViewsShown(pageIndex, views)
            (markupsView.parent as? ViewGroup)?.clipChildren = false
        }
    }

    /**
     * A single tap fades out the thumbnail bar; returning false leaves the tap unconsumed.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // hides the thumbnail bar on tap
            animateThumbnailBarVisibility(false)
            return false
        }
    })

    /**
     * Uses the same tag that setupAnnotationFilters searches for, so the fragment can be found
     * after recreation.
     */
    private fun commitFilterFragment(filterFragment: Fragment, filterFragmentTag: String) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.filter_fragment_container, filterFragment, filterFragmentTag)
            .commit()
    }

    /**
     * Shows a non-dismissible AlloyToast in the coordinator layout, and does nothing when that
     * container is not set.
     */
    private fun showToast(text: String) {
        v2AnnotationToastContainer?.let { toastContainer ->
            AlloyToast.make(
                toastContainer,
                AlloyToast.Config(title = text, isDismissible = false)
            ).show()
        }
    }
}
