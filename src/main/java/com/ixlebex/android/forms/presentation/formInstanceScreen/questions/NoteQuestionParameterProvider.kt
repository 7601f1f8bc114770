/*
 * Provides five preview samples for NoteQuestion, varying the initial text, the optional length
 * limit and editability. Each Data becomes one rendered preview.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

internal class NoteQuestionParameterProvider : PreviewParameterProvider<NoteQuestionParameterProvider.Data> {

    /**
     * The with block lets twoParagraphs and twoParagraphsWithList be referenced directly. The
     * second sample sets maxLength 10 below the text's own length, so its initial value already
     * exceeds the limit. The third sample leaves 1000 characters of headroom. The sequence is
     * rebuilt on every read.
     */
    override val values: Sequence<NoteQuestionParameterProvider.Data>
        get() = with(PreviewSampleData.Text) {
            sequenceOf(
                Data(value = null, validatorOptions = null, isEditable = true),
                Data(
                    value = twoParagraphs,
                    validatorOptions = TextFieldValidator.Options(
                        maxLength = twoParagraphs.length - 10,
                    ),
                    isEditable = true,
                ),
                Data(
                    value = twoParagraphsWithList,
                    validatorOptions = TextFieldValidator.Options(
                        maxLength = twoParagraphsWithList.length + 1000,
                    ),
                    isEditable = true,
                ),
                Data(value = null, validatorOptions = null, isEditable = false),
                Data(value = twoParagraphsWithList, validatorOptions = null, isEditable = false),
            )
        }

    /**
     * A null validatorOptions means the preview passes no validator at all, rather than one with
     * empty options.
     */
    data class Data(
        val value: String?,
        val validatorOptions: TextFieldValidator.Options?,
        val isEditable: Boolean,
    )
}
