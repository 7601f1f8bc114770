/*
 * Applies "ixlebex_project_menu_button" as the semantics test tag, the same value that is set for
 * the guest, in-cloud and in-progress menu buttons.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object OnDeviceProjectMenuButtonTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_menu_button"
  }
}
