/*
 * Semantics block that tags the project list empty state, so tests can locate it by this string.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val EmptyStateTestTag: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "project_list_empty_state"
}
