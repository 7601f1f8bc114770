/*
 * Supplies twelve sample states of a question whose answer is chosen from a preconfigured set to
 * Compose previews. The values getter pairs a layout modifier (yes/no, true/false, plus/minus or
 * pass/fail) with a fixed answer or none, then varies editability and the required flags. Entries
 * come in three groups: five optional ones, five required ones, and two read-only ones. Title and
 * description are shared by every entry, so only the modifier, answer and flags change between
 * previews.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier

internal class PreConfiguredResponseQuestionPreviewParameterProvider : PreviewParameterProvider<PreConfiguredResponseQuestionPreviewParameterProvider.Data> {
    private val title = "Question Title"
    private val description = "This is the description of the question. It can be long and contain multiple lines."

    /**
     * A null answer is the unanswered case; FormPreconfiguredResponseAnswer.NONE is a separate
     * value and is used by only one entry.
     */
    data class Data(
        val title: String,
        val description: String,
        val itemModifier: FormLayoutSectionItemModifier,
        val answer: FormPreconfiguredResponseAnswer?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
    )

    /**
     * Local names join a modifier with the answer it is paired with below, e.g. trueFalsyAnswer is
     * FALSY and appears with the TRUE_FALSE modifier.
     */
    override val values: Sequence<Data>
        get() {
            val yesNoModifier = FormLayoutSectionItemModifier.YES_NO
            val yesTruthyAnswer = FormPreconfiguredResponseAnswer.TRUTHY
            val trueFalseModifier = FormLayoutSectionItemModifier.TRUE_FALSE
            val trueFalsyAnswer = FormPreconfiguredResponseAnswer.FALSY
            val plusMinusModifier = FormLayoutSectionItemModifier.PLUS_MINUS
            val naAnswer = FormPreconfiguredResponseAnswer.NOT_APPLICABLE
            val passFailModifier = FormLayoutSectionItemModifier.PASS_FAIL

            return sequenceOf(
                Data(title, description, yesNoModifier, null, true, isRequired = false, isRequiredError = false),
                Data(title, description, yesNoModifier, yesTruthyAnswer, true, isRequired = false, isRequiredError = false),
                Data(title, description, trueFalseModifier, trueFalsyAnswer, true, isRequired = false, isRequiredError = false),
                Data(title, description, plusMinusModifier, naAnswer, true, isRequired = false, isRequiredError = false),
                Data(title, description, passFailModifier, null, true, isRequired = false, isRequiredError = true),

                Data(title, description, yesNoModifier, null, true, isRequired = true, isRequiredError = false),
                Data(title, description, yesNoModifier, yesTruthyAnswer, true, isRequired = true, isRequiredError = false),
                Data(title, description, trueFalseModifier, trueFalsyAnswer, true, isRequired = true, isRequiredError = false),
                Data(title, description, plusMinusModifier, naAnswer, true, isRequired = true, isRequiredError = false),
                Data(title, description, passFailModifier, FormPreconfiguredResponseAnswer.NONE, true, isRequired = true, isRequiredError = false),

                Data(title, description, yesNoModifier, null, false, isRequired = false, isRequiredError = false),
                Data(title, description, yesNoModifier, yesTruthyAnswer, false, isRequired = false, isRequiredError = false),
            )
        }
}
