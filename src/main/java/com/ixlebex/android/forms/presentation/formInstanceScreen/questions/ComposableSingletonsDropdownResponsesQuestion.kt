package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedTextFieldValue
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

// Shared content lambda that renders a single dropdown entry of DropdownResponsesQuestion.
internal object `ComposableSingletons$DropdownResponsesQuestionKt` {
    /**
     * Only the item is drawn; the index and state colors are ignored, so every entry renders
     * alike.
     */
    internal var lambda1: @Composable (Int, AlloyExposedTextFieldValue, AlloyStateColors) -> Unit =
        { _, item, _ ->
            DropdownResponseContentItem(item)
        }
}
