/*
 * Models the two kinds of rows in the numeric filter: a condition picker and a number entry field
 * with a hint.
 */
package com.ixlebex.assets.filters.numeric

sealed class NumericFilterItem {
    data class ConditionDropdown(
        val values: List<NumericFilterFragment.NumericCondition>,
        val selected: NumericFilterFragment.NumericCondition? = null
    ) : NumericFilterItem()

    data class NumericInput(val hint: String) : NumericFilterItem()
}
