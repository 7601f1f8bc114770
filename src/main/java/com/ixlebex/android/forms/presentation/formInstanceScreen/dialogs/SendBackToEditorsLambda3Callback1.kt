/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

internal object SendBackToEditorsLambda3Callback1 : Function0<Unit> {
  public override fun invoke() {
  }
}
