package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogFilter
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogOrder

/**
 * Personal and master flags are true only if markupVisibility holds that AnnotationVisibility
 * string; a null entry in locationUids throws.
 */
fun SheetFilter.toPGFSheetLogFilter() = SheetLogFilter(
        nameDescFilter,
        markupVisibility.contains(AnnotationVisibility.PERSONAL.string),
        markupVisibility.contains(AnnotationVisibility.MASTER.string),
        tagFilters.toList(),
        versionFilter,
        isFavorite,
        isRecent,
        sheetCollectionUid?.let { SheetCollectionUid(it) },
        hasAssetMarkups(),
        locationUids.map { GGLocationUid(it!!) },
        disciplines.toList()
)

/**
 * Only AIA_DISCIPLINE keeps a discipline order; every other SheetOrder becomes LEXICOGRAPHIC.
 */
fun SheetOrder.toPGFSheetLogOrder() = if (this == SheetOrder.AIA_DISCIPLINE) {
    SheetLogOrder.AIA_DISCIPLINE
} else {
    SheetLogOrder.LEXICOGRAPHIC
}
