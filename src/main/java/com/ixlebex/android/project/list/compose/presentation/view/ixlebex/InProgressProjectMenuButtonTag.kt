/*
 * Gives a node the shared "ixlebex_project_menu_button" test tag, which the guest, in-cloud and
 * on-device menu button objects also set.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object InProgressProjectMenuButtonTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_menu_button"
  }
}
