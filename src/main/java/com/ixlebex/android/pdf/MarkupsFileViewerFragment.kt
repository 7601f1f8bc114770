/*
 * Hosts a markup layer over a PDF or photo viewer child fragment, chosen from the navigation
 * arguments, and wires the annotation state holders, bottom sheets, filter drawer and toolbar
 * around it. The Mobius state holders are fragment-scoped ViewModels. The parent holder is built
 * from the others, and the same instances go to views, bottom sheets and, through lifecycle
 * callbacks, to each child fragment that implements a consumer interface. onViewCreated commits
 * the viewer child and posts a load or reload event; the viewer answers with holder events such as
 * SetupMarkups, which configure the markup surface from MarkupsPdfDetailViewModel's view state.
 * Touches reach the markup view through an interceptor that maps window coordinates into surface
 * coordinates, and view-bound subscriptions live in one CompositeDisposable that is cleared with
 * the view and disposed with the fragment.
 */
package com.ixlebex.android.pdf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.EntityType
import com.google.android.material.snackbar.Snackbar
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
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.components.utils.FileViewerMode
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.databinding.FragmentMarkupsFileViewerBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.pxToDp
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.extensions.toFilterOptions
import com.ixlebex.android.extensions.toMode
import com.ixlebex.android.extensions.toSheetViewFilter
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.pdf.viewers.IMarkupsViewerHolder
import com.ixlebex.android.pdf.viewers.MarkupsFileViewerEvents
import com.ixlebex.android.pdf.viewers.MarkupsHolderViewerEvents
import com.ixlebex.android.pdf.viewers.PdfViewerFragment
import com.ixlebex.android.pdf.viewers.PhotoViewerFragment
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.tools.AnnotationTool
import com.ixlebex.av2foundation.tools.SelectionDraggingBody
import com.ixlebex.av2foundation.tools.SelectionDraggingHandle
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.search.SearchResultHighlighter
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Registered into the activity-scoped fragment multibinding under its own class key. This lets the
 * fragment factory build it with these injected constructor dependencies rather than a no-argument
 * constructor.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(MarkupsFileViewerFragment::class)
class MarkupsFileViewerFragment @Inject constructor(
    val projectFlags: ProjectFlags,
    val resourceFetcher: IResourceFetcher,
    private val pdfManifestRepository: PdfManifestRepository,
    private val markupsViewerEvents: MarkupsFileViewerEvents,
    private val markupsViewerHolderEvents: MarkupsHolderViewerEvents,
    private val linksPreviewBottomSheetDependenciesFactory: LinksPreviewBottomSheet.Dependencies.Factory,
    private val issuesBottomSheetDependenciesFactory: IssuesBottomSheet.Dependencies.Factory,
    private val v2AnnotationBottomSheetDependenciesFactory: V2AnnotationBottomSheet.Dependencies.Factory,
    private val annotationAssetsMobiusFactory: AnnotationAssetsMobius.Factory,
    private val annotationMobiusFactory: AnnotationMobius.Factory,
    private val v2AnnotationViewDependenciesFactory: V2AnnotationView.Dependencies.Factory,
    private val annotationParentMobiusFactory: AnnotationParentMobius.FactoryFactory,
    private val issuesBottomSheetMobiusFactory: IssuesBottomSheetMobius.Factory,
    private val toolbarViewModelFactory: AnnotationToolbarViewModel.Factory,
    private val annotationBottomSheetMobiusFactory: AnnotationBottomSheetMobius.FactoryFactory,
    private val linkListMobiusFactory: LinkListMobius.Factory,
    private val annotationEditDetailMobiusFactory: AnnotationEditDetailMobius.Factory,
    private val documentViewModelFactory: MarkupsPdfDetailViewModel.Factory,
    private val annotationsAnalytics: V2AnnotationsAnalytics,
    internal val preferences: Preferences,

    ) : Fragment(), IMarkupsViewerHolder {

    // Set in onCreateView. Because it is lateinit, reading it before then throws.
    internal lateinit var binding: FragmentMarkupsFileViewerBinding
    // Supplies the document uid, viewer type, title, project uid, navigation reason and resource
    // fetcher arguments. The viewer, menu and navigation decisions below all read it.
    private val navArgs by navArgs<MarkupsFileViewerFragmentArgs>()
    // Either found by tag in the child fragment manager or freshly created by
    // setupAnnotationFilters. It is null until that method first runs.
    private var annotationFilterFragment: AnnotationFilterFragment? = null
    // Stored when the menu is created.
    private var filterItem: MenuItem? = null
    // Lets showMarkupsErrorBanner and hideMarkupsErrorBanner toggle the toolbar and banner
    // visibilities only when the recorded banner state changes.
    private var errorBannerShown = false

    // Lives in the fragment's ViewModel store and so survives view recreation. This is why
    // onViewCreated can tell a first load from a reload by whether a document is already held.
    private val documentViewModel: MarkupsPdfDetailViewModel by viewModels { documentViewModelFactory }
    // Re-read from the ViewModel on every access, so callers always see the state object it
    // currently exposes.
    private val state: MarkupsPdfDetailViewModel.DocumentViewState
        get() = documentViewModel.documentViewState

    // Each state holder is scoped to this fragment and created lazily with its injected factory on
    // first access. Later accesses return the same instance.
    private val toolbarViewModel: AnnotationToolbarViewModel by viewModels { toolbarViewModelFactory }
    private val linkListMobius: LinkListMobius by viewModels { linkListMobiusFactory }
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius by viewModels {
        issuesBottomSheetMobiusFactory
    }
    private val annotationEditDetailMobius: AnnotationEditDetailMobius by viewModels {
        annotationEditDetailMobiusFactory
    }
    // Built around the link list holder, so accessing this first also creates linkListMobius.
    private val annotationBottomSheetMobius: AnnotationBottomSheetMobius by viewModels {
        annotationBottomSheetMobiusFactory.create(linkListMobius)
    }
    private val annotationAssetsMobius: AnnotationAssetsMobius by viewModels {
        annotationAssetsMobiusFactory
    }
    internal val annotationMobius: AnnotationMobius by viewModels { annotationMobiusFactory }
    // Accessing this first instantiates all six holders it is built from. The parent therefore
    // coordinates the same instances that this fragment, its views and its child fragments use.
    private val annotationParentMobius: AnnotationParentMobius by viewModels {
        annotationParentMobiusFactory.create(
            annotationMobius,
            issuesBottomSheetMobius,
            toolbarViewModel,
            annotationBottomSheetMobius,
            annotationEditDetailMobius,
            annotationAssetsMobius,
        )
    }

    // These overrides expose the fragment's shared view, state holders, highlighter and document
    // ViewModel to the viewer children through IMarkupsViewerHolder.
    override val annotationView get() = markupsView

    override val holderAnnotationMobius get() = annotationMobius

    override val holderAnnotationParentMobius get() = annotationParentMobius

    override val holderHighlighter get() = highlighter

    override val holderDocumentViewModel get() = documentViewModel

    // Created on first access, which needs an attached context; onCreateView touches it when
    // setting the popup container. Edits of an annotation's bound entity are routed to
    // showIssueEditActivity.
    private val markupsView: V2AnnotationView by lazy {
        V2AnnotationView(requireContext()).apply {
            setDependencies(v2AnnotationViewDependenciesFactory.create(annotationMobius))
            setToastContainer(FragmentToastContainer(this@MarkupsFileViewerFragment))
            setEditBoundEntityListener { annotation -> showIssueEditActivity(annotation) }
        }
    }

    // Both resolve through binding, so they are usable only while the fragment's view exists.
    override val pdfSearchViewModular get() = binding.modularSearchView

    override val thumbnailBar get() = binding.thumbnailBar

    // Assigned from the binding in onViewCreated. createIssueAnnotation composes the dismissable
    // issue tooltip into it.
    internal var issuesToastContainer: ComposeView? = null

    // Supplied by the viewer child through a SetPdfFragment holder event. Until then, or for the
    // photo viewer, page toasts are skipped and the touch scale falls back to 1.
    private var pdfFragment: PdfFragment? = null

    // Duration in milliseconds of the thumbnail bar fade, used for both showing and hiding.
    private var shortAnimationDuration: Int = 0

    // Kept so that hiding the thumbnail bar can dismiss the most recent snackbar.
    private var pageToast: Snackbar? = null

    // Created lazily with the fragment context and exposed to viewers as holderHighlighter.
    val highlighter: SearchResultHighlighter by lazy {
        SearchResultHighlighter(requireContext())
    }

    // The viewer child committed into the container. It stays null when viewerType is null.
    private var documentViewerFragment: Fragment? = null

    // Reuses a PdfViewerFragment already in the container, such as one restored by the child
    // fragment manager, so a second viewer is not stacked on it. Otherwise it builds one through
    // the fragment factory, so injected constructors work, and attaches the document and fetcher
    // arguments from navArgs. If the container holds a viewer of the other type, a new PDF viewer
    // is built.
    private fun instantiatePdfViewer(): Fragment {
        return (childFragmentManager.findFragmentById(R.id.fragmentContainerView) as? PdfViewerFragment)
            ?: with(PdfViewerFragment) {
                (
                    childFragmentManager.fragmentFactory.instantiate(
                        PdfViewerFragment::class.java.classLoader!!,
                        PdfViewerFragment::class.java.name,
                    ) as PdfViewerFragment
                    ).attachArgs(
                    navArgs.documentUid,
                    navArgs.derivativeState,
                    navArgs.pdfManifestResourceFetcherArgs,
                    navArgs.pdfResourceFetcherArgs,
                )
            }
    }

    // Same lookup-or-create flow as instantiatePdfViewer, applied to PhotoViewerFragment with the
    // same navigation arguments.
    private fun instantiatePhotoViewer(): Fragment {
        return (childFragmentManager.findFragmentById(R.id.fragmentContainerView) as? PhotoViewerFragment)
            ?: with(PhotoViewerFragment) {
                (
                    childFragmentManager.fragmentFactory.instantiate(
                        PhotoViewerFragment::class.java.classLoader!!,
                        PhotoViewerFragment::class.java.name,
                    ) as PhotoViewerFragment
                    ).attachArgs(
                    navArgs.documentUid,
                    navArgs.derivativeState,
                    navArgs.pdfManifestResourceFetcherArgs,
                    navArgs.pdfResourceFetcherArgs,
                )
            }
    }

    // Keeps the filter drawer locked closed except while it is open. As a result it cannot be
    // swiped open, and only the filter action view in the menu opens it.
    private val drawerListener = object : DrawerLayout.DrawerListener {

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // no op
        }

        override fun onDrawerOpened(drawerView: View) {
            // Unlocking while the drawer is open lets the user swipe or tap it closed.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        override fun onDrawerClosed(drawerView: View) {
            // Hides the soft keyboard before relocking, so a keyboard opened from the drawer does
            // not stay over the document.
            this@MarkupsFileViewerFragment.hideKeyboard(true)
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        override fun onDrawerStateChanged(newState: Int) {
            // no op
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated with the fragment's own layoutInflater and not attached to the container; the
        // fragment manager adds the returned root view.
        binding = FragmentMarkupsFileViewerBinding.inflate(layoutInflater, container, false)

        // Popups from the markups view are shown inside actionHolder.
        markupsView.setPopupContainer(binding.actionHolder)

        // Each bottom sheet gets the same fragment-scoped holders that annotationParentMobius
        // coordinates. This way, sheet actions and the markup layer share one state.
        binding.editBottomSheet.setDependencies(
            v2AnnotationBottomSheetDependenciesFactory.create(
                childFragmentManager,
                annotationBottomSheetMobius,
            ),
        )
        binding.linksPreviewBottomSheet.setDependencies(
            linksPreviewBottomSheetDependenciesFactory.create(
                annotationParentMobius,
                linkListMobius,
            ),
        )
        binding.issuesBottomSheet.setDependencies(
            issuesBottomSheetDependenciesFactory.create(
                childFragmentManager,
                issuesBottomSheetMobius,
            ),
        )
        (requireActivity() as AppCompatActivity).supportActionBar?.title = navArgs.documentTitle
        
        // Starts locked; drawerListener unlocks it only while it is open.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(drawerListener)
        // Clearing reloads the filters from AnnotationFilterRepo and redraws the annotations.
        binding.filterDrawer.clearFilters.setOnClickListener {
            clearFilters()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        issuesToastContainer = binding.issueToastContainer

        // A null viewer type shows the error banner and returns before any viewer is committed.
        // None of the listeners, the touch interceptor, the menu or the filter setup below are
        // installed for that view.
        documentViewerFragment = when (navArgs.viewerType) {
            FileViewerMode.IMAGE -> instantiatePhotoViewer()
            FileViewerMode.PDF -> instantiatePdfViewer()
            null -> {
                showMarkupsErrorBanner()
                return
            }
        }

        // commitNow attaches the viewer synchronously, so it is in the container before the load
        // event below is posted. The replace also removes any earlier content of the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, (documentViewerFragment)!!)
            .commitNow()

        // Posted to run after the current layout pass. With no document in the ViewModel, the
        // document and manifest are loaded. A document kept from an earlier view, such as after a
        // configuration change, is only reloaded into the new viewer.
        view.post {
            if (state.document == null) {
                markupsViewerEvents.eventsRelay.accept(MarkupsFileViewerEvents.ViewerEvent.LoadDocumentAndManifest)
            } else {
                markupsViewerEvents.eventsRelay.accept(MarkupsFileViewerEvents.ViewerEvent.ReloadDocument)
            }
        }

        listenAnnotationMobiusEvents()
        listenHolderEvents()
        // Each touch on the touch view passes through onInterceptorTouch before the document
        // viewer sees it.
        binding.fragmentTouchView.onInterceptTouchFn = onInterceptorTouch
        setupMenu()
        setupAnnotationFilters()
    }

    // Registers the child lifecycle callbacks before super.onAttach. They are then in place before
    // any child fragment, including a restored one, attaches and needs its state holders.
    override fun onAttach(context: Context) {
        setupChildFragmentListeners()
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume. setupAnnotationFilters commits the filter fragment only once
        // the lifecycle is at least STARTED, which holds here but not in onViewCreated.
        setupAnnotationFilters()
    }

    // Subscriptions made in onViewCreated remain active until the fragment's view is destroyed.
    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but leaves the container usable, so the next
        // onViewCreated can add new ones.
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything later added to viewDisposables is disposed at once.
        viewDisposables.dispose()
    }

    // Blocks on the fetcher's first emission on the IO dispatcher, so the file is available before
    // its Uri is returned. An error from the fetcher is thrown from this suspend call.
    override suspend fun getFileUri(pdfArgs: IResourceFetcher.CoreArgs): Uri =
        withContext(Dispatchers.IO) {
            Uri.fromFile(resourceFetcher.getFile(pdfArgs).blockingFirst())
        }

    override suspend fun getFileSurfaceUidMap(
        pdfManifestArgs: IResourceFetcher.CoreArgs,
        documentUid: String,
    ): Map<Long, AnnotationViewableInfo> = withContext(Dispatchers.IO) {
        // Make sure the manifest is available before reading the viewable info from it
        resourceFetcher.getFile(pdfManifestArgs).blockingFirst()
        getFileViewableInfo(DocumentUid(documentUid))
    }

    // Keys are 1-based page numbers. A photo has one viewable, stored at key 1 so that pageIndex 0
    // finds it through pageIndex + 1. A null viewer type, or a photo without viewable info, gives
    // an empty map.
    internal fun getFileViewableInfo(documentUid: DocumentUid): Map<Long, AnnotationViewableInfo> {
        return when (navArgs.viewerType ?: return emptyMap()) {
            FileViewerMode.IMAGE ->
                pdfManifestRepository.getViewableInfoForPhoto(documentUid)?.let { viewableInfo ->
                    mapOf(
                        1L to viewableInfo,
                    )
                } ?: emptyMap()

            FileViewerMode.PDF ->
                pdfManifestRepository.getViewableInfoPageMap(documentUid)
        }
    }

    // The provider is bound to the view lifecycle at RESUMED. Its items show only while the view
    // is resumed, and the provider is removed when the view is destroyed.
    private fun setupMenu() {
        (activity as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_markups_pdf, menu)
                    menu.findItem(R.id.menu_filters).also { item ->
                        item.requireActionView().also {
                            // The filter icon is activated when the current filters have anything
                            // set. invalidateOptionsMenu from the filter handler re-runs this to
                            // refresh it.
                            it.isActivated = state.filters?.isFilterSet ?: false
                            // The action view toggles the end drawer directly instead of going
                            // through onMenuItemSelected.
                            it.setOnClickListener {
                                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                                    binding.drawerLayout.closeDrawer(GravityCompat.END)
                                } else {
                                    binding.drawerLayout.openDrawer(GravityCompat.END)
                                }
                            }
                        }
                        filterItem = item
                    }
                    // Search applies only to PDF documents, so the item is hidden for photos and
                    // for a null viewer type.
                    menu.findItem(R.id.menu_search).isVisible = navArgs.viewerType == FileViewerMode.PDF
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returns true for every item, marking each selection as handled by this
                    // provider.
                    return when (menuItem.itemId) {
                        R.id.menu_search -> {
                            if (binding.modularSearchView.isDisplayed) {
                                binding.modularSearchView.hide()
                            } else {
                                binding.modularSearchView.show()
                            }
                            true
                        }

                        else -> true
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    // MARK - Filter

    private val reloadAnnotationHandler = object : AnnotationFilter.ReloadAnnotationsHandler {
        // Does nothing when no filters are set. Otherwise it derives the sheet filter, the filter
        // options, the mode and the issues-only flag from the current filters. It stores the sheet
        // filter in sheetViewFilter and sends it to both the markup holder and the parent holder.
        // Finally it invalidates the menu, so the filter icon's activated state is recomputed.
        override fun reloadAnnotations() {
            state.filters?.let {
                with(it) {
                    sheetViewFilter = toSheetViewFilter()
                    annotationMobius.setSheetViewFilter(sheetViewFilter)
                    annotationParentMobius.action(
                        AnnotationParentMobius.Action.UpdateFilterOptions(
                            AnnotationViewFilter(
                                annotationFilters = toFilterOptions(),
                                viewMode = toMode(),
                                isIssuesFilterEnabled = isIssuesOnly,
                            ),
                        ),
                    )
                    requireActivity().invalidateOptionsMenu()
                }
            }
        }

        // Redraws the markup layer without changing the filters, and refreshes the menu for the
        // same reason as reloadAnnotations.
        override fun invalidateAnnotationView() {
            markupsView.invalidate()
            requireActivity().invalidateOptionsMenu()
        }
    }

    // Last sheet filter derived by reloadAnnotations.
    private var sheetViewFilter: SheetViewFilter = SheetViewFilter()

    // Holds the view-bound subscriptions made by the listen methods.
    private val viewDisposables = CompositeDisposable()

    // Loads filters from AnnotationFilterRepo only when the ViewModel has none, so filter choices
    // survive view recreation. When called from onViewCreated, the lifecycle is below STARTED, so
    // the fragment made here is configured but not committed. The onResume call then finds no
    // fragment by that tag, creates another and commits it; later calls find it by tag. Each call
    // gives the fragment the reload handler, the current filters and the document surface type,
    // then reloads the annotations.
    private fun setupAnnotationFilters() {
        if (state.filters == null) {
            documentViewModel.setFilters(
                AnnotationFilterRepo(requireContext()).readWithDefault(),
            )
        }
        val tag = AnnotationFilterFragment.TAG
        annotationFilterFragment = childFragmentManager.findFragmentByTag(tag) as AnnotationFilterFragment?
        if (annotationFilterFragment == null) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                AnnotationFilterFragment::class.java.classLoader!!,
                AnnotationFilterFragment::class.java.name,
            )
            annotationFilterFragment = fragment as AnnotationFilterFragment
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                annotationFilterFragment?.let {
                    commitFilterFragment(it, tag)
                }
            }
        }
        annotationFilterFragment?.also {
            it.setAnnotationLoader(reloadAnnotationHandler)
            it.setAnnotationFilter(state.filters)
            it.setSurfaceType(SurfaceType.ACC_DOCUMENT)
            it.updateFilterRowStates()
        }

        reloadAnnotationHandler.reloadAnnotations()
    }

    // MARK - Mobius event listening

    private fun listenAnnotationMobiusEvents() {
        // Reacts to each render of the parent holder. The link preview sheet is shown when it is
        // the active sheet and hidden when no sheet is active; any other active sheet leaves it
        // unchanged.
        annotationParentMobius.renderDataStream.subscribe {
            when (annotationParentMobius.currentState.activeBottomSheet) {
                AnnotationParentMobius.ActiveBottomSheet.LinkPreview -> showLinksPreview()
                AnnotationParentMobius.ActiveBottomSheet.None -> hideLinksPreview()
                else -> return@subscribe
            }
        }.addTo(viewDisposables)

        // When an issue annotation is created, the navigation reason is marked applied so
        // setupToolbarAndToasts does not start creation again. The issue tooltip is also hidden.
        annotationParentMobius.eventRelay.subscribe { event ->
            when (event) {
                AnnotationParentMobius.Event.CreateIssueAnnotation -> {
                    documentViewModel.setNavigationReasonApplied(true)
                    binding.issueToastContainer.visibility = View.GONE
                }

                else -> return@subscribe
            }
        }.addTo(viewDisposables)

        // Managing links first closes the active bottom sheet in the parent holder. The annotation
        // bottom sheet then opens its manage-links view for that annotation.
        linkListMobius.eventRelay.subscribe { event ->
            when (event) {
                is LinkListMobius.LinkListEvent.ManageLinks -> {
                    annotationParentMobius.action(
                        AnnotationParentMobius.Action.UpdateBottomSheet(
                            AnnotationParentMobius.ActiveBottomSheet.None,
                        ),
                    )
                    annotationBottomSheetMobius.showManageLinks(event.annotationUid)
                }

                else -> return@subscribe
            }
        }.addTo(viewDisposables)
    }

    private fun listenHolderEvents() {
        // Dispatches the events that viewer children send through the shared holder events relay.
        // SetupMarkups is the step that configures the markup surface once the viewer has state to
        // report.
        markupsViewerHolderEvents.eventsRelay.subscribe { holderEvent ->
            when (holderEvent) {
                is MarkupsHolderViewerEvents.HolderEvent.AnimatePdfThumbnailBar ->
                    animatePdfThumbnailBar(holderEvent.shouldShow)
                is MarkupsHolderViewerEvents.HolderEvent.SetProgressVisibility ->
                    setProgressVisibility(holderEvent.showProgress)
                MarkupsHolderViewerEvents.HolderEvent.SetupMarkups -> setupMarkups()
                is MarkupsHolderViewerEvents.HolderEvent.SetPdfFragment ->
                    pdfFragment = holderEvent.pdfFragment
                MarkupsHolderViewerEvents.HolderEvent.ShowErrorBanner ->
                    showMarkupsErrorBanner()
                is MarkupsHolderViewerEvents.HolderEvent.ShowToast ->
                    showToast(holderEvent.text, holderEvent.duration)
            }
        }.addTo(viewDisposables)
    }

    // A minimum width of 0 lets the snackbar size itself to its text. The instance is kept in
    // pageToast.
    private fun showToast(text: String, duration: Int) {
        pageToast = Snackbar.make(
            binding.pageToastContainer,
            text,
            duration,
        ).apply {
            view.minimumWidth = 0
            show()
        }
    }

    // pageIndex is 0-based but shown 1-based: pageIndex 4 in a 12-page document fills the message
    // with 5 and 12. Without a PDF fragment or a loaded document, nothing is shown.
    private fun showPageToast(pageIndex: Int) {
        pdfFragment?.document?.let { document ->
            showToast(
                text = resources.getString(
                    R.string.pdf_page_toast_message,
                    pageIndex + 1,
                    document.pageCount,
                ),
                duration = Snackbar.LENGTH_SHORT,
            )
        }
    }

    // The bar counts as shown only when it is visible and not fully transparent, so a bar left at
    // alpha 0 fades in again. Showing starts from alpha 0 and fades to 1. Hiding dismisses the
    // page toast, fades to 0 and sets the bar to GONE when the animation ends. A request that
    // matches the current state does nothing.
    internal fun animatePdfThumbnailBar(shouldShow: Boolean) {
        val thumbnailBar = binding.thumbnailBar
        val isShown = thumbnailBar.visibility == View.VISIBLE && thumbnailBar.alpha != 0f
        when {
            shouldShow && !isShown ->
                thumbnailBar.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(shortAnimationDuration.toLong())
                        .setListener(null)
                }

            !shouldShow && isShown ->
                thumbnailBar.apply {
                    pageToast?.dismiss()
                    alpha = 1f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(0f)
                        .setDuration(shortAnimationDuration.toLong())
                        .setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.thumbnailBar.visibility = View.GONE
                                }
                            },
                        )
                }
        }
    }

    // Needs the annotation's bound entity id; without it, only a warning is logged. With both the
    // issue templates flag and the issue details bottom sheet flag on, the issue opens in the
    // bottom sheet. Otherwise the issues activity is launched for the project and the issue.
    internal fun showIssueEditActivity(annotation: PgbsAnnotation) {
        annotation.boundEntityId?.let { issueId ->
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_TEMPLATES) &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_DETAILS_BOTTOM_SHEET)
            ) {
                issuesBottomSheetMobius.showIssueDetailsFragment(issueId)
            } else {
                startActivity(
                    IssuesActivity.getLaunchIntentForIssueDetails(
                        requireContext(),
                        navArgs.projectUid,
                        issueId,
                        true,
                    ),
                )
            }
        } ?: Timber.w("Trying to edit an issue with a null Uid. Need to save to the db and get the Uid first")
    }

    // MARK - Annotation Events

    private fun showLinksPreview() {
        // Shows the sheet only for a single selected annotation with at least one link. If the
        // sheet's layout params or behavior are of another type, nothing happens.
        annotationParentMobius.currentState.singleSelectedAnnotation?.let { annotation ->
            if (annotation.links?.isNotEmpty() == true) {
                (binding.linksPreviewBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                    (params.behavior as? StaticStandardBottomSheetBehavior)?.show()
                }
            }
        }
    }

    // Hides the link preview sheet through its behavior, with the same type checks as
    // showLinksPreview.
    private fun hideLinksPreview() {
        (binding.linksPreviewBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
            (params.behavior as? StaticStandardBottomSheetBehavior)?.hide()
        }
    }

    // Replaces the ViewModel's filters with the value read from AnnotationFilterRepo and passes
    // them to the filter fragment so its rows redraw. It then reloads the annotations through the
    // same handler the filter fragment uses.
    private fun clearFilters() {
        documentViewModel.setFilters(
            AnnotationFilterRepo(requireContext()).readWithDefault(),
        )
        annotationFilterFragment?.also {
            it.setAnnotationFilter(state.filters)
            it.updateFilterRowStates()
        }
        reloadAnnotationHandler.reloadAnnotations()
    }

    // MARK - Helpers

    private fun setupChildFragmentListeners() {
        // Gives each attaching child that implements a consumer interface the matching shared
        // holder, and gives NavControllerConsumer the nav controller. A child implementing several
        // interfaces receives each one. The true flag makes the callbacks also fire for fragments
        // nested inside children.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context,
                ) {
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
            },
            true,
        )
    }

    private fun setupMarkups() {
        annotationParentMobius.setTextMeasurementCallbackFn()

        // The viewable info map uses 1-based page keys, so pageIndex 0 looks up key 1.
        val viewableInfo = state.viewableInfoMap[state.pageIndex + 1L]
        val surfaceUid = state.surfaceUid?.uidString

        // Missing info or a missing surface uid returns early. The error banner is shown only once
        // the document has loaded and a document uid was given, so a call made while still loading
        // stays silent.
        if (viewableInfo == null || surfaceUid == null) {
            if (state.documentLoaded && navArgs.documentUid != null) {
                showMarkupsErrorBanner()
            }
            return
        }

        // The surface is reconfigured only when the state flags an update and both the markups
        // view size and the document size are known.
        if (state.viewNeedsUpdate && state.markupsViewSize != null && state.documentSize != null) {
            hideMarkupsErrorBanner()
            state.documentSize?.let { documentSize ->
                annotationParentMobius.action(AnnotationParentMobius.Action.UpdateSurfaceDimens(documentSize))
            }
            state.markupsViewSize?.let { dimens ->
                annotationMobius.setSurfaceDimens(dimens)
            }
            // These calls set the history set, viewable info and surface uid for the current page
            // before the initial scale is applied to that same surface.
            annotationParentMobius.setHistorySetUid(surfaceUid)
            annotationParentMobius.setViewableInfo(viewableInfo)
            annotationMobius.setSurfaceUid(surfaceUid)
            // Analytics identify the entity by the viewable's base entity uid, falling back to the
            // surface uid.
            annotationsAnalytics.analyticsEntityInfo = (
                V2AnnotationsAnalytics.AnalyticsEntityInfo(
                    entityId = viewableInfo.baseEntityUid ?: surfaceUid,
                    entityType = EntityType.DOCUMENT,
                    fileExtension = V2AnnotationsAnalytics.FileExtension.PDF.type,
                )
            )
            // The scaled width is the markups view width from state, or actionHolder's width when
            // that is missing, passed through pxToDp.
            annotationParentMobius.setInitialScale(
                scale = 1f,
                scaledWidth = resources.pxToDp(
                    state.markupsViewSize?.width?.toInt() ?: binding.actionHolder.width,
                ).toFloat(),
                surfaceUid = surfaceUid,
            )
            setupToolbarAndToasts()
        }
    }

    private fun hideMarkupsErrorBanner() {
        if (errorBannerShown) {
            binding.markupToolbar.visibility = View.VISIBLE
            binding.markupsErrorBanner.visibility = View.GONE
            errorBannerShown = false
        }
    }

    private fun setProgressVisibility(showProgress: Boolean) {
        binding.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    // The cancel action hides the banner view.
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
     * Handles the toolbar and toasts related to the markup's view.
     */
    private fun setupToolbarAndToasts() {
        // A navigation reason is applied at most once per ViewModel lifetime, as tracked by
        // navigationReasonApplied. Running setupMarkups again therefore does not repeat it.
        navArgs.navigationReason?.let {
            if (!state.navigationReasonApplied) {
                applyNavigationReason(it)
            }
        }
        // During issue annotation creation the toolbar stays hidden, since applyNavigationReason
        // set it to GONE. Otherwise the toolbar is composed, along with the favorite tool
        // onboarding toast while the preference asks for it. Dismissing that toast records the
        // dismissal in preferences.
        if (navArgs.navigationReason !is DocumentNavigationReason.CreateIssueAnnotation) {
            binding.markupToolbar.setContent {
                AnnotationToolbar(toolbarViewModel)

                if (preferences.shouldShowMarkupFavoriteToolOnboarding()) {
                    markupsView.showFavoriteToolFeatureToast {
                        preferences.dismissMarkupFavoriteToolOnboarding()
                    }
                }
            }
        }
    }

    // CreateIssueAnnotation hides the toolbar and starts the issue stamp tool; its applied flag is
    // set later by the parent holder's CreateIssueAnnotation event. OpenAndHighlightIssue jumps to
    // the page holding the viewable when showing a PDF, selects from the URL state and marks the
    // reason applied. Other reasons do nothing.
    private fun applyNavigationReason(reason: DocumentNavigationReason) {
        when (reason) {
            is DocumentNavigationReason.CreateIssueAnnotation -> {
                binding.markupToolbar.visibility = View.GONE
                createIssueAnnotation(
                    reason.issueUid,
                    reason.issueTitle,
                )
            }

            is DocumentNavigationReason.OpenAndHighlightIssue -> {
                if (navArgs.viewerType == FileViewerMode.PDF) {
                    // If no page holds that viewable, the method returns before selecting or
                    // marking the reason applied, so a later setupMarkups call tries again.
                    val pageNumber = getPageForGuid(reason.viewableGuid)?.toInt() ?: return

                    // Page keys are 1-based and page indexes 0-based. A viewable at key 3 moves
                    // both the PDF fragment and the ViewModel to index 2, and the toast then shows
                    // page 3.
                    pdfFragment?.setPageIndex(pageNumber - 1, false)
                    documentViewModel.setPageIndex(pageNumber - 1)
                    showPageToast(state.pageIndex)
                }
                annotationParentMobius.setInitialSelection(
                    UrlState.parse(reason.urlState),
                )
                documentViewModel.setNavigationReasonApplied(true)
            }

            else -> {}// do nothing
        }
    }

    // Searches the viewable map in order and returns the 1-based page key of the first entry with
    // that viewable guid, or null if none matches.
    private fun getPageForGuid(viewableGuid: String): Long? =
        state.viewableInfoMap.entries
            .find { it.value.viewableGuid == viewableGuid }
            ?.key

    // Does nothing without a surface uid. The surface uid is set on the markup holder before the
    // issue stamp tool is selected, so the new annotation belongs to this surface. The payload
    // binds it to the existing issue with no location.
    private fun createIssueAnnotation(issueUid: String, issueTitle: String) {
        state.surfaceUid?.let { surfaceUid ->
            annotationMobius.setSurfaceUid(surfaceUid.uidString)
            annotationParentMobius.action(
                AnnotationParentMobius.Action.CreationToolSelected(
                    Tools.issueStamp,
                    BoundEntityType.ISSUE,
                    AnnotationBoundEntityPayload.ExistingIssuePayload(
                        issueUid = issueUid,
                        issueTitle = issueTitle,
                        locationUid = null,
                    ),
                ),
            )

            // The tooltip hides its own container when closed; the parent holder's
            // CreateIssueAnnotation event hides it as well.
            issuesToastContainer?.setContent {
                DismissableToastView(
                    displayText = R.string.tooltip_issue_annotations_file,
                    onClose = { issuesToastContainer?.visibility = View.GONE },
                )
            }
            showPageToast(state.pageIndex)
        }
    }

    // The tag lets setupAnnotationFilters find this fragment later with findFragmentByTag. The
    // commit is asynchronous.
    private fun commitFilterFragment(filterFragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().also {
            it.replace(
                R.id.filter_fragment_container,
                filterFragment,
                tag,
            )
            it.commit()
        }
    }

    // Double taps and pinch scaling only redraw the markup layer so it follows the document's
    // zoom. Both listeners return false and so claim nothing.
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    markupsView.invalidate()
                    return false
                }
            },
        )
    }
    private val scaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    markupsView.invalidate()
                    return false
                }
            },
        )
    }

    // Translates the touch into markup-surface coordinates before handing it to markupsView. X and
    // y are offset by the gap between the markups view and the touch view in the window. Both are
    // then divided by the zoom of the current PDF page, or 1 without a PDF fragment. Example:
    // markups view at window (40, 300), touch view at window (0, 100), event at (140, 500), zoom 2
    // gives the local point (50, 150). The cast throws
    // if the mobius state is not RenderData. markupsView always sees the event because it is
    // evaluated before ignoreTool. The event is only claimed when the client tool is not active.
    private val onInterceptorTouch = { motionEvent: MotionEvent ->
        gestureDetector.onTouchEvent(motionEvent)
        scaleGestureDetector.onTouchEvent(motionEvent)
        val toolState = (this@MarkupsFileViewerFragment.annotationMobius.currentState as AnnotationMobius.RenderData).globalState.toolState
        val markupsViewLocation = intArrayOf(0, 0)
        markupsView.getLocationInWindow(markupsViewLocation)
        val fragmentTouchViewLocation = intArrayOf(0, 0)
        binding.fragmentTouchView.getLocationInWindow(fragmentTouchViewLocation)
        val scale = pdfFragment?.let { it.getZoomScale(pdfFragment?.pageIndex ?: 0) } ?: 1f
        val localPoint = PointF(
            (motionEvent.x - (markupsViewLocation[0] - fragmentTouchViewLocation[0])) / scale,
            (motionEvent.y - (markupsViewLocation[1] - fragmentTouchViewLocation[1])) / scale,
        )
        val intercepted = markupsView.onTouchEvent(motionEvent, localPoint) || ignoreTool(toolState)
        intercepted && toolState.tool != Tools.client
    }

    // True for any annotation tool and for the freeform selection, rectangular selection and
    // dragging states. In those states the interceptor claims the touch even when the markup view
    // did not consume it.
    private fun ignoreTool(toolState: ToolState): Boolean =
        when {
            toolState.tool is AnnotationTool ||
                toolState == Tools.freeformSelection || toolState == Tools.rectangularSelection ||
                toolState is SelectionDraggingBody || toolState is SelectionDraggingHandle -> true

            else -> false
        }
}
