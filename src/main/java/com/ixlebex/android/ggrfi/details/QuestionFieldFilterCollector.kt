package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionFieldFilterCollector(
    private val collector: FlowCollector<Boolean>,
    private val editView: EditText,
    private val questionFromModel: String?
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {

        val editedQuestion = editView.editableText.toString()

        // Drops only when the field is empty and the model question is null or empty. Clearing an
        // existing question still passes through.
        if (editedQuestion == "" && questionFromModel.isNullOrEmpty()) {

            // Both the field and the model are empty, so nothing is passed on.
        } else {

            collector.emit(value)
        }
    }
}
