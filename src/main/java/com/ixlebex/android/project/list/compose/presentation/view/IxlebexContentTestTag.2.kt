package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Tests that find this node by tag must use this exact string.
 */
internal object IxlebexContentTestTag : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Renaming this breaks any lookup by the old tag.
        semantics.testTag = "project_list_ixlebex_content"
    }
}
