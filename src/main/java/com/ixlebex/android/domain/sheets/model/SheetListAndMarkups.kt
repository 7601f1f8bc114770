package com.ixlebex.android.domain.sheets.model

import com.ixlebex.pgfoundation.AnnotationUid

/**
 * Each sheet is paired with the uids of its linked markups, in list order.
 */
data class SheetListAndMarkups(
    val sheetsWithLinks: List<Pair<SheetListItem, Set<AnnotationUid>>>
)
