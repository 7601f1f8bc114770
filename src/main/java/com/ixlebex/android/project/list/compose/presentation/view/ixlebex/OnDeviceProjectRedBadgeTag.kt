/*
 * Sets the test tag "ixlebex_project_red_badge", a string no other tag object here uses, and only
 * the on-device state defines a badge tag.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object OnDeviceProjectRedBadgeTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_red_badge"
  }
}
