/*
 * Turns numeric-filter actions into a new NumericState. Choosing a condition rebuilds the input
 * fields, using hint strings read from Context. A reset returns the starting state with the full
 * condition list. Since the last two type parameters are Nothing, it emits neither effects nor
 * events.
 */
package com.ixlebex.assets.filters.numeric

import android.content.Context
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.BETWEEN
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.EQUALS
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.GREATER
import com.ixlebex.assets.filters.numeric.NumericFilterFragment.NumericCondition.LESS
import javax.inject.Inject

class NumericFilterUpdater @Inject constructor(
    private val context: Context
) : NextUpdater<NumericState, NumericAction, Nothing, Nothing> {

    /**
     * currentState comes from the Next.Builder receiver. The when has no else branch, so any new
     * NumericAction subtype must be handled here before this compiles.
     */
    override fun Next.Builder<NumericState, Nothing, Nothing>.next(
        action: NumericAction
    ): NumericState {
        return when (action) {
            is NumericAction.OnConditionSelected -> onConditionSelected(
                action.condition,
                currentState
            )
            is NumericAction.ResetState -> NumericState.initialState()
        }
    }

    /**
     * copy keeps conditionField and replaces numericFields outright. For example, switching from
     * BETWEEN to LESS turns two inputs into one.
     */
    private fun onConditionSelected(
        condition: NumericFilterFragment.NumericCondition,
        state: NumericState
    ) = when (condition) {
        // All three single-bound conditions share one input labelled with the assets_number
        // string.
        EQUALS, LESS, GREATER -> {
            val numberHint = context.getString(R.string.assets_number)
            state.copy(
                selectedCondition = condition,
                numericFields = listOf(NumericFilterItem.NumericInput(numberHint))
            )
        }
        // A range gets two inputs, with the start hint first and the end hint second.
        BETWEEN -> {
            val startHint = context.getString(R.string.assets_from)
            val endHint = context.getString(R.string.assets_to)
            state.copy(
                selectedCondition = condition,
                numericFields = listOf(
                    NumericFilterItem.NumericInput(startHint),
                    NumericFilterItem.NumericInput(endHint)
                )
            )
        }
    }
}
