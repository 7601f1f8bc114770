/*
 * Sets the Compose test tag "ixlebex_project_icon" on a semantics receiver, the same tag that the
 * in-cloud, in-progress and on-device icon tag objects apply.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object GuestProjectIconTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_icon"
  }
}
