/*
 * Declares the search-filter sheet source, which gives a stream of models and a stream of the
 * match count for a filter and sort option.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import io.reactivex.Flowable
import io.reactivex.Observable

interface PGSearchFilterSheetRepository {

    fun fetchModels(
        filter: SheetFilter,
        sortOption: SheetOrder,
    ): Observable<List<SearchFilterSheetModel>>

    fun getSheetWithMatchedCount(
        filter: SheetFilter,
        sortOption: SheetOrder,
    ): Flowable<Int>
}
