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
     * Suspends until the focus flow ends; each focus change that passes FocusFilteredFlow goes to
     * FocusSaveCollector to save the field.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        val debouncedText = FocusFilteredFlow(
            focusChangesFlow(editView),  editView, questionFromModel
        )
        debouncedText.collect(
            FocusSaveCollector(
            editView,
            questionFromModel, fragment)
        )
    }
}
