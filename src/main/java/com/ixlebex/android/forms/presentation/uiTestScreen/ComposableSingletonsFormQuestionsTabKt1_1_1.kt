package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/** Writes the toggled value into the editable state. */
internal class ComposableSingletonsFormQuestionsTabKt1_1_1(private val isEditable: MutableState<Boolean>): (Boolean) -> Unit {
    /**
     * Each toggle overwrites the stored flag, so readers of isEditable recompose.
     */
    override fun invoke(value: Boolean) {
        ComposableSingletonsFormQuestionsTabKt1.invokeLambda2(isEditable, value)
    }
}
