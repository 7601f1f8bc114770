/*
 * Emits the single key "FormSection" to the callback once per call.
 */
package com.ixlebex.pgfoundation.feature.forms.project

internal object SetAssigneeNotifier : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>) {
    emit("FormSection")
  }
}
