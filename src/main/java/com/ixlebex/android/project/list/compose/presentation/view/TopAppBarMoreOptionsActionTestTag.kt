/*
 * Semantics block that tags a node "appbar_more_options_action", so UI tests can locate it;
 * lookups must use this exact string.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object TopAppBarMoreOptionsActionTestTag :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "appbar_more_options_action"
    }
}
