/*
 * Describes one row in the sheet filter list: icons, titles and their color resources, the filter
 * type and key it toggles, the screen it opens, and whether it is disabled or selected.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import com.ixlebex.android.R

data class FilterOption(
    val leftIcon: Int,
    val leftIconTintColor: Int = R.color.black,
    val title: String,
    val titleColor: Int = R.color.charcoal_900,
    val secondTitle: CharSequence?,
    val secondTitleColor: Int,
    val rightIcon: Int = R.drawable.ic_checkmark,
    val rightIconTintColor: Int = R.color.autodesk_blue_500,
    val filterType: String = "",
    val filterOption: String = "",
    val destination: NavigateDestionation = NavigateDestionation.NONE,
    val isDisabled: Boolean = false,
    val isSelected: Boolean = false,
    val itemType: FilterDisplayItemType
)
