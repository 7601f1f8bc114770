/*
 * Tags a node as "ixlebex_project_icon", the identical string used by the guest, in-cloud and
 * on-device icon tag objects.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object InProgressProjectIconTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_icon"
  }
}
