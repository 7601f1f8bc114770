/*
 * Renders SubmitConfirmDialog with true, 5 and two callbacks whose invoke does nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

@Composable
internal fun SubmitConfirmLambda1() {
  SubmitConfirmDialog(true, 5, SubmitConfirmLambda1Callback1, SubmitConfirmLambda1Callback2)
}
