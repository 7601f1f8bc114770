/*
 * Applies the test tag "ixlebex_project_menu_button" through semantics, and the in-cloud,
 * in-progress and on-device menu button objects set this same string.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object GuestProjectMenuButtonTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_menu_button"
  }
}
