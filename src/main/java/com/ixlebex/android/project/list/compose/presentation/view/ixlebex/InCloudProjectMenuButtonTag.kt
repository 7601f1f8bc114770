/*
 * Marks a node for UI tests with "ixlebex_project_menu_button", the tag that the guest,
 * in-progress and on-device menu button objects also set.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object InCloudProjectMenuButtonTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_menu_button"
  }
}
