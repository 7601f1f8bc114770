/*
 * Writes the test tag "ixlebex_project_last_updated" into the given semantics receiver, so tests
 * can find the node it is applied to by that string.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object ProjectDetailsLastUpdatedTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_last_updated"
  }
}
