/*
 * Sends the one key "FormSection" to the callback on every call.
 */
package com.ixlebex.pgfoundation.feature.forms.project

internal object SetStatusNotifier : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>) {
    emit("FormSection")
  }
}
