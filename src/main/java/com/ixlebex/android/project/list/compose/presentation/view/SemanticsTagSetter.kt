/*
 * Semantics block for the project bottom menu. It gives the menu a fixed test tag and exposes test
 * tags as resource ids, so UI tests can find it by id.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object SemanticsTagSetter : Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
        semantics.testTag = "project_list_project_bottom_menu"
    }
}
