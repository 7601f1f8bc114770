/*
 * Composes one PreconfiguredResponseQuestion with a fixed id, title and long description. Its item
 * list and its editable, required and required-error values come from the four states it is built
 * with. The chosen answer lives in a local remembered state that starts as null.
 * ComposableSingletonsFormQuestionsTabKt1_5_1_1 writes each pick into it, and invokeLambda1 reads
 * it back on the next composition.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.PreconfiguredResponseQuestion
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier

/** Sample preconfigured response question driven by the test screen's toggles. */
internal class ComposableSingletonsFormQuestionsTabKt1_5(
    private val itemModifier: MutableState<FormLayoutSectionItemModifier>,
    private val isEditable: MutableState<Boolean>,
    private val isRequired: MutableState<Boolean>,
    private val isRequiredError: MutableState<Boolean>
): (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // remember keeps the same state object across recompositions at this position, so a chosen
        // answer persists for as long as this composable stays in composition.
        val answer = remember { mutableStateOf<FormPreconfiguredResponseAnswer?>(null) }
        val question = FormQuestionIdDisplayModel(1, 2)
        val items = ComposableSingletonsFormQuestionsTabKt1.invokeLambda13(itemModifier)
        // This is the companion's private invokeLambda1, which returns answer.value. It is not the
        // same-named ComposableSingletonsFormQuestionsTabKt1.invokeLambda1 used for isEditable
        // below.
        val selectedAnswer = invokeLambda1(answer)
        // This is remembered without keys, so a single callback instance is kept and it always
        // writes into the same remembered answer state.
        val onAnswerSelected = remember { ComposableSingletonsFormQuestionsTabKt1_5_1_1(answer) }

        PreconfiguredResponseQuestion(
            question,
            "Question Title",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
            items,
            selectedAnswer,
            onAnswerSelected,
            ComposableSingletonsFormQuestionsTabKt1.invokeLambda1(isEditable),
            ComposableSingletonsFormQuestionsTabKt1.invokeLambda4(isRequired),
            ComposableSingletonsFormQuestionsTabKt1.invokeLambda7(isRequiredError),
        )
    }

    companion object {
        private fun invokeLambda1(state: MutableState<FormPreconfiguredResponseAnswer?>): FormPreconfiguredResponseAnswer? =
            state.value

        /**
         * Not private, so ComposableSingletonsFormQuestionsTabKt1_5_1_1 can call it. It also
         * accepts null, which sets the state back to its initial value.
         */
        fun invokeLambda2(state: MutableState<FormPreconfiguredResponseAnswer?>, answer: FormPreconfiguredResponseAnswer?) {
            state.value = answer
        }
    }
}
