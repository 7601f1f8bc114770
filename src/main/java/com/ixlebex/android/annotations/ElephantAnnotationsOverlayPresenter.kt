/*
 * Presents annotations on top of a zoomable 2D sheet and links that overlay to the viewer state
 * held by ElephantViewModel. When a 2D viewable loads, prepareAnnotationsForViewable asks
 * annotationParentMobius for a surface uid. The resulting SurfaceUidAndBaseEntityIdObtained event
 * reaches setupSurfaceUid, which sets the viewable info, sizes the tile view and pushes the size
 * into sheetSizeRelay. That relay builds the SheetCoordinateMapper that onTouchSheet needs before
 * it will route any touch to annotations. onAttachFragment must run before setupWithBinding,
 * because pxToDp divides by screenDensity and child fragments only get their Mobius instances once
 * the callbacks are registered. Every Rx subscription shares one CompositeDisposable, which is
 * cleared on each rebinding and on destroy.
 */
package com.ixlebex.android.annotations

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.jakewharton.rxbinding3.view.layoutChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.annotations.behaviors.StaticStandardBottomSheetBehavior
import com.ixlebex.android.annotations.boundentity.EditBoundEntityListener
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragment
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationEditDetailMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationParentMobiusConsumer
import com.ixlebex.android.annotations.interfaces.IssuesBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.LinkListMobiusConsumer
import com.ixlebex.android.annotations.interfaces.NavControllerConsumer
import com.ixlebex.android.annotations.interfaces.ToastContainer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.models.AnnotationViewFilter
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.views.AnnotationToolbar
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.databinding.ElephantMarkupsExtensionFragmentBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.elephant.ui.ElephantFragmentArgs
import com.ixlebex.android.elephant.ui.ifInitialized
import com.ixlebex.android.extensions.isVisible
import com.ixlebex.android.extensions.toFilterOptions
import com.ixlebex.android.extensions.toMode
import com.ixlebex.android.extensions.toSheetViewFilter
import com.ixlebex.android.listeners.SimpleZoomPanListener
import com.ixlebex.av2foundation.global
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.ElephantViewable
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.ViewableState
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.size2D
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.qozix.tileview.widgets.ZoomPanLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Owns no views of its own: it holds the current binding in content and the Mobius loops passed
 * in, and hands those loops to views and child fragments. It observes the host fragment's
 * lifecycle only to clear its subscriptions in onDestroy.
 */
class ElephantAnnotationsOverlayPresenter(
    private val v2AnnotationBottomSheetDependenciesFactory: V2AnnotationBottomSheet.Dependencies.Factory,
    private val linksPreviewBottomSheetDependenciesFactory: LinksPreviewBottomSheet.Dependencies.Factory,
    private val issuesBottomSheetDependenciesFactory: IssuesBottomSheet.Dependencies.Factory,
    private val v2AnnotationViewDependenciesFactory: V2AnnotationView.Dependencies.Factory,
    internal val annotationBottomSheetMobius: AnnotationBottomSheetMobius,
    private val annotationEditDetailMobius: AnnotationEditDetailMobius,
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
    internal val annotationParentMobius: AnnotationParentMobius,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    internal val elephantViewModel: ElephantViewModel,
    private val annotationMobius: AnnotationMobius,
    private val linkListMobius: LinkListMobius,
    private val navArgs: ElephantFragmentArgs,
    private val projectFlags: ProjectFlags,
    private val projectUid: ProjectUid
) : DefaultLifecycleObserver {

    /**
     * Replaced on every setupWithBinding call, so every view access goes to the latest binding.
     * Reading it before the first binding throws UninitializedPropertyAccessException.
     */
    lateinit var content: ElephantMarkupsExtensionFragmentBinding
    /**
     * Stays 0f until onAttachFragment reads the display density, and pxToDp depends on it.
     */
    internal var screenDensity: Float = 0f

    /**
     * Null means no filter, in which case reloadAnnotations leaves the Mobius loops untouched and
     * reports no filter set.
     */
    private var annotationFilter: AnnotationFilter? = null
    /**
     * Starts at a zero point with zero scale until saveViewport stores a real focus point.
     */
    private var savedViewPort: Viewport.FocusPoint = Viewport.FocusPoint(PointF(), 0f)
    private var sheetViewFilter = SheetViewFilter()
    private var detector: GestureDetector? = null
    /**
     * Stays null until sheetSizeRelay first emits, and until then onTouchSheet ignores every
     * touch.
     */
    private var sheetCoordinateMapper: SheetCoordinateMapper? = null

    /**
     * As a BehaviorRelay it replays the latest size to a new subscriber, so the subscription made
     * in setupObservers after a rebinding gets the current size at once.
     */
    internal val sheetSizeRelay = BehaviorRelay.create<Size>()
    /**
     * clear() disposes the subscriptions it holds but, unlike dispose(), leaves the container
     * usable, which lets setupObservers refill it after each rebinding.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first use and then reused across bindings, so every new binding gets the same
     * dependencies object.
     */
    private val annotationDependencies by lazy {
        v2AnnotationViewDependenciesFactory.create(annotationMobius)
    }

    /**
     * The lambda reads content each time it is called, so toasts go to whichever binding is
     * current, even after a rebinding.
     */
    private val toastContainer by lazy {
        ToastContainer {
            content.root
        }
    }

    /**
     * Reports drag state to annotationMobius: a pan start marks the containing view as dragging
     * and a pan end clears the mark.
     */
    private val zoomPanListener = object : SimpleZoomPanListener() {
        override fun onPanBegin(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {
            annotationMobius.action(AnnotationMobius.Action.OnContainingViewDragging(true))
        }

        override fun onPanEnd(x: Int, y: Int, origin: ZoomPanLayout.ZoomPanListener.Origination?) {
            annotationMobius.action(AnnotationMobius.Action.OnContainingViewDragging(false))
        }
    }

    // Whether an annotation filter is currently set
    val annotationFilterFlow = MutableStateFlow(false)

    /**
     * Only stores and returns the focus point; nothing here applies it to the tile view.
     */
    fun getSavedViewport(): Viewport.FocusPoint = savedViewPort

    fun saveViewport(currentViewport: Viewport.FocusPoint) {
        savedViewPort = currentViewport
    }

    fun getAnnotationFilter(): AnnotationFilter? = annotationFilter

    fun setAnnotationFilter(annotationFilter: AnnotationFilter?) {
        this.annotationFilter = annotationFilter
    }

    /**
     * Clears earlier subscriptions first, so binding a second time does not leave streams feeding
     * views from an older binding. The Disposable it returns is the renderDataStream subscription,
     * which is also held in disposables.
     */
    private fun setupObservers(fragment: Fragment, editEntityListener: EditBoundEntityListener): Disposable {
        disposables.clear()

        content.apply {
            v2AnnotationView.apply {
                // The annotation view gets the shared lazy dependencies, the toast container, the
                // edit listener and actionHolder as the parent for its popups.
                setDependencies(annotationDependencies)
                setToastContainer(toastContainer)
                setEditBoundEntityListener(editEntityListener)
                setPopupContainer(actionHolder)
            }

            tileView.apply {
                // With MinimumScaleMode.NONE the layout does not clamp the minimum scale to the
                // container. That matters because setupSurfaceUid and the home action both centre
                // the sheet at minScale.
                minimumScaleMode = ZoomPanLayout.MinimumScaleMode.NONE
                addZoomPanListener(zoomPanListener)
                // Each new zoom/pan state gives the annotations the current scale and the scaled
                // width in dp, converted with screenDensity.
                newZoomPanStateObservable
                    .subscribe { state ->
                        annotationMobius.scaleUpdated(state.scale, pxToDp(scaledWidth).toFloat())
                    }
                    .addTo(disposables)
                // Raw touches from the tile view go through onTouchSheet, which decides whether
                // the annotation view or panning gets them.
                touchObservable
                    .subscribe { event -> onTouchSheet(event) }
                    .addTo(disposables)
                elephantDriverMode(true)
            }
            // Both bottom sheets that open fragments are given the fragment's
            // childFragmentManager, so those fragments receive the Mobius injection set up in
            // setupChildFragmentListeners.
            v2AnnotationEditBottomSheet.setDependencies(
                v2AnnotationBottomSheetDependenciesFactory.create(
                    fragment.childFragmentManager,
                    annotationBottomSheetMobius
                )
            )
            linksPreviewBottomSheet.setDependencies(
                linksPreviewBottomSheetDependenciesFactory.create(
                    annotationParentMobius,
                    linkListMobius
                )
            )
            issuesBottomSheet.setDependencies(
                issuesBottomSheetDependenciesFactory.create(
                    fragment.childFragmentManager,
                    issuesBottomSheetMobius
                )
            )

            val layoutChanges = root.layoutChanges()
            val zoomChanges = tileView.newZoomPanStateObservable
            // combineLatest stays silent until both the layout and the zoom stream have emitted
            // once; after that it emits on every change to either, pairing the newest zoom state
            // with each layout pass.
            Observables.combineLatest(layoutChanges, zoomChanges)
                .subscribe {
                    val zoomPanState = it.second
                    elephantViewModel.ifInitialized { viewState ->
                        // ifInitialized only calls the block with the Initialized state.
                        val initialized = viewState as ElephantViewModel.ViewState.Initialized
                        // A content height of 0 means the sheet has not been sized yet, for
                        // example after ViewableLoading pushes an empty Size, and the sync is
                        // skipped in that case.
                        if (zoomPanState.contentSize.height > 0) {
                            initialized.renderContext.syncWithScrollView(
                                zoomPanState.scale,
                                zoomPanState.minScale,
                                zoomPanState.contentOffset,
                                zoomPanState.contentSize,
                                screenDensity
                            )
                        }
                    }
                }
                .addTo(disposables)

            markupToolbar.setContent { AnnotationToolbar(toolbarViewModel) }

            // Installs the text measurement callback on the parent loop once per binding, before
            // any annotation event is handled below.
            annotationParentMobius.setTextMeasurementCallbackFn()

            // Each size emission builds a new SheetCoordinateMapper and gives the same instance to
            // this presenter and the annotation view, so touch mapping and drawing share one
            // mapping. The empty Size pushed on ViewableLoading also produces a mapper.
            sheetSizeRelay.subscribe { size ->
                tileView.let {
                    sheetCoordinateMapper = SheetCoordinateMapper(size, it)
                    v2AnnotationView.sheetCoordinateMapper = sheetCoordinateMapper
                    annotationMobius.setSurfaceDimens(size)
                }
            }.addTo(disposables)

            annotationParentMobius.eventRelay.apply {
                subscribe { event ->
                    when (event) {
                        // Creating an issue annotation hides the issue toast container.
                        // SurfaceUidAndBaseEntityIdObtained finishes the surface setup started in
                        // prepareAnnotationsForViewable, and every other event is ignored here.
                        AnnotationParentMobius.Event.CreateIssueAnnotation -> {
                            issueToastContainer.visibility = View.GONE
                        }
                        is AnnotationParentMobius.Event.SurfaceUidAndBaseEntityIdObtained -> {
                            setupSurfaceUid(event)
                        }
                        else -> {}
                    }
                }.addTo(disposables)
            }

            linkListMobius.eventRelay
                .ofType(LinkListMobius.LinkListEvent.ManageLinks::class.java)
                .subscribe {
                    // Closes the active parent bottom sheet before opening the manage links
                    // screen, so the link preview and the editor sheet are not shown together.
                    annotationParentMobius.action(
                        AnnotationParentMobius.Action.UpdateBottomSheet(AnnotationParentMobius.ActiveBottomSheet.None)
                    )
                    annotationBottomSheetMobius.showManageLinks(it.annotationUid)
                }
                .addTo(disposables)
        }

        // Only LinkPreview and None change the links preview on each render. Any other active
        // sheet leaves the preview as it is.
        return annotationParentMobius
            .renderDataStream
            .subscribe {
                val activeBottomSheet = annotationParentMobius.currentState.activeBottomSheet
                if (activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.LinkPreview) {
                    showLinksPreview()
                } else if (activeBottomSheet == AnnotationParentMobius.ActiveBottomSheet.None) {
                    hideLinksPreview()
                }
            }.addTo(disposables)
    }

    fun onAttachFragment(fragment: Fragment) {
        // Must run before setupWithBinding: pxToDp divides by this density, and child fragments
        // attached earlier would miss the Mobius injection.
        screenDensity = fragment.resources.displayMetrics.density
        setupChildFragmentListeners(fragment)
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Binds the presenter to a new view binding and re-establishes its observers.
     */
    fun setupWithBinding(
        elephantFragment: Fragment,
        binding: ElephantMarkupsExtensionFragmentBinding,
        editBoundEntityListener: EditBoundEntityListener
    ) {
        // The isInitialized check keeps the first call from throwing. On that first call
        // wasVisible is false, so the event collection in handleEvents is started.
        val wasVisible = ::content.isInitialized && content.root.isVisible
        content = binding
        setupObservers(elephantFragment, editBoundEntityListener)

        // A rebinding while the old root was visible does not start another event collector.
        // Instead the overlay is set up again from the view model's current state.
        if (wasVisible) {
            // initialize annotations immediately if the presenter is in the visible state.
            val state = elephantViewModel.state.value
            content.overlaysContainer.visibility = if (state.is2dView()) View.VISIBLE else View.GONE
            // Annotations are prepared only when the state is 2D and the viewable has finished
            // loading; otherwise they wait for a later ViewableLoaded event.
            val loadedViewableState = state.viewableState as? ViewableState.Loaded
            if (state.is2dView() && loadedViewableState != null) {
                prepareAnnotationsForViewable(loadedViewableState.viewable, loadedViewableState.viewableInfo)
            }
        } else {
            handleEvents(elephantFragment)
        }

        // Prevent the drawer from sliding and only allow programmatic open/close.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Unlocks the drawer while it is open so it can be dismissed, and locks it closed again
        // once it closes, which keeps gestures from opening it.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        })
    }

    /**
     * Sets up the annotation surface for a valid, sized viewable.
     */
    internal fun prepareAnnotationsForViewable(viewable: Viewable, viewableInfo: ViewableInfo) {
        // skip everything below if we're not dealing with an ElephantViewable
        if (viewable !is ElephantViewable || viewable.isValid.not()) {
            return
        }

        // A viewable with no 2D size stops setup here.
        val sheetSize = viewable.size2D()
        if (sheetSize == null) {
            Timber.i("Viewable has not size")
            return
        }

        // Only the width is checked, so a sheet with positive width and zero height still goes
        // through setup.
        if (sheetSize.width > 0) {
            val size = Size(sheetSize.width.toFloat(), sheetSize.height.toFloat())

            // Set initial viewable info
            if (annotationParentMobius.currentState.annotationViewableInfo == null) {
                annotationParentMobius.setViewableInfo(
                    AnnotationViewableInfo(
                        null,
                        SurfaceType.ACC_DOCUMENT,
                        null,
                        viewableInfo.guid,
                        viewableInfo.viewableId,
                        viewableInfo.name,
                        true
                    )
                )
            }
            annotationParentMobius.action(AnnotationParentMobius.Action.UpdateSurfaceDimens(size))

            // Request the surface uid and base entity id for this document and viewable
            annotationParentMobius.action(
                AnnotationParentMobius.Action.CreateSurfaceUidFromDocumentUidAndGuid(
                    navArgs.documentUid,
                    viewableInfo.guid
                )
            )
        } else {
            Timber.i("Viewable size was 0, skipping setup")
        }
    }

    /**
     * Applies the current annotation filter to the annotation Mobius loops.
     */
    fun reloadAnnotations() {
        // Both loops get views derived from the same filter: the annotation loop a
        // SheetViewFilter, and the parent loop the filter options, mode and issues-only flag.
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

        // Publishes false when there is no filter, and otherwise isFilterSet(). For example, a
        // filter whose isFilterSet() returns false still reports no filter.
        annotationFilterFlow.value = annotationFilter?.isFilterSet() ?: false
    }

    /**
     * Hands the presenter's Mobius instances to child fragments as they attach.
     */
    private fun setupChildFragmentListeners(fragment: Fragment) {
        // The true argument makes the callbacks recursive, so fragments nested at any depth under
        // this fragment also get the presenter's loops.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    // Each consumer interface is checked on its own, so a fragment that implements
                    // several of them receives every matching instance.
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
                        // Always gives the nav controller found from the host fragment, not the
                        // child's own.
                        f.navController = fragment.findNavController()
                    }
                }

                // When an annotation bottom sheet fragment's view is created again while the loop
                // still says MANAGE_LINKS with a selection, manage links is reopened for the first
                // selected uid.
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                    // Reopen the manage links sheet for the selected annotation
                    if (f is V2AnnotationBottomSheetFragment) {
                        val context = annotationBottomSheetMobius.currentState
                        if (context.bottomSheetType == AnnotationBottomSheetMobius.BottomSheetType.MANAGE_LINKS &&
                            context.globalState.selectedUidList.isNotEmpty()
                        ) {
                            annotationBottomSheetMobius.showManageLinks(
                                annotationBottomSheetMobius.currentState.globalState.selectedUidList.first()
                            )
                        }
                    }
                }
            },
            true
        )
    }

    /**
     * Touches are ignored until a sheet size has produced a mapper. Each event goes to the
     * annotation view in both screen and sheet coordinates.
     */
    private fun onTouchSheet(event: MotionEvent?) {
        if (event != null) {
            sheetCoordinateMapper?.let { mapper ->
                val isAnnotationEvent =
                    content.v2AnnotationView.onTouchEvent(event, mapper.toSheet(event))
                // Panning stays locked while the annotation view claims the gesture and is
                // released on ACTION_UP. For example, a claimed DOWN and MOVE lock it, and the UP
                // unlocks it whether claimed or not.
                content.tileView.setTouchLocked(isAnnotationEvent && event.action != MotionEvent.ACTION_UP)
                detector?.onTouchEvent(event)
            }
        }
    }

    /**
     * Skips everything unless the current state is 2D, the viewable is loaded and its width is
     * positive, so an answer that arrives after leaving 2D has no effect.
     */
    internal fun setupSurfaceUid(
        event: AnnotationParentMobius.Event.SurfaceUidAndBaseEntityIdObtained
    ) {
        val state = elephantViewModel.state.value
        val viewable = (state.viewableState as? ViewableState.Loaded)?.viewable
        val sheetSize = if (viewable != null) viewable.size2D() else null

        if (sheetSize == null || state.is2dView().not() || sheetSize.width <= 0) {
            return
        }
        val size = Size(sheetSize.width.toFloat(), sheetSize.height.toFloat())
        // A non-null sheetSize can only come from a Loaded viewable state, so this cast matches
        // the check above.
        val loadedViewableState = state.viewableState as ViewableState.Loaded
        val viewableInfo = loadedViewableState.viewableInfo
        annotationParentMobius.setViewableInfo(
            AnnotationViewableInfo(
                SurfaceUid(event.surfaceUid),
                SurfaceType.ACC_DOCUMENT,
                event.baseEntityId,
                viewableInfo.guid,
                viewableInfo.viewableId,
                viewableInfo.name,
                true
            )
        )
        // Gives the parent loop the tile view's minimum scale and the root width in dp as the
        // starting zoom for this surface.
        annotationParentMobius.setInitialScale(content.tileView.minScale, pxToDp(content.root.width).toFloat(), event.surfaceUid)

        // Replaces any current filter with one that shows punch list annotations.
        // reloadAnnotations reapplies the user's filter.
        // The served SheetViewFilter has no punch-list switch; issue annotations are only narrowed
        // by issuesAnnotationFilter, which the default leaves unset.
        annotationMobius.setSheetViewFilter(
            SheetViewFilter()
        )

        // The annotation loop gets its dimensions and surface uid before the relay emits, so the
        // mapper built by the sheetSizeRelay subscription matches a configured surface.
        annotationMobius.setSurfaceDimens(size)
        annotationMobius.setSurfaceUid(event.surfaceUid)
        sheetSizeRelay.accept(size)

        // The sheet is sized first and then centred at minScale. For example, a 2000 by 1000 sheet
        // is centred on 1000.0, 500.0.
        content.tileView.setSize(sheetSize.width.toFloat(), sheetSize.height.toFloat())
        content.tileView.apply {
            slideToAndCenterWithScale(sheetSize.width / 2.0, sheetSize.height / 2.0, minScale)
        }
    }

    /**
     * The sheet opens only when exactly one annotation is selected and it has at least one link;
     * otherwise the call does nothing.
     */
    private fun showLinksPreview() {
        val annotation = annotationParentMobius.currentState.singleSelectedAnnotation
        if (annotation?.links?.isNotEmpty() == true) {
            (content.linksPreviewBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.let {
                    (it.behavior as? StaticStandardBottomSheetBehavior)?.apply {
                        show()
                    }
                }
        }
    }

    /**
     * Hides the sheet only when its behavior is a StaticStandardBottomSheetBehavior; other layout
     * params leave it untouched.
     */
    private fun hideLinksPreview() {
        (content.linksPreviewBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.let { (it.behavior as? StaticStandardBottomSheetBehavior)?.hide() }
    }

    /**
     * The result is truncated toward zero: with density 2.0, both 300 and 301 px become 150 dp. A
     * density of 0f makes a positive width convert to Int.MAX_VALUE.
     */
    private fun pxToDp(px: Int): Int = (px / screenDensity).toInt()

    private fun handleEvents(fragment: Fragment) {
        // flowWithLifecycle collects only while the fragment is at least STARTED, and the
        // collection ends with the lifecycle scope.
        fragment.lifecycleScope.launch {
            elephantViewModel.events.flowWithLifecycle(fragment.lifecycle).collect { event ->
                when (event) {
                    is ElephantEvent.ViewableLoading -> {
                        // A new 2D viewable hides the overlay, pushes an empty size, resets the
                        // zoom, clears the open sheets, trims the filter and closes the end drawer
                        // before loading.
                        if (event.viewableInfo.is2d()) {
                            content.overlaysContainer.visibility = View.GONE
                            sheetSizeRelay.accept(Size())

                            // Reset scale
                            content.tileView.setScaleFromCenter(content.tileView.minScale)

                            // Clear selection and dismiss bottomsheet
                            annotationParentMobius.action(AnnotationParentMobius.Action.UpdateBottomSheet(AnnotationParentMobius.ActiveBottomSheet.None))
                            annotationBottomSheetMobius.hide()

                            // Reset filters
                            annotationFilter?.run {
                                // The filter object is kept but trimmed, and annotationFilterFlow
                                // is set to false right after, whatever the trimmed filter still
                                // holds.
                                resetAllButProgressTrackingMode()
                                resetLinkBadgeFilter()
                            }
                            annotationFilterFlow.value = false
                            content.drawerLayout.closeDrawer(GravityCompat.END) // Close the end drawer, if open
                        }
                    }
                    is ElephantEvent.ViewableLoaded -> {
                        val imageView = global.settings
                        // Turns the stamp move icon setting on for 2D viewables and off for all
                        // others.
                        imageView.showStampMoveIcon = event.viewableInfo.is2d()

                        content.overlaysContainer.visibility =
                            if (event.viewableInfo.is2d()) View.VISIBLE else View.GONE
                        if (event.viewableInfo.is2d()) {
                            // Starts the surface setup chain that ends in setupSurfaceUid.
                            prepareAnnotationsForViewable(event.viewable, event.viewableInfo)
                        }
                    }
                    is ElephantEvent._HomeTapped -> {
                        // The home action recentres the sheet at minimum scale, but only in 2D
                        // view.
                        if (elephantViewModel.state.value.is2dView()) {
                            content.tileView.slideToAndCenterWithScale(
                                content.tileView.baseWidth / 2.0,
                                content.tileView.baseHeight / 2.0,
                                content.tileView.minScale
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Clears every Rx subscription when the host fragment is destroyed. The event collector stops
     * with its lifecycle scope instead.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
