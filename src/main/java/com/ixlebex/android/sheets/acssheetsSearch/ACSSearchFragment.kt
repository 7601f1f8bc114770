/*
 * A fragment that shows one tab's share of the shared sheet search results, with the tab chosen by
 * its position. onCreateView builds the grid list and the controller. onViewCreated subscribes to
 * the activity-scoped view model for the last opened sheet uid and the search data. Each search
 * emission picks out this tab's list and passes it to updateSearchFragmentUI, which sets
 * visibility and span count, gives the items to the controller and registers a global layout
 * listener. scrollToCurrentPos removes that listener and chooses between skipping after a state
 * restore, scrolling to the last sheet, or scrolling to the top.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.R
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView
import com.ixlebex.android.sheets.ACSSheetsViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

sealed class ACSSearchFragment : Fragment() {
    abstract val position: Int

    private lateinit var recyclerView: AcsEpoxyRecyclerView
    private lateinit var emptyStateView: AlloyEmptyState
    private lateinit var sheetController: ACSSheetsItemController
    /**
     * Scoped to the host activity, so both tab fragments share one view model, its search data and
     * its scroll flags.
     */
    private val acsSheetsViewModel: ACSSheetsViewModel by viewModels({ requireActivity() })
    /**
     * Kept current from preferences and matched against each sheet's uid to find the scroll
     * target.
     */
    private var lastSheetUid: String = ""
    private val destroyDisposables = CompositeDisposable()
    private val sheetSearchViewTreeObserver = SheetViewTreeObserver()
    /**
     * Set from savedInstanceState so that the first scroll pass after a restore is skipped.
     */
    private var hasSavedState = false
    private var sequenceNum = 0
    private var sheetList: List<ACSSheetsData> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_acs_sheets_view_pager_rv, container, false)
        recyclerView = view.findViewById(R.id.sheet_list)
        emptyStateView = view.findViewById(R.id.emptyStateView)

        sheetController = ACSSheetsItemController(acsSheetsViewModel.projectFlags)
        recyclerView.setAdapter(sheetController.getAdapter())
        // Falls back to 2 columns only when the fragment has no context.
        val columnCount = context?.resources?.getInteger(R.integer.sheet_grid_column_count) ?: 2
        recyclerView.setLayoutManager(GridLayoutManager(context, columnCount))

        // Save when there is a saved state
        hasSavedState = savedInstanceState != null

        recyclerView.setItemAnimator(null) // Disable animations in the epoxy view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyStateView.buttonClickListener = {
            acsSheetsViewModel.clearSearchPublishSubject.onNext(true)
        }

        // Clear current disposables
        destroyDisposables.clear()

        acsSheetsViewModel.preferences
            .observeLastSheetUid()
            .subscribe { uid ->
                lastSheetUid = uid
            }
            .addTo(destroyDisposables)

        // distinctUntilChanged drops repeated equal emissions; because ACSSearchSheetData is a
        // data class, equality compares tab lists, layout and sequenceNum.
        acsSheetsViewModel.sheetSearchData
            .distinctUntilChanged()
            .subscribe { optionalWrapper: Optional<ACSSearchSheetData> ->
                if (optionalWrapper.isEmpty) {
                    // An empty Optional leaves the current list and views unchanged.
                    return@subscribe
                }
                val searchSheetData = optionalWrapper.get()
                val allTabsSheetList = searchSheetData.sheetTabList

                // Safeguard
                sheetList = if (position < allTabsSheetList.count()) {
                    allTabsSheetList[position]
                } else {
                    listOf()
                }
                val sheetItemLayout = searchSheetData.sheetItemLayout
                sequenceNum = searchSheetData.sequenceNum
                updateSearchFragmentUI(sheetList, sheetItemLayout)
            }
            .addTo(destroyDisposables)
    }

    /** Updates the list UI with the latest search data. **/
    private fun updateSearchFragmentUI(sheetList: List<ACSSheetsData>, sheetItemLayout: ItemLayout) {
        recyclerView.isVisible = sheetList.isNotEmpty()
        emptyStateView.isVisible = sheetList.isEmpty()

        // Any other layout value keeps the current span count.
        when (sheetItemLayout) {
            ItemLayout.LIST -> {
                val spanCount = 1
                (recyclerView.layoutManager as GridLayoutManager).spanCount = spanCount
            }
            ItemLayout.GRID -> {
                val columnCount =
                    recyclerView.context.resources.getInteger(R.integer.sheet_grid_column_count)
                (recyclerView.layoutManager as GridLayoutManager).spanCount = columnCount
            }
            else -> {}
        }

        sheetController.setSheetItemData(sheetList, sheetItemLayout)
        // The scroll is scheduled after the new data is set, so the position lookup runs on the
        // next layout pass.
        scrollToCurrentPosInternal()
    }

    /** Schedules scrolling to the current lastSheetUid after the next layout pass. **/
    private fun scrollToCurrentPosInternal() {
        sheetSearchViewTreeObserver.sheetSearchFragment = this
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(sheetSearchViewTreeObserver)
    }

    fun scrollToCurrentPos() {
        // The listener is removed first so that one layout pass leads to one scroll attempt, even
        // with the requestLayout below.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(sheetSearchViewTreeObserver)
        // Gives -1 when the last sheet is not in this tab, which blocks restoring.
        val sheetPosition = sheetList.indexOfFirst { sheet ->
            sheet.searchFilterSheetRecord.sheet.uid == lastSheetUid
        }
        recyclerView.requestLayout()

        val isNotScrolled = acsSheetsViewModel.isCurrentSheetScrolled
        // Restores only when the view model flag is still false, sequenceNum is above 0 and the
        // sheet was found; for example, sequenceNum 3, index 5 and flag false give true.
        val shouldRestoreScrollPos = !isNotScrolled && sequenceNum > 0 && sheetPosition >= 0

        // Branches are checked in order, so a pending saved state wins even when sequenceNum is 0.
        when {
            hasSavedState -> {
                // Restore from a saved state. Reset hasSavedState.
                hasSavedState = false
            }
            acsSheetsViewModel.selectedSearchTab == position && shouldRestoreScrollPos -> {
                // If the search filter tab is selected and needed to restore scroll position
                (recyclerView.layoutManager as GridLayoutManager).scrollToPosition(sheetPosition)
                // Setting the flag stops later layouts from jumping back to this sheet.
                acsSheetsViewModel.isCurrentSheetScrolled = true
            }
            sequenceNum == 0 -> {
                // If the sequence number is 0, we scroll list back to 0
                (recyclerView.layoutManager as GridLayoutManager).scrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the back-reference so the observer no longer points at this fragment.
        sheetSearchViewTreeObserver.sheetSearchFragment = null
        destroyDisposables.clear()
    }

    /**
     * Meta reads the first tab list of sheetTabList and Content the second.
     */
    class Meta : ACSSearchFragment() {
        override val position: Int
            get() = 0
    }

    class Content : ACSSearchFragment() {
        override val position: Int
            get() = 1
    }

    companion object {
        const val DEFAULT_LINEARLAYOUT_SIZE = 1
        const val DEFAULT_GRIDLAYOUT_SIZE = 2
    }
}
