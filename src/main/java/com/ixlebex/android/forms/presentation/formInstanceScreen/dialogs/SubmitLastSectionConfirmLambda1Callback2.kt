/*
 * Passed third to SubmitLastSectionConfirmDialog; its invoke does nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

internal object SubmitLastSectionConfirmLambda1Callback2 : Function0<Unit> {
  public override fun invoke() {
  }
}
