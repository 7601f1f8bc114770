/*
 * Holds the numeric filter's screen state: the chosen condition, the condition dropdown, and the
 * input fields that fit that condition. The updater replaces the state through copy, and
 * initialState serves as both the starting value and the reset value.
 */
package com.ixlebex.assets.filters.numeric

import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.BETWEEN
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.EQUALS
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.GREATER
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.LESS

data class NumericState(
    val selectedCondition: NumericFilterFragment.NumericCondition? = null,
    val conditionField: NumericFilterItem.ConditionDropdown? = null,
    val numericFields: List<NumericFilterItem.NumericInput> = emptyList()
) {

    companion object {

        /**
         * Starts with no selection and no inputs. The dropdown lists EQUALS, LESS, GREATER and
         * BETWEEN in that order, with nothing selected.
         */
        fun initialState() = NumericState(
            conditionField = NumericFilterItem.ConditionDropdown(
                listOf(
                    EQUALS,
                    LESS,
                    GREATER,
                    BETWEEN
                )
            )
        )
    }
}
