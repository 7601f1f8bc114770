/*
 * Sets "ixlebex_project_name" as the test tag on any semantics receiver it is invoked with, and no
 * other tag object here uses this value.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object ProjectDetailsNameTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_name"
  }
}
