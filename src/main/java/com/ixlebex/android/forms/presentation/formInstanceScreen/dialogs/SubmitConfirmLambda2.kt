/*
 * Renders SubmitConfirmDialog with false, 5 and two callbacks whose invoke does nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

@Composable
internal fun SubmitConfirmLambda2() {
  SubmitConfirmDialog(false, 5, SubmitConfirmLambda2Callback1, SubmitConfirmLambda2Callback2)
}
