/*
 * Assigns "ixlebex_project_icon" as the test tag, matching the guest, in-cloud and in-progress
 * icon tag objects, so all four share one tag value.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object OnDeviceProjectIconTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_icon"
  }
}
