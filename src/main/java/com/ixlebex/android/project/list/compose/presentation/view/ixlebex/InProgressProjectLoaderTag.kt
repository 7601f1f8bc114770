/*
 * Sets the test tag "ixlebex_project_loader" on the semantics it receives, and among these objects
 * only the in-progress state defines a loader tag.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object InProgressProjectLoaderTag : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.testTag = "ixlebex_project_loader"
  }
}
