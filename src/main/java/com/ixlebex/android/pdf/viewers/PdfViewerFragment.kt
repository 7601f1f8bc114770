/*
 * Shows a PDF inside a parent holder fragment, using a PSPDFKit PdfFragment, and places the
 * holder's annotation view over the page on screen. Loading starts when a LoadDocumentAndManifest
 * event arrives on the viewer event relay. The holder supplies the file URI and, when available, a
 * surface map. createFragment then builds a read-only configuration, passes the new PdfFragment to
 * the holder, commits it as a child fragment and registers a document listener. When the document
 * loads, that listener connects search, the thumbnail bar and the overlay provider. Page index,
 * the viewable-info map and the viewer size all live in the holder's document view model, which
 * the parent fragment must supply by implementing IMarkupsViewerHolder.
 */
package com.ixlebex.android.pdf.viewers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentOptionalParcelableArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFilesPdfViewerBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.pxToDp
import com.ixlebex.android.pdf.MarkupsPdfDetailViewModel
import com.ixlebex.android.pdf.MarkupsPdfDetailViewModel.DocumentViewState
import com.ixlebex.android.pdf.viewers.MarkupsFileViewerEvents.ViewerEvent
import com.ixlebex.android.pdf.viewers.MarkupsHolderViewerEvents.HolderEvent
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.models.graphics.Size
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
import com.pspdfkit.ui.search.PdfSearchViewModular
import com.pspdfkit.ui.search.SearchResultHighlighter
import com.pspdfkit.ui.search.SimpleSearchResultListener
import com.pspdfkit.utils.PdfUtils
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Anvil adds this fragment to an activity-scoped multibinding of Fragment keyed by its class. A
 * fragment factory can then build it through the injected constructor instead of the no-argument
 * one.
 */
@FragmentKey(PdfViewerFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class PdfViewerFragment @Inject constructor(
    val projectFlags: ProjectFlags,
    private val markupsViewerEvents: MarkupsFileViewerEvents,
    private val markupsViewerHolderEvents: MarkupsHolderViewerEvents,
    private val documentViewModelFactory: MarkupsPdfDetailViewModel.Factory
) : Fragment(R.layout.fragment_files_pdf_viewer), IMarkupsViewer {

    private val binding: FragmentFilesPdfViewerBinding by viewBinding(FragmentFilesPdfViewerBinding::bind)
    /**
     * Null until createFragment builds a fragment or reloadDocument finds one in the container, so
     * every use goes through a safe call.
     */
    private var pdfFragment: PdfFragment? = null
    /**
     * The last configuration built. onDocumentLoaded reuses it to hand the document to the search
     * view and the thumbnail bar, and skips both while it is null.
     */
    private var configuration: PdfConfiguration? = null

    /**
     * Optional argument. It is force-unwrapped only where the surface map is fetched, so it
     * matters only on those paths.
     */
    private val pdfManifestResourceFetcherArgs by FragmentOptionalParcelableArgument<IResourceFetcher.CoreArgs>(
        argPdfManifestArgs
    )
    /**
     * Required argument naming the PDF file that the holder resolves to a URI.
     */
    private val pdfResourceFetcherArgs by FragmentParcelableArgument<IResourceFetcher.CoreArgs>(argPdfResourceFetcher)
    private val documentUid: String? by FragmentOptionalStringArgument(argDocumentUid)
    /**
     * Selects the load path. Null uses the combined fetch in loadDocumentAndManifest, "SUCCESS"
     * enables the manifest fetch, and any other value loads only the PDF.
     */
    private val documentDerivateState: String? by FragmentOptionalStringArgument(argDocumentDerivativeState)

    /**
     * Lazy, so the parent is read after attachment. If the parent does not implement
     * IMarkupsViewerHolder, the first access throws ClassCastException.
     */
    private val markupsViewerHolder by lazy {
        parentFragment as IMarkupsViewerHolder
    }

    /**
     * The holder owns this view model, so the holder and this viewer read and write the same
     * document state.
     */
    private val documentViewModel by lazy {
        markupsViewerHolder.holderDocumentViewModel
    }

    override val viewerHolderEvents: MarkupsHolderViewerEvents
        get() = markupsViewerHolderEvents

    /**
     * A single view owned by the holder. The overlay provider moves it into whichever page is
     * current.
     */
    private val annotationView: V2AnnotationView by lazy {
        markupsViewerHolder.annotationView
    }

    private var pageToast: Snackbar? = null

    /**
     * Holds the subscription made when the view is created, so it ends when the view is destroyed.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes only once a view exists, because the event handlers launch work in
        // viewLifecycleOwner's scope.
        listenToViewerEvents()
    }

    override fun onDestroyView() {
        // Drops the event subscription so events arriving after the view is gone do not touch
        // viewLifecycleOwner.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun listenToViewerEvents() {
        // Only the two load events are handled; every other viewer event is ignored.
        markupsViewerEvents.eventsRelay.subscribe { viewerEvent ->
            when (viewerEvent) {
                ViewerEvent.LoadDocumentAndManifest -> loadDocumentAndManifest()
                ViewerEvent.ReloadDocument -> reloadDocument()
                else -> {
                    // no op
                }
            }
        }.addTo(viewDisposables)
    }

    override fun loadDocumentAndManifest() {
        // With a derivative state, the PDF and the manifest load independently. Without one, both
        // fetches run together and the PDF is shown once both have finished.
        if (documentDerivateState != null) {
            loadDocument()
            loadManifest()
        } else {
            // Declared outside the try so the finally block can see whether a URI arrived, even if
            // a later step threw or was cancelled.
            var pdfUri: Uri? = null
            viewLifecycleOwner.lifecycleScope.launch {
                // The withStarted block cannot suspend, so it only launches a coroutine. That
                // coroutine runs once and does the fetching.
                lifecycle.withStarted {
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            val pdfUriDeferred = async {
                                markupsViewerHolder.getFileUri(pdfResourceFetcherArgs)
                            }
                            // runCatching keeps a failed surface-map fetch, including a null
                            // argument or uid, from stopping the PDF from being shown; on failure
                            // the map is simply not set.
                            val pdfViewableInfoResponseDeferred = async {
                                runCatching {
                                    markupsViewerHolder.getFileSurfaceUidMap(
                                        pdfManifestResourceFetcherArgs!!,
                                        documentUid!!
                                    )
                                }
                            }
                            // If the URI fetch throws, pdfUri stays null, so the finally block
                            // creates nothing and the exception keeps propagating.
                            pdfUri = pdfUriDeferred.await()
                            val viewableInfoMap =
                                pdfViewableInfoResponseDeferred.await()
                            viewableInfoMap.onSuccess { documentViewModel.setViewableInfoMap(it) }
                        } finally {
                            // The fragment may have stopped while the fetches were suspended, so
                            // the state is checked again before views are touched.
                            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                                pdfUri?.let { uri ->
                                    createFragment(uri)
                                    setupSearchView(
                                        markupsViewerHolder.pdfSearchViewModular,
                                        markupsViewerHolder.holderHighlighter
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * repeatOnLifecycle runs the block each time the view lifecycle reaches STARTED and cancels it
     * on STOP. Each restart fetches the URI again and replaces the child PdfFragment with a new
     * one.
     */
    private fun loadDocument() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val pdfUriDeferred = async {
                    markupsViewerHolder.getFileUri(pdfResourceFetcherArgs)
                }

                pdfUriDeferred.await()?.let { uri ->
                    createFragment(uri)
                    setupSearchView(
                        markupsViewerHolder.pdfSearchViewModular,
                        markupsViewerHolder.holderHighlighter
                    )
                }
            }
        }
    }

    /**
     * Fetches the surface map only when the state is "SUCCESS". setupMarkups is called either way,
     * with no map in the other cases.
     */
    private fun loadManifest() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // if the document is done processing, get the manifest
                val surfaces =
                    if (documentDerivateState != "SUCCESS") {
                        null
                    } else {
                        val pdfViewableInfoResponseDeferred = async {
                            markupsViewerHolder.getFileSurfaceUidMap(
                                pdfManifestResourceFetcherArgs!!,
                                documentUid!!
                            )
                        }

                        pdfViewableInfoResponseDeferred.await()
                    }

                // Makes sure the view model update and setupMarkups run on the main thread, after
                // the fetch.
                withContext(Dispatchers.Main) {
                    surfaces?.let { surfaceMap ->
                        documentViewModel.setViewableInfoMap(surfaceMap)
                    }
                    setupMarkups()
                }
            }
        }
    }

    /**
     * Reconnects to a PdfFragment already in the container, such as one the child fragment manager
     * restored, instead of creating a new one. If none is found, the previous reference and
     * configuration stay as they were.
     */
    @SuppressLint("pspdfkit-experimental")
    fun reloadDocument() {
        val pdfFragment = this.childFragmentManager.findFragmentById(
            R.id.fragment_pdf_container_view
        ) as? PdfFragment
        pdfFragment?.let { fragment ->
            this.pdfFragment = fragment
            configuration = PdfConfiguration.Builder()
                .disableAnnotationEditing()
                .setEnabledShareFeatures(EnumSet.noneOf(ShareFeatures::class.java))
                .textSelectionEnabled(false)
                .scrollMode(PageScrollMode.PER_PAGE)
                .layoutMode(PageLayoutMode.SINGLE)
                .build()
        }
        setProgressVisibility(false)

        // Registers listeners on whichever fragment is now held. Nothing is registered if
        // pdfFragment is still null.
        setupPdfDocumentListeners(
            markupsViewerHolder.pdfSearchViewModular,
            markupsViewerHolder.thumbnailBar,
            markupsViewerHolder.holderAnnotationMobius,
            markupsViewerHolder.holderAnnotationParentMobius
        )
        this.pdfFragment?.addOverlayViewProvider(customOverlayProvider)
    }

    @SuppressLint("pspdfkit-experimental")
    private fun createFragment(documentUri: Uri) {
        // Read-only setup: no annotation editing, sharing or text selection, and one page shown at
        // a time. Markups are handled by the holder's annotation view instead.
        configuration = PdfConfiguration.Builder()
            .disableAnnotationEditing()
            .setEnabledShareFeatures(EnumSet.noneOf(ShareFeatures::class.java))
            .textSelectionEnabled(false)
            .scrollMode(PageScrollMode.PER_PAGE)
            .layoutMode(PageLayoutMode.SINGLE)
            .build().also {
                // The holder receives the fragment through its event relay before the transaction
                // commits, so it can refer to it right away.
                val pdfFragment = PdfFragment.newInstance(documentUri, it)
                // send reference of pdf fragment to holder
                markupsViewerHolderEvents.eventsRelay.accept(HolderEvent.SetPdfFragment(pdfFragment))
                this.pdfFragment = pdfFragment
            }

        // Selecting a page in the thumbnail bar moves the PDF to that page.
        markupsViewerHolder.thumbnailBar.setOnPageChangedListener { _, pageIndex ->
            pdfFragment?.pageIndex = pageIndex
        }

        // commit is asynchronous. The document listener below is attached to the fragment object
        // before it has loaded anything, so onDocumentLoaded is not missed.
        childFragmentManager.beginTransaction().replace(
            R.id.fragment_pdf_container_view,
            pdfFragment!!
        ).commit()

        setupPdfDocumentListeners(
            markupsViewerHolder.pdfSearchViewModular,
            markupsViewerHolder.thumbnailBar,
            markupsViewerHolder.holderAnnotationMobius,
            markupsViewerHolder.holderAnnotationParentMobius
        )
    }

    /**
     * Connects the holder's search view to this PDF and its highlighter. Each call adds another
     * back callback, and each one is removed when the view is destroyed.
     */
    private fun setupSearchView(
        modularSearchView: PdfSearchViewModular,
        highlighter: SearchResultHighlighter
    ) {
        // Defines what happens when the backAction is triggered. In this case we listen for
        // backAction being triggered and hide the search instead of finishing the activity.
        val backAction = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first closes and clears an open search; only when no search is shown does
                // it finish the activity.
                if (modularSearchView.isDisplayed) {
                    // Hide the search view instead of finishing the activity.
                    modularSearchView.clearSearch()
                    modularSearchView.hide()
                } else {
                    // Finish the activity.
                    (activity as AppCompatActivity).finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backAction)

        // The highlighter draws search results as a drawable over the pages.
        pdfFragment?.addDrawableProvider(
            highlighter
        )

        // Add the listener to the view to be notified when search terms are typed or when we scroll
        // TO a specific search result.

        modularSearchView.setSearchViewListener(
            object : SimpleSearchResultListener() {
                override fun onMoreSearchResults(results: MutableList<SearchResult>) {
                    super.onMoreSearchResults(results)
                    // Results arrive in batches, so each batch is added to the ones already
                    // highlighted.
                    highlighter.addSearchResults(results)
                }

                override fun onSearchCleared() {
                    super.onSearchCleared()
                    highlighter.clearSearchResults()
                }

                // A null result only clears the selection. A real one scrolls over 250 ms to the
                // union of its text rectangles on its page.
                override fun onSearchResultSelected(searchResult: SearchResult?) {
                    super.onSearchResultSelected(searchResult)
                    // Specify that this specific search result is the selected one.
                    highlighter.setSelectedSearchResult(searchResult)

                    // If a valid search result was provided, scroll to it.
                    searchResult?.let { result ->
                        // Move to the correct page with a nice animation.
                        pdfFragment?.scrollTo(
                            PdfUtils.createPdfRectUnion(
                                result.textBlock.pageRects
                            ),
                            result.pageIndex,
                            250,
                            false
                        )
                    }
                }
            }
        )
    }

    /**
     * Wires the PDF fragment's document events to the view model, search, the thumbnail bar and
     * the annotation Mobius loops.
     */
    private fun setupPdfDocumentListeners(
        pdfSearchViewModular: PdfSearchViewModular,
        pdfThumbnailBar: PdfThumbnailBar,
        annotationMobius: AnnotationMobius,
        annotationParentMobius: AnnotationParentMobius
    ) {
        pdfFragment?.addDocumentListener(object : DocumentListener {
            @SuppressLint("pspdfkit-experimental")
            override fun onDocumentLoaded(document: PdfDocument) {
                super.onDocumentLoaded(document)
                // The page toast and the thumbnail bar appear only for documents with more than
                // one page.
                if (document.pageCount > 1) {
                    showPageToast(viewerState.pageIndex, document.pageCount)

                    animatePdfThumbnailBar(true)
                }

                documentViewModel.setDocument(document)

                setProgressVisibility(false)

                // Search and the thumbnail bar start receiving document events only once a
                // document exists.
                pdfFragment?.addDocumentListener(
                    pdfSearchViewModular
                )
                pdfFragment?.addDocumentListener(pdfThumbnailBar.documentListener)

                configuration?.let {
                    pdfSearchViewModular.setDocument(
                        document,
                        it
                    )

                    pdfThumbnailBar.setDocument(document, it)
                }

                // Adds the overlay provider so the annotation view is placed on the current page.
                pdfFragment?.addOverlayViewProvider(
                    customOverlayProvider
                )

                // Without a derivative state, markups are always set up here. With one, they are
                // set up only if the surface map has already arrived. Otherwise loadManifest calls
                // setupMarkups when it finishes.
                if (documentDerivateState == null || documentViewModel.documentViewState.viewableInfoMap.isNotEmpty()) {
                    setupMarkups()
                }
            }

            override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scale: Float) {
                super.onDocumentZoomed(document, pageIndex, scale)
                // Zoom events before the document has loaded are ignored.
                if (viewerState.documentLoaded) {
                    // update markups so gestures work appropriately
                    val annotationWidthPxs = (annotationView.scaleX * annotationView.width).toInt()
                    val annotationWidthDps = resources.pxToDp(annotationWidthPxs)
                    annotationMobius.scaleUpdated(
                        scale,
                        annotationWidthDps.toFloat()
                    )
                }
            }

            @SuppressLint("pspdfkit-experimental")
            override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
                // Read before setPageIndex, because viewerState reads the same view model and
                // would already show the new index.
                val fromPageIndex = viewerState.pageIndex
                documentViewModel.setPageIndex(pageIndex)

                // Only act when the page actually changed
                if (fromPageIndex != pageIndex) {
                    // Removing the provider before the page switch and adding it again afterwards
                    // forces getViewsForPage to run for the new page, which moves the annotation
                    // view there.
                    pdfFragment?.removeOverlayViewProvider(customOverlayProvider)
                }
                super.onPageChanged(document, pageIndex)

                // Only act when the page actually changed
                if (fromPageIndex != pageIndex) {
                    showPageToast(pageIndex, document.pageCount)

                    // Selections from the previous page are cleared when the page changes.
                    annotationParentMobius.action(AnnotationParentMobius.Action.DeselectAnnotations)
                    animatePdfThumbnailBar(true)
                    pdfFragment?.addOverlayViewProvider(customOverlayProvider)
                }
            }
        })
    }

    /**
     * The holder owns the thumbnail bar, so the request goes through its event relay.
     */
    private fun animatePdfThumbnailBar(shouldShow: Boolean) {
        markupsViewerHolderEvents.eventsRelay.accept(
            HolderEvent.AnimatePdfThumbnailBar(
                shouldShow
            )
        )
    }

    /**
     * Converts to one-based numbering: index 0 of 5 pages shows 1 and 5.
     */
    private fun showPageToast(pageIndex: Int, pageCount: Int) {
        val message = resources.getString(
            R.string.pdf_page_toast_message,
            pageIndex + 1,
            pageCount
        )
        showToast(message, Snackbar.LENGTH_SHORT)
    }

    /**
     * Returns the annotation view only for the current page. It also sizes the page to fit the
     * viewer and decides whether markups are set up.
     */
    private val customOverlayProvider = object : OverlayViewProvider() {
        override fun getViewsForPage(
            context: Context,
            document: PdfDocument,
            pageIndex: Int
        ): MutableList<View> {
            val overlayViews = mutableListOf<View>()

            if (pageIndex == viewerState.pageIndex) {
                val pageSize = document.getPageSize(pageIndex)

                // A View can have only one parent, so the single annotation view is removed from
                // its previous page before it is returned again.
                if (annotationView.parent != null) {
                    (annotationView.parent as? ViewGroup)?.removeView(annotationView)
                }

                // The bounds are in PDF page units and cover the whole page, so the annotation
                // view lines up with the page.
                annotationView.layoutParams = OverlayLayoutParams(
                    RectF(
                        0f,
                        0f,
                        pageSize.width,
                        pageSize.height
                    ),
                    OverlayLayoutParams.SizingMode.LAYOUT
                )

                pdfFragment?.let {
                    // The PdfFragment's view size in pixels, used as the area the page must fit.
                    val pageWidthInPx = it.requireView().width.toFloat()
                    val pageHeightInPx = it.requireView().height.toFloat()

                    // Fit the page into the view while keeping its aspect ratio.
                    val newPageWidthInPt: Float
                    val newPageHeightInPt: Float
                    // Uses the smaller of the two scale factors. For a 1080x1920 px view and a
                    // 612x792 page, 1080/612 ≈ 1.765 is below 1920/792 ≈ 2.424. The result is
                    // therefore 1080 wide and about 1397.6 high, in pixels.
                    if (pageWidthInPx / pageSize.width <= pageHeightInPx / pageSize.height) {
                        newPageWidthInPt = pageWidthInPx / pageSize.width * pageSize.width
                        newPageHeightInPt = pageWidthInPx / pageSize.width * pageSize.height
                    } else {
                        newPageWidthInPt = pageHeightInPx / pageSize.height * pageSize.width
                        newPageHeightInPt = pageHeightInPx / pageSize.height * pageSize.height
                    }

                    // Stores the fitted page size in the shared view model.
                    documentViewModel.setViewerSize(
                        Size(
                            newPageWidthInPt,
                            newPageHeightInPt
                        )
                    )

                    // Don't setup markups if the processed document has no markups data
                    if (documentDerivateState == "SUCCESS" && documentViewModel.documentViewState.viewableInfoMap.isEmpty()) {
                        // no markups retrieved for the document and included pages
                    } else {
                        // Markups are skipped only when the state is "SUCCESS" and no surface map
                        // was retrieved. Otherwise they are set up each time the overlay is built.
                        setupMarkups()
                    }
                }

                // The list stays empty for any page other than the current one.
                overlayViews.add(annotationView)
            }
            return overlayViews
        }

        // Turning off clipping on the new parent lets the annotation view draw beyond the parent's
        // bounds.
        override fun onViewsShown(pageIndex: Int, views: MutableList<View>) {
            super.onViewsShown(pageIndex, views)
            (annotationView.parent as? ViewGroup)?.clipChildren = false
        }
    }

    // viewer state
    private val viewerState: DocumentViewState
        get() = documentViewModel.documentViewState

    /**
     * attachArgs is declared inside the companion, so callers import it from there to use it on an
     * instance.
     */
    companion object {

        /**
         * Creates a Bundle if the fragment has none. putAll keeps any other arguments and
         * overwrites these four keys; null values are stored as nulls and read back as null by the
         * optional delegates.
         */
        fun PdfViewerFragment.attachArgs(
            documentUid: String?,
            documentDerivativeState: String?,
            pdfManifestResourceFetcherArgs: IResourceFetcher.CoreArgs?,
            pdfResourceFetcherArg: IResourceFetcher.CoreArgs?
        ): PdfViewerFragment = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(argDocumentUid, documentUid)
                    putString(argDocumentDerivativeState, documentDerivativeState)
                    putParcelable(argPdfManifestArgs, pdfManifestResourceFetcherArgs)
                    putParcelable(argPdfResourceFetcher, pdfResourceFetcherArg)
                }
            )
        }
    }
}
