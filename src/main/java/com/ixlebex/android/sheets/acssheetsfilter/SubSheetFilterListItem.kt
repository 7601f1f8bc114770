/*
 * Immutable row data for sheet filter lists; equal field values give equal hashes, which serve as
 * row ids.
 */
package com.ixlebex.android.sheets.acssheetsfilter

data class SubSheetFilterListItem (
    val title: String,
    val additionalTitle: String? = null,
    val subTitle: String? = null,
    val isSelected: Boolean = false,
    val filterType: String = "",
    val filterOption: String = "",
    val name: String = "",
    val selectionOptionType: SelectOperationType = SelectOperationType.MULTI
)
