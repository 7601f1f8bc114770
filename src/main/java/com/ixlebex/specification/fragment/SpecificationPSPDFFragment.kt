/*
 * Shows a PDF file named in the fragment arguments inside an embedded PdfFragment, with a
 * thumbnail bar, an in-document search panel and an outline bottom sheet, or an empty state when
 * the file does not exist. onCreateView builds a read-only viewing configuration, attaches or
 * reuses the child PdfFragment, wires the search highlighter and thumbnail bar, and registers
 * document listeners; onDocumentLoaded then hands the loaded document to the thumbnail bar and
 * search view. A search query passed in the arguments is run in a hidden search panel, and the
 * first batch of results jumps to the first hit. The isPDFViewVisible flag records whether the
 * lateinit viewer fields were ever set, so search toggles and teardown check it before touching
 * them.
 */
package com.ixlebex.specification.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.specification.R
import com.ixlebex.specification.databinding.SpecificationPspdfFragmentBinding
import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.search.SearchResult
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.search.PdfSearchViewLazy
import com.pspdfkit.ui.search.SearchResultHighlighter
import com.pspdfkit.ui.search.SimpleSearchResultListener
import com.pspdfkit.utils.PdfUtils
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.EnumSet
import javax.inject.Inject

/**
 * Registered into the activity-scoped Fragment multibinding under its own class key, so it is
 * built through injection with both view model factories rather than a no-argument constructor.
 */
@FragmentKey(SpecificationPSPDFFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class SpecificationPSPDFFragment
    @Inject constructor(
        private val specificationMobiusFactory: SpecificationHomeViewModelFactory,
        private val filterFactory: SpecificationFilterViewModelFactory,
    ) : Fragment(R.layout.specification_pspdf_fragment), MenuProvider,
    DocumentListener {
        private val viewDisposables = CompositeDisposable()
        val args by navArgs<SpecificationMasterDetailFragmentArgs>()
        // Scoped to the navigation_specs graph, so every destination in that graph using the same
        // factory gets this one view model instance.
        private val viewModel: SpecificationHomeMobius by navGraphViewModels(R.id.navigation_specs) { specificationMobiusFactory }

        private var _binding: SpecificationPspdfFragmentBinding? = null
        // Valid only between onCreateView and onDestroyView; reading it outside that window throws
        // because the backing field is null.
        private val binding get() = _binding!!
        // This and the other lateinit viewer fields are assigned only when the PDF file exists.
        private lateinit var thumbnailBar: PdfThumbnailBar
        private lateinit var modularSearchView: PdfSearchViewLazy
        // True while a query preloaded from the arguments is waiting for its first batch of
        // results.
        private var isSearchViewShown = false
        // Set when a search starts and consumed by the next clear event, so that clear does not
        // wipe the highlights.
        private var isSearchQueryTextHasString = false
        private var clearMenuItem: MenuItem? = null
        private var searchMenuItem: MenuItem? = null
        private var searchView: SearchView? = null
        private var isPDFViewVisible = false
        // Lazy because the controller can only be found once the fragment is attached to a
        // navigation host.
        private val navController by lazy { findNavController() }
        private lateinit var fragment: PdfFragment
        private lateinit var highlighter: SearchResultHighlighter
        private lateinit var configuration: PdfConfiguration

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A missing argument becomes the text "null" through the nullable toString, not a
            // Kotlin null.
            val id: String = arguments?.getString(SPECIFICATION_ID).toString()
            viewModel.triggerSpecificationSectionViewEvent(id)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            _binding = SpecificationPspdfFragmentBinding.inflate(inflater, container, false)
            val menuHost = requireActivity()
            // Tied to the view lifecycle and shown only while resumed, so the menu disappears when
            // the view is destroyed.
            menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
            // Read-only viewing: no annotation editing, sharing or text selection; pages are shown
            // one at a time and the last viewed page is not restored.
            configuration = PdfConfiguration.Builder().apply {
                disableAnnotationEditing()
                setEnabledShareFeatures(EnumSet.noneOf(ShareFeatures::class.java))
                textSelectionEnabled(false)
                scrollMode(PageScrollMode.PER_PAGE)
                layoutMode(PageLayoutMode.SINGLE)
                setMultithreadedRenderingEnabled(true)
                restoreLastViewedPage(false)
            }.build()
            // The path comes from the arguments as a string; if the file is missing, none of the
            // viewer fields below are set.
            val file = File(arguments?.getString(DOCUMENT_URI).toString())
            if (file.exists()) {
                binding.emptyState.visibility = View.GONE
                isPDFViewVisible = true
                // After recreation the child fragment manager already holds the restored
                // PdfFragment, so a new instance is created and committed only when the container
                // is empty; the cast requires that the container holds a PdfFragment.
                fragment = (childFragmentManager.findFragmentById(R.id.fragmentContainer)
                    ?: PdfFragment.newInstance(Uri.fromFile(file), configuration).also {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fragmentContainer, it)
                            .commit()
                    }) as PdfFragment
                // Must run before the listener registrations below, which read the
                // modularSearchView and thumbnailBar fields these calls assign.
                initModularSearchViewAndButton()
                initThumbnailBar()
                fragment.addDocumentListener(this)
                fragment.addDocumentListener(modularSearchView)
                fragment.addDocumentListener(thumbnailBar.documentListener)
            } else {
                isPDFViewVisible = false
                binding.emptyState.visibility = View.VISIBLE
            }
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
            // Runs after the view exists because it writes to the search view through the binding.
            setSearchQueryToSearchViewIfSearched()

            super.onViewCreated(view, savedInstanceState)
        }

        // Inflates the same menu resource the toolbar uses and keeps references to its items.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_specification_pdf_selector, menu)
            searchMenuItem = menu.findItem(R.id.search_item)
            clearMenuItem = menu.findItem(R.id.outline_button)
            searchView?.setMaxWidth(Int.MAX_VALUE)
        }

        // Returning true marks the item as handled; the search toggle does nothing when no PDF is
        // shown, since the search view field is then unset.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.outline_button -> {
                    val outlineBottomSheet =
                        SpecificationPSPDFOutlineFragment(specificationMobiusFactory, filterFactory)
                    // A new bottom sheet is created on each tap and attached to the child fragment
                    // manager under a fixed tag.
                    outlineBottomSheet.show(childFragmentManager, "SpecificationPSPDFOutlineFragment")
                    true
                }
                R.id.search_item -> {
                    if (isPDFViewVisible) {
                        if (modularSearchView.isShown) {
                            modularSearchView.hide()
                        } else {
                            modularSearchView.show()
                        }
                    }
                    true
                }
                else -> false
            }
        }

        private fun initThumbnailBar() {
            thumbnailBar = binding.thumbnailBar
            // A thumbnail tap moves the viewer to that page index.
            thumbnailBar.setOnPageChangedListener { _, pageNumber -> fragment.setPageIndex(pageNumber) }
        }

        // The highlighter is added as a drawable provider so it draws result rectangles over the
        // pages; the listener below keeps its result set and selection in step with the search
        // view.
        private fun initModularSearchViewAndButton() {
            // Create a result highlighter instance and add it to the `PdfFragment`.
            highlighter = SearchResultHighlighter(requireContext())
            fragment.addDrawableProvider(highlighter)
            modularSearchView = binding.modularSearchView
            binding.modularSearchView.setSearchViewListener(
                object : SimpleSearchResultListener() {
                    override fun onSearchCleared() {
                        // A clear that directly follows a search start only resets the flag and
                        // keeps the highlights; any other clear removes all highlighted results.
                        if (isSearchQueryTextHasString) {
                            isSearchQueryTextHasString = false
                        } else {
                            highlighter.clearSearchResults()
                        }
                    }

                    override fun onSearchStarted(searchTerm: String) {
                        isSearchQueryTextHasString = true
                        super.onSearchStarted(searchTerm)
                    }

                    override fun onSearchResultSelected(result: SearchResult?) {
                        // A null result is passed through to the highlighter and no scroll
                        // happens.
                        highlighter.setSelectedSearchResult(result)
                        result?.let {
                            // Scroll to the currently selected search result.
                            fragment.scrollTo(
                                PdfUtils.createPdfRectUnion(it.textBlock.pageRects),
                                it.pageIndex,
                                250,
                                false
                            )
                        }
                    }

                    // Every batch is added to the highlights; only for a preloaded query does the
                    // first batch also select and scroll to its first result.
                    override fun onMoreSearchResults(results: MutableList<SearchResult>) {
                        highlighter.addSearchResults(results)
                        if (isSearchViewShown) {
                            if (results.isNotEmpty()) {
                                highlighter.setSelectedSearchResult(results[0])
                                // Scroll to the first search result.
                                fragment.scrollTo(
                                    PdfUtils.createPdfRectUnion(results[0].textBlock.pageRects),
                                    results[0].pageIndex,
                                    250,
                                    false
                                )
                            }
                            // Hidden and the flag reset even when the batch is empty, so later
                            // batches only add highlights.
                            binding.modularSearchView.hide()
                            isSearchViewShown = false
                        }
                    }
                }
            )
        }

        // With a non-empty query argument, fills and shows the search view but makes it invisible,
        // so the search runs without the panel on screen; a missing or empty query does nothing.
        private fun setSearchQueryToSearchViewIfSearched() {
            arguments?.getString(SEARCH_QUERY)?.also {
                if (it.isNotEmpty()) {
                    binding.modularSearchView.setInputFieldText(it, true)
                    binding.modularSearchView.show()
                    binding.modularSearchView.visibility = View.INVISIBLE
                    isSearchViewShown = true
                }
            }
        }

        // The thumbnail bar and search view only work once they have both the loaded document and
        // the configuration.
        override fun onDocumentLoaded(document: PdfDocument) {
            fragment.addDocumentListener(modularSearchView)
            binding.thumbnailBar.setDocument(document, configuration)
            binding.modularSearchView.setDocument(document, configuration)
        }

        override fun onResume() {
            super.onResume()
            setUpToolbar()
            val content = requireActivity()
            // Hides any toolbar with this id found through the activity's view hierarchy, after
            // the fragment's own toolbar is set up.
            if (content.findViewById<AlloyToolbar?>(com.ixlebex.android.alloy.R.id.toolbar) != null) {
                content.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.visibility =
                    View.GONE
            }
        }

        private fun setUpToolbar() {
            var specificationEntityName: String =
                arguments?.getString(DOCUMENT_NAME).toString()
            val documentNumber: String =
                arguments?.getString(DOCUMENT_NUMBER).toString()

            // For example, number "A-12" and name "Doors" give the title "A-12 - Doors"; an empty
            // number leaves the name unchanged.
            if (documentNumber.isNotEmpty()) {
                specificationEntityName = "$documentNumber - $specificationEntityName"
            }
            // Throws IllegalStateException if the fragment's view has no toolbar with this id.
            val alloyToolbar = checkNotNull(
                view?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            )

            alloyToolbar.title = specificationEntityName
            alloyToolbar.titleAlignment = AlloyToolbar.TitleAlignment.START

            val backButtonDrawable = ResourcesCompat.getDrawable(
                alloyToolbar.context.resources, R.drawable.ic_arrow_left, null
            )
            alloyToolbar.navigationIcon = backButtonDrawable

            alloyToolbar.inflateMenu(R.menu.menu_specification_pdf_selector)

            // Mirrors onMenuItemSelected for clicks on the fragment's own toolbar, with the same
            // outline and search behaviour.
            alloyToolbar.setOnMenuItemClickListener { menuItem ->
                val isMenuActionExecuted: Boolean = when (menuItem.itemId) {
                    R.id.outline_button -> {
                        val outlineBottomSheet =
                            SpecificationPSPDFOutlineFragment(
                                specificationMobiusFactory, filterFactory
                            )
                        outlineBottomSheet.show(
                            childFragmentManager, "SpecificationPSPDFOutlineFragment"
                        )
                        true
                    }
                    R.id.search_item -> {
                        if (isPDFViewVisible) {
                            if (modularSearchView.isShown) {
                                modularSearchView.hide()
                            } else {
                                modularSearchView.show()
                            }
                        }
                        true
                    }
                    else -> false
                }
                isMenuActionExecuted
            }
            // The navigation icon goes through the same handling as the system back button.
            alloyToolbar.setNavigationOnClickListener {
                handleBackEvent()
            }
        }

        override fun onDestroyView() {
            // Listeners and the highlighter were registered only when the PDF was shown, and the
            // lateinit fields are unset otherwise.
            if (isPDFViewVisible) {
                fragment.removeDocumentListener(this)
                fragment.removeDocumentListener(modularSearchView)
                fragment.removeDocumentListener(thumbnailBar.documentListener)
                fragment.removeDrawableProvider(highlighter)
            }
            _binding = null
            viewDisposables.clear()
            // Runs before super.onDestroyView, while the fragment's view can still be reached even
            // though the binding is already cleared.
            val alloyToolbar = checkNotNull(
                view?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            )
            alloyToolbar.visibility = View.GONE
            super.onDestroyView()
        }

        // Enabled from the start, so every back press while the view lives goes through
        // handleBackEvent.
        private var backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackEvent()
            }
        }

        // First back with the search panel open clears the search and hides the panel; otherwise
        // the callback is disabled and removed so it stops intercepting, and the back stack is
        // popped.
        private fun handleBackEvent() {
            if (binding.modularSearchView.isDisplayed) {
                binding.modularSearchView.clearSearch()
                binding.modularSearchView.hide()
            } else {
                backPressedCallback.isEnabled = false
                backPressedCallback.remove()
                navController.popBackStack()
            }
        }

        // Argument keys read from this fragment's arguments bundle.
        companion object {
            const val SPECIFICATION_ID = "specification_id"
            const val DOCUMENT_NAME = "document_name"
            const val DOCUMENT_URI = "documentURI"
            const val DOCUMENT_NUMBER = "document_number"
            const val SEARCH_QUERY = "searchQuery"
        }
    }
