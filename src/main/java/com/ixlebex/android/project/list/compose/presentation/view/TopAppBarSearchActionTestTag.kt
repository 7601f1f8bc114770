package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object TopAppBarSearchActionTestTag :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Changing "appbar_search_action" stops semantics lookups that use the old tag from matching.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "appbar_search_action"
    }
}
