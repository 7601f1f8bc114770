package com.ixlebex.android.domain.sheets.model

/**
 * Each Sheet is paired with its own Link2Container, in list order.
 */
data class SheetListAndMarkups(
    val sheetsWithLinks: List<Pair<Sheet, Link2Container>>
)
