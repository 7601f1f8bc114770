package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.android.ggrfi.extensions.focusChangesFlow
import kotlinx.coroutines.CoroutineScope

class FocusSaveLambda(
    private val editView: EditText,
    private val questionFromModel: String,
    private val fragment :AcsRfiEditableDetailsFragment
) {
    /**
     * Suspends until the focus flow ends; each focus change that passes QuestionFieldFilterFlow goes to
     * QuestionFieldCollector to save the field.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        val debouncedText = QuestionFieldFilterFlow(
            editView.focusChangesFlow(),  editView, questionFromModel
        )
        debouncedText.collect(
            QuestionFieldCollector(
            editView,
            questionFromModel, fragment)
        )
    }
}
