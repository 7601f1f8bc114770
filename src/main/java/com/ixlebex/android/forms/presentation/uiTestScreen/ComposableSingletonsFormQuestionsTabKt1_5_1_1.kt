/*
 * Bridges the question's answer callback to the remembered answer state of
 * ComposableSingletonsFormQuestionsTabKt1_5, which reads that state back as the selected answer.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

/** Stores the selected answer in its state. */
internal class ComposableSingletonsFormQuestionsTabKt1_5_1_1(
    private val answer: MutableState<FormPreconfiguredResponseAnswer?>
): (FormPreconfiguredResponseAnswer) -> Unit {
    override fun invoke(selectedAnswer: FormPreconfiguredResponseAnswer) {
        ComposableSingletonsFormQuestionsTabKt1_5.invokeLambda2(answer, selectedAnswer)
    }
}
