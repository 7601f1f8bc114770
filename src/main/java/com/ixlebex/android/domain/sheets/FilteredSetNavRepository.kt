/*
 * Finds the left and right neighbour sheet IDs for a sheet, choosing a strategy by project mode.
 * In BUILD mode the foundation sheet repository computes the neighbours directly. In IXLEBEX mode
 * the filtered, ordered sheet list and the current sheet are loaded and zipped. The list is then
 * grouped into sections and walked in order to find the neighbours. Comparisons use favourites
 * first, then sort name, with the AIA category index ranked ahead for AIA discipline order.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

// Finds the sheets to the left and right of a sheet for horizontal navigation, honouring the given filter and order
class FilteredSetNavRepository(
    private val projectMode: ProjectMode,
    private val getPgfSheetRepo: () -> SheetRepository,
    private val sheetListItemRepo: SheetListItemRepository,
    private val getAIACategoryIndex: (String?) -> Int,
    private val getSheetSectionReducer: (SheetFilter, SheetOrder) -> (List<SheetListItem>) -> Map<String?, List<SheetListItem>>
) {

    data class Request(
        val sheetUid: SheetUid,
        val sheetFilter: SheetFilter,
        val sheetOrder: SheetOrder,
        val selectedSheetSection: String?
    )

    // Null when there is no neighbouring sheet on that side
    data class Response(
        val leftSheetUid: SheetUid?, val rightSheetUid: SheetUid?

    ){
        /**
         * Lets callers pass raw IDs: a non-null string is wrapped in a SheetUid and a null stays
         * null.
         */
        constructor(first: String?,second: String?) : this(
            first?.let{SheetUid(it)},
            second?.let {  SheetUid(it) }
        )
    }

    /**
     * useFullFilter only matters in BUILD mode; the IXLEBEX path ignores it.
     */
    fun loadNext(request: Request, useFullFilter: Boolean = false): Single<Response> {
        return when (projectMode) {
            ProjectMode.BUILD -> loadAcsUnifiedResponse(request, useFullFilter)
            ProjectMode.IXLEBEX -> loadPgResponse(request)
        }
    }

    private fun loadAcsUnifiedResponse(request: Request, useFullFilter: Boolean = false): Single<Response> {

        val (uid, filter, order, selectedSection ) = request

        // With useFullFilter, order and selected section are also passed to the repository;
        // otherwise only the filter is.
        val (leftSheet, rightSheet) = if (useFullFilter) {
            getPgfSheetRepo()
                .getSheetNavigationForSheet(uid, filter.toPGFSheetLogFilter(), order.toPGFSheetLogOrder(), selectedSection, true)
        } else {
            getPgfSheetRepo().getSheetNavigationForSheet(uid, filter.toPGFSheetLogFilter())
        }

        // The lookup runs synchronously when this method is called; Single.just only wraps the
        // finished result.
        return Single.just(Response(leftSheet, rightSheet))
    }

    private fun loadPgResponse(request: Request): Single<Response> {
         val (uid, filter, order) = request

        // firstOrError takes just the first emission of each source, so later list changes don't
        // update the result, and a source that completes empty fails the Single.
        return Single.zip(
            sheetListItemRepo.getSearchFilterSheetModels(filter, order)
                .map { models -> models.map { it.sheet } }
                .firstOrError(),
            sheetListItemRepo
                .getSheetListItemByUid(uid)
                .firstOrError(),
            BiFunction<List<SheetListItem>, Optional<SheetListItem>, Response> { items, filterSheetOptional ->
                if (filterSheetOptional is Optional.None) {
                    // The cast selects the String constructor, since a bare null would match both
                    // constructors.
                    return@BiFunction Response(null as String?, null)
                }

                val filterSheet = (filterSheetOptional as Optional.Some).item
                // goes to String?...but has original items in it
                val horizontalDiff = getSheetSectionReducer(filter, order).invoke(items)

                // Matching is by history set, so any sheet in the current sheet's set marks the
                // current position.
                val setUid = filterSheet.historySetUid

                Timber.v("Logging horizontal nav  sheets for sheet [%s]", filterSheet.uid)
                var previousSheet: SheetListItem? = null
                var nextSheet: SheetListItem?
                val comparator =
                    if (order === SheetOrder.AIA_DISCIPLINE) Comparator { o1: SheetListItem, o2: SheetListItem -> this@FilteredSetNavRepository.aiaCompareTo(o1, o2) } else Comparator { o1: SheetListItem, o2: SheetListItem -> this@FilteredSetNavRepository.orderCompareTo(o1, o2) }
                // The early stop below assumes the sections are sorted by the same rules as this
                // comparator.
                val sectionIterator = horizontalDiff.entries.iterator()
                while (sectionIterator.hasNext()) {
                    val (key, sectionItems) = sectionIterator.next()
                    // With a selected section, only navigate within that section
                    if (request.selectedSheetSection != null && (key == null || key != request.selectedSheetSection)) {
                        continue
                    }
                    if (request.selectedSheetSection != null) {
                        previousSheet = null
                    }
                    val setIterator: Iterator<SheetListItem> = sectionItems.iterator()
                    while (setIterator.hasNext()) {
                        val sheetItem = setIterator.next()
                        // Example with no selected section and sections A=[s1,s2] and B=[s3]: for
                        // a sheet in s2's set, the left neighbour is s1 and the right is s3, taken
                        // from the start of the next section.
                        if (sheetItem.historySetUid == setUid) {
                            // Get next sheet
                            nextSheet = if (setIterator.hasNext()) {
                                setIterator.next()
                            } else if (request.selectedSheetSection == null && sectionIterator.hasNext()) {
                                sectionIterator.next().value[0]
                            } else {
                                null
                            }
                            return@BiFunction Response(
                                previousSheet?.uid, nextSheet?.uid
                            )
                        }
                        // A negative result means the current sheet sorts before this item, so the
                        // last item walked stays the left neighbour.
                        if (comparator.compare(filterSheet, sheetItem) < 0) {
                            // The current sheet is not listed here; the first sheet sorted after it is the next one
                            nextSheet = sheetItem
                            return@BiFunction Response(previousSheet?.uid, nextSheet.uid)
                        }
                        previousSheet = sheetItem
                    }
                }
                // Reached when no item matched or sorted after the current sheet: there is no
                // right neighbour, and left is the last item walked, or null if nothing was
                // walked.
                Response(previousSheet?.uid, null)
            })
    }

    /**
     * A lower AIA category index sorts first; signum reduces the difference to -1, 0 or 1, e.g.
     * indices 2 and 5 give -1.
     */
    private fun aiaCompareTo(s1: SheetListItem, s2: SheetListItem): Int {
        val aiaIndex1 = getAIACategoryIndex(s1.aiaKey)
        val aiaIndex2 = getAIACategoryIndex(s2.aiaKey)
        return if (aiaIndex1 != aiaIndex2) {
            Math.signum((aiaIndex1 - aiaIndex2).toDouble()).toInt()
        } else {
            // If both SheetListItems share the same AIA category index, fall back to order compare
            orderCompareTo(s1, s2)
        }
    }

    private fun orderCompareTo(s1: SheetListItem, s2: SheetListItem): Int {
        // The arguments are swapped so favourites sort first: s1 favourite and s2 not gives
        // compare(false, true) = -1. Ties fall back to historySortName.
        var result = java.lang.Boolean.compare(s2.isFavorite, s1.isFavorite)
        if (result == 0) {
            result = s1.historySortName.compareTo(s2.historySortName)
        }
        return result
    }
}
