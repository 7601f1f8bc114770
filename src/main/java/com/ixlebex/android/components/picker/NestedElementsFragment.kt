package com.ixlebex.android.components.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.components.R
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.extensions.isVisible

/**
 * Base class for screen that holds the UI elements (recyclerView and empty state) to show a list of
 * [NestedElement] as options to be selected.
 * This class handles the creation of the [NestedElementsListController] that will be used to show
 * the list holding the [NestedElement] and calling the necessary methods after a selection.
 */
abstract class NestedElementsFragment : Fragment() {

    /**
     * Controller that will create and update the view holding the assets categories
     */
    private lateinit var categoriesAdapter: NestedElementsListController

    /**
     * Reference to the view that contains the recyclerView and the empty state view.
     */
    private lateinit var content: View

    /**
     * This field references the latest paged list received from the data source.
     */
    private var currentPagedList: PagedList<NestedElement>? = null

    /**
     * This field references the live data that is currently observed for the paged list.
     */
    private var currentLiveData: LiveData<PagedList<NestedElement>>? = null

    /**
     * Customization options for the empty state: an optional description message and whether
     * the empty state image is shown when no search query is set.
     */
    protected open val emptyDescriptionMessage: Int? = null
    protected open val showEmptyImage: Boolean = true

    /**
     * if this variable is set to true, the action buttons are hidden when the empty state is
     * shown without a search query.
     */
    protected open val hideActionButtonsOnEmptyStart = false

    abstract fun getEmptyResultsMessage() : Int
    abstract fun handleItemClicked(nestedElement: NestedElement)
    abstract fun getNestedElementsPagedList() : LiveData<PagedList<NestedElement>>

    /**
     * This property is used to confirm if an empty search query has been performed. Defaulted
     * to empty string.
     */
    private val EMPTY_STRING: String = ""

    protected val viewModel: NestedElementsPickerViewModel by activityViewModels()

    val args: NestedElementsFragmentArgs by navArgs()

    fun handleSearch() {
        requestPagedListDataSource()
    }

    /**
     * A null query counts as empty.
     */
    val currentSearchQuery: String
        get() = viewModel.searchQuery.value ?: EMPTY_STRING

    /**
     * Order matters: content must be inflated and categoriesAdapter created before
     * requestPagedListDataSource, because its observer uses both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = inflater.inflate(R.layout.fragment_nested_elements_picker, container, false)
        // An element opens through the subclass only when it has children and selection is
        // allowed. Every other click toggles its selection in the shared view model, including
        // clicks on childless elements.
        categoriesAdapter = NestedElementsListController(viewModel) { nestedElement, selectionAllowed ->
            if (selectionAllowed && nestedElement.hasChildren) {
                // Let the subclass handle an element with children
                handleItemClicked(nestedElement)
            } else {
                // Toggle the selection of this element
                viewModel.toggleNestedItem(nestedElement)
            }
        }
        requestPagedListDataSource()
        content.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = categoriesAdapter.adapter
        }
        return content
    }

    private fun requestPagedListDataSource() {
        val liveData : LiveData<PagedList<NestedElement>> = getNestedElementsPagedList()
        // Each call replaces the previous observer with a new one tied to the view lifecycle.
        // The first emission hides the loading spinner.
        currentLiveData?.removeObservers(viewLifecycleOwner)
        currentLiveData = liveData
        liveData.observe(viewLifecycleOwner) {
            content.findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            currentPagedList = it
            categoriesAdapter.submitList(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers an already set query as soon as the view starts. The list can then be
        // requested again right after onCreateView did so.
        viewModel.searchQuery.observe(viewLifecycleOwner) {
            handleSearch()
        }
        viewModel.screenChangeLiveData.observe(viewLifecycleOwner) {
            // Rebuilds the rows from the current list without submitting a new one.
            categoriesAdapter.requestForcedModelBuild()
        }
    }

    /**
     * Hide the empty state screen and show the recyclerView
     */
    protected fun ensureContentVisibility() {
        // Guarded so the action buttons are only re-shown when leaving the empty state.
        if (!content.findViewById<View>(R.id.recyclerView).isVisible()) {
            content.findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
            content.findViewById<View>(R.id.emptyStateView).visibility = View.GONE
            // Show action buttons
            viewModel.showActionButtons(true)
        }
    }

    /**
     * Shows the empty state view and hides the recyclerView. The title depends on whether a
     * search query is set.
     */
    protected fun showEmptyState() {
        val emptyState = content.findViewById<AlloyEmptyState>(R.id.emptyStateView).apply {
            visibility = View.VISIBLE
        }
        val currentQuery = currentSearchQuery
        // With a query such as "pump", the title becomes the no-results string formatted with
        // "pump".
        emptyState.titleText =
                if (currentQuery == EMPTY_STRING)
                    getString(getEmptyResultsMessage())
                else getString(R.string.asset_category_no_query_results, currentQuery)

        // Description, image and button hiding apply only when there is no query. With a query
        // only the title changes, and any earlier description or image stays.
        if (currentQuery == EMPTY_STRING) {
            emptyDescriptionMessage?.let {
                emptyState.descriptionText = getString(it)
            }

            emptyState.imageSrc = if (showEmptyImage) {
                R.drawable.illustration_assets_empty_toolbox
            } else null

            if (hideActionButtonsOnEmptyStart) {
                viewModel.showActionButtons(false)
            }
        }

        content.findViewById<View>(R.id.recyclerView).visibility = View.GONE
    }
}
