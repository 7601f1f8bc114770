/*
 * Renders SubmitFailDialog with a single callback whose invoke does nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

@Composable
internal fun SubmitFailLambda1() {
  SubmitFailDialog(SubmitFailLambda1Callback1)
}
