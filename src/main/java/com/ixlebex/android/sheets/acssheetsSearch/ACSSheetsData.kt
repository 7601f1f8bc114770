/*
 * Bundles one sheet search record with the layout, region environment and resource fetcher needed
 * to draw it as an item, plus its display options. By default the item is unselected, has no
 * selection subject, uses the NONE section label, has empty tag and discipline filters, and hides
 * tags and discipline.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.subjects.PublishSubject

/**
 * As a data class, equality and copy cover every property, including the subject and fetcher
 * references.
 */
data class ACSSheetsData(
    val searchFilterSheetRecord: SearchFilterSheetRecord,
    val itemLayout: ItemLayout,
    val environment: RegionEnvironment,
    val resourceFetcher: IResourceFetcher,
    val isSelected : Boolean = false,
    val sheetSelectSubject: PublishSubject<SelectedSheetData>? = null,
    val searchSectionLabel : SheetSearchType = SheetSearchType.NONE,
    val filteredTags: List<String> = emptyList(),
    val filteredDisciplines: List<String> = emptyList(),
    val showTags: Boolean = false,
    val showDiscipline: Boolean = false,
)
