/*
 * Hands the table name "FormInstance" to the given callback, once per call.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

internal object FormInstanceDeleteAllNotifier : (Function1<String, Unit>) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("FormInstance")
  }
}
