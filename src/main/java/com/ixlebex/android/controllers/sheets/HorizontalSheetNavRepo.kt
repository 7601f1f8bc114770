/*
 * Works out which sheets sit to the left and right of a given sheet in a filtered, ordered and
 * sectioned sheet list, for horizontal navigation. setSheetParams pushes the uid, filter and order
 * into three relays, and loadInBackground turns each full set of values into database queries. It
 * takes the matching records and the current sheet's own record, groups the records into sections
 * with a reducer, and walks them in order. That walk stops either at the current sheet's history
 * set or at the first item the current sheet would sort before.
 */
package com.ixlebex.android.controllers.sheets

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.core.util.SheetDisplayUtils
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao
import com.ixlebex.android.dmodel.dao.SearchFilterSheetDao
import com.ixlebex.android.dmodel.transform.SheetSectionsReducerFactory
import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.SheetOrder.AIA_DISCIPLINE
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.helpers.Utils
import io.reactivex.Observable
import io.reactivex.Observable.combineLatest
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import timber.log.Timber

/**
 * When restrictToLabeledSection is non-null, only sections whose header label equals it are
 * searched, and a neighbour is never taken from another section.
 */
class HorizontalSheetNavRepo(
    private val searchFilterSheetDao: SearchFilterSheetDao,
    val filterSheetViewDao: FilterSheetViewDao,
    private val restrictToLabeledSection: String?
) {

    private val sheetSectionsReducerFactory = SheetSectionsReducerFactory()

    /**
     * Behavior relays keep their latest value, so a subscriber that arrives after setSheetParams
     * still gets the current parameters.
     */
    private val sheetUidRelay = BehaviorRelay.create<String>()
    private val sheetFilterRelay = BehaviorRelay.create<SheetFilter>()
    private val sheetOrderRelay = BehaviorRelay.create<SheetOrder>()

    /**
     * A null uid means there is no neighbour on that side, or the current sheet could not be
     * found.
     */
    data class LeftRightSheets(
        val leftUid: String?,
        val rightUid: String?
    )

    /**
     * Each accept fires the combined stream on its own, so once all three have values, one call
     * can pass through mixed states such as a new uid with the old filter; switchMap drops the
     * queries built for those earlier states.
     */
    fun setSheetParams(
        sheetUid: String,
        sheetFilter: SheetFilter,
        sheetOrder: SheetOrder
    ) {
        sheetUidRelay.accept(sheetUid)
        sheetFilterRelay.accept(sheetFilter)
        sheetOrderRelay.accept(sheetOrder)
    }

    /**
     * Each call builds a new chain. distinctUntilChanged drops equal LeftRightSheets when the
     * database re-emits without a change. replay(1).refCount() shares one upstream, gives late
     * subscribers the last result, and disposes the upstream when the last subscriber leaves.
     */
    fun loadInBackground(): Observable<LeftRightSheets> {

        // Nothing is emitted until every relay has received at least one value.
        return Observable
            .combineLatest(
                sheetUidRelay,
                sheetFilterRelay,
                sheetOrderRelay,
                Function3 { sheetUid: String, sheetFilter: SheetFilter, sheetOrder: SheetOrder -> Triple(sheetUid, sheetFilter, sheetOrder) })
            .switchMap {
                // This runs inside switchMap, so a new parameter triple disposes the queries for
                // the previous one.
                val sheetUid = it.first
                val sheetFilter = it.second
                val sheetOrder = it.third

                val dataObservable: Observable<List<SearchFilterSheetRecord>> =
                    searchFilterSheetDao.fetchData(sheetFilter, sheetOrder)

                val currentObservable: Observable<Optional<SheetListItem>> =
                    filterSheetViewDao.fetchBySheetUid(sheetUid).map {
                        it.map { it.toSheetListItem() }
                    }

                combineLatest(
                    dataObservable,
                    currentObservable,
                    BiFunction { sheetFilterRecords: List<SearchFilterSheetRecord>, filterSheetOptional: Optional<SheetListItem> ->
                        if (filterSheetOptional.isEmpty) return@BiFunction LeftRightSheets(
                            null,
                            null
                        )
                        // Past this point the current sheet's record exists; without it both sides
                        // were returned as null.
                        val filterSheet: SheetListItem = filterSheetOptional.get()

                        val sectionsReducer =
                            sheetSectionsReducerFactory.getSectionReducer(
                                sheetFilter,
                                sheetOrder
                            )
                        // The sections are walked in the map's own iteration order, and the header
                        // key may be null.
                        val sections: Map<SectionHeader?, List<SearchFilterSheetRecord>> =
                            sectionsReducer
                                .reduce(sheetFilterRecords);

                        val currSheetHistorySetUid = filterSheet.historySetUid
                        Timber.v("Logging horizontal nav  sheets for sheet [%s]", filterSheet.uid);
                        // For AIA_DISCIPLINE the comparator must match the list's order, because
                        // the scan below relies on the items being sorted by it.
                        val comparator: Comparator<SheetListItem> =
                            if (sheetOrder === AIA_DISCIPLINE) {
                                Comparator { left, right -> aiaCompareTo(left, right) }
                            } else {
                                Comparator { left, right -> orderCompareTo(left, right) }
                            }

                        // When unrestricted, this carries over from the end of one section, so the
                        // left neighbour can be the last item of the section before.
                        var previousInSectionItem: SheetListItem? = null
                        val sectionIterator = sections.entries.iterator()
                        while (sectionIterator.hasNext()) {
                            val entry = sectionIterator.next();
                            val currSheetHeader = entry.key;
                            val sectionItems = entry.value;
                            // A section with a null header has a null label, so it is skipped
                            // whenever a restriction is set.
                            if (restrictToLabeledSection != null && currSheetHeader?.label != restrictToLabeledSection)
                                continue;
                            val sectionItemIterator = sectionItems.iterator()
                            if (restrictToLabeledSection != null) previousInSectionItem = null;
                            while (sectionItemIterator.hasNext()) {
                                val currInSectionItem = sectionItemIterator.next().sheet;
                                // The current sheet is matched by history set rather than by uid,
                                // so any sheet in the same history set stands for it.
                                val historySetUidMatch: Boolean = Utils.equals(
                                    currInSectionItem.historySetUid,
                                    currSheetHistorySetUid
                                )
                                if (historySetUidMatch) {
                                    val nextInSectionItem: SheetListItem?
                                    if (sectionItemIterator.hasNext())
                                        nextInSectionItem = sectionItemIterator.next().sheet;
                                    else if (restrictToLabeledSection == null && sectionIterator.hasNext())
                                        // The right neighbour may be the first item of the next
                                        // section, but only when sections are not restricted.
                                        nextInSectionItem = sectionIterator.next().value[0].sheet;
                                    else
                                        nextInSectionItem = null;
                                    return@BiFunction LeftRightSheets(
                                        if (previousInSectionItem == null) null else previousInSectionItem.uid,
                                        if (nextInSectionItem == null) null else nextInSectionItem.uid
                                    )
                                }

                                // A negative result means the current sheet belongs before this
                                // item, so it is not in the list. Its neighbours are then the
                                // items on either side of where it would fit: with A, C listed and
                                // current B sorting between them, the result is (A, C).
                                val order = comparator.compare(filterSheet, currInSectionItem)
                                if (order < 0) {
                                    return@BiFunction LeftRightSheets(
                                        if (previousInSectionItem == null) null else previousInSectionItem.uid,
                                        currInSectionItem.uid
                                    )
                                }

                                previousInSectionItem = currInSectionItem;
                            }
                        }

                        // The current sheet sorts after every scanned item, so only a left
                        // neighbour exists.
                        LeftRightSheets(
                            if (previousInSectionItem == null) null else previousInSectionItem.uid,
                            null
                        )
                    }
                )
            }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    /**
     * Discipline category comes first and is reduced to -1, 0 or 1; for example, ordinals 3 and 1
     * give signum(2f) = 1. Equal categories fall back to the favourite and name order.
     */
    private fun aiaCompareTo(left: SheetListItem, right: SheetListItem): Int {
        val leftOrdinal = SheetDisplayUtils.getAiaCategory(left.aiaKey).ordinal
        val rightOrdinal = SheetDisplayUtils.getAiaCategory(right.aiaKey).ordinal
        return if (leftOrdinal != rightOrdinal) Math.signum((leftOrdinal - rightOrdinal).toFloat())
            .toInt() else orderCompareTo(left, right)
    }

    /**
     * Favourites come first: a favourite left with a non-favourite right gives
     * false.compareTo(true) = -1. After that, names decide, and a null left name always yields -1.
     */
    private fun orderCompareTo(left: SheetListItem, right: SheetListItem): Int {
        val leftIsFavorite = left.isFavorite
        val rightIsFavorite = right.isFavorite
        val isFavoriteCompare = rightIsFavorite.compareTo(leftIsFavorite) // favorite bubbles up

        return if (isFavoriteCompare != 0) isFavoriteCompare
        else left.historySortName?.compareTo(right.historySortName) ?: -1
    }
}
