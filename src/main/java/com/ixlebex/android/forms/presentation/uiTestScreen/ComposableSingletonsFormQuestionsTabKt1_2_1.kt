package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/** Writes the toggled value into the required state. */
internal class ComposableSingletonsFormQuestionsTabKt1_2_1(private val isRequired: MutableState<Boolean>): (Boolean) -> Unit {
    /**
     * Each toggle overwrites the stored flag, so readers of isRequired recompose.
     */
    override fun invoke(value: Boolean) {
        ComposableSingletonsFormQuestionsTabKt1.invokeLambda5(isRequired, value)
    }
}
