/*
 * Handles a change of the selected option. It first passes the raw index to invokeLambda11 with
 * the option state, then passes invokeLambda14 the modifier chosen for that index.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier

/** Stores the selected option index and maps it to an item modifier. */
internal class ComposableSingletonsFormQuestionsTabKt1_4_1(
    private val optionSelected: MutableIntState,
    private val itemModifier: MutableState<FormLayoutSectionItemModifier>
): (Int) -> Unit {
    override fun invoke(index: Int) {
        ComposableSingletonsFormQuestionsTabKt1.invokeLambda11(optionSelected, index)
        ComposableSingletonsFormQuestionsTabKt1.invokeLambda14(
            itemModifier,
            when (index) {
                // Only 1, 2 and 3 map to their own modifiers. Index 0, and any other value such as
                // 4 or -1, falls through to YES_NO.
                1 -> FormLayoutSectionItemModifier.TRUE_FALSE
                2 -> FormLayoutSectionItemModifier.PLUS_MINUS
                3 -> FormLayoutSectionItemModifier.PASS_FAIL
                else -> FormLayoutSectionItemModifier.YES_NO
            }
        )
    }
}
