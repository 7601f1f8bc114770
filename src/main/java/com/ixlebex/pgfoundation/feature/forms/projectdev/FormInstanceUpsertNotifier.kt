/*
 * Signals a change to the FormInstance table by calling emit once with that name.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev


internal object FormInstanceUpsertNotifier : Function1<(String) -> Unit, Unit> {
  public override operator fun invoke(emit: (String) -> Unit) {
    emit("FormInstance")
  }
}
