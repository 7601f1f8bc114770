/*
 * Renders SendBackToEditorsConfirmDialog with a fixed section map and two callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableMap

@Composable
internal fun SendBackToEditorsLambda3() {
  // Keys 1 to 7 map to labels "Section 1" to "Section 7", converted to an immutable map before the
  // call.
  SendBackToEditorsConfirmDialog(mapOf(
      1 to "Section 1",
      2 to "Section 2",
      3 to "Section 3",
      4 to "Section 4",
      5 to "Section 5",
      6 to "Section 6",
      7 to "Section 7"
    ).toImmutableMap(), SendBackToEditorsLambda3Callback1, SendBackToEditorsLambda3Callback2)
}
