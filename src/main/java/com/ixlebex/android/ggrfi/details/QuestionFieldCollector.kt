/*
 * Final stage of the question focus pipeline: on each emission it sends the field's current text
 * to the edit model as QUESTION, unless the text equals the model's value.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionFieldCollector(
    private val editView: EditText,
    private val questionFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {

        val editedQuestion = editView.editableText.toString()

        // A null model value never equals the text, so any text, even "", is sent in that case.
        if (editedQuestion != questionFromModel) {

            fragment.rfiEditMobius.updateItem(RfiAttribute.QUESTION, editedQuestion)
        }
    }
}
