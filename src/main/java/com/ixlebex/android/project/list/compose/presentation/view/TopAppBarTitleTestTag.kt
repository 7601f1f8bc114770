/*
 * Semantics block that gives a node the test tag "appbar_title", so UI tests can find it by that
 * exact string.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object TopAppBarTitleTestTag :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "appbar_title"
    }
}
