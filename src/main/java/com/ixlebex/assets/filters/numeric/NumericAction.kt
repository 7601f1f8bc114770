/*
 * Closed set of numeric filter actions: selecting a NumericCondition or resetting state.
 */
package com.ixlebex.assets.filters.numeric

sealed class NumericAction {
    data class OnConditionSelected(val condition: NumericFilterFragment.NumericCondition) :
        NumericAction()

    object ResetState : NumericAction()
}
