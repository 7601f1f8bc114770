package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/** Writes the toggled value into the required-error state. */
internal class ComposableSingletonsFormQuestionsTabKt1_3_1(private val isRequiredError: MutableState<Boolean>): (Boolean) -> Unit {
    /**
     * Each toggle overwrites the stored flag, so readers of isRequiredError recompose.
     */
    override fun invoke(value: Boolean) {
        ComposableSingletonsFormQuestionsTabKt1.invokeLambda8(isRequiredError, value)
    }
}
