/*
 * Emits exactly one key, "FormSection", to the callback each call.
 */
package com.ixlebex.pgfoundation.feature.forms.project

internal object UpsertNotifier : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>) {
    emit("FormSection")
  }
}
