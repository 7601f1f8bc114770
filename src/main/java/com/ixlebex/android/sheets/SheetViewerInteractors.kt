/*
 * Holds function values for a sheet viewer. One maps a category code to its category's ordinal.
 * One builds a reducer that groups search-filter sheets into labeled sections. One fetches a
 * history set's sheets as version items. The curried shapes let callers fix the filter and order,
 * or the DAO, once and pass the rest later.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.core.util.SheetDisplayUtils
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao
import com.ixlebex.android.dmodel.transform.SheetSectionsReducerFactory
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.model.HistorySetItemModel
import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Single

/**
 * Contains interactors for Sheet Viewer.
 */
object SheetViewerInteractors {

    /**
     * The index is the enum ordinal of the returned category, so reordering that enum changes
     * every result.
     */
    val getAiaCategoryIndex: (String) -> Int = { aiaCategoryCode ->
        SheetDisplayUtils.getAiaCategory(aiaCategoryCode).ordinal
    }

    /**
     * A new reducer factory is built on each call of the inner function, after each model is
     * converted with toApp.
     */
    val getSheetSectionReducer: (SheetFilter, SheetOrder) -> (List<SearchFilterSheetModel>) -> Map<String?, List<SheetListItem>> =
        { sheetFilter, sheetOrder ->
            { searchFilterSheets ->
                SheetSectionsReducerFactory().getSectionReducer(
                    sheetFilter,
                    sheetOrder,
                ).reduce(
                    searchFilterSheets.map(SearchFilterSheetModel::toApp),
                ).mapKeys {
                    // A null section key or a null label gives a null key, and sections sharing a
                    // label collapse into one, with the later one kept.
                    it.key?.label
                }.mapValues {
                    // Keeps only each record's sheet, in the reducer's order.
                    it.value.map { record -> record.sheet }
                }
            }
        }

    /**
     * firstOrError uses only the DAO stream's first emission and fails if the stream completes
     * without one.
     */
    val getFetchPGHistorySetItemModels: (FilterSheetViewDao) -> (ProjectUid, SheetHistoryUid) -> Single<List<HistorySetItemModel>> =
        { filterSheetViewDao ->
            { projectUid, sheetHistoryUid ->
                filterSheetViewDao.fetchByHistorySetUid(
                    projectUid.uidString,
                    sheetHistoryUid.uidString,
                ).firstOrError().map { filterSheetViews ->
                    filterSheetViews.map {
                        // Each view's uid is wrapped as a SheetUid.
                        HistorySetItemModel(
                            sheetUid = SheetUid(it.uid),
                            versionName = it.versionName,
                        )
                    }
                }
            }
        }
}
