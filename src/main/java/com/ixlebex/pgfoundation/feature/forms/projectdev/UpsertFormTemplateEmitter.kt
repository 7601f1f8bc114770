/*
 * Passes the single table name FormTemplate to the emit callback, once per call.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev


internal object UpsertFormTemplateEmitter : Function1<(set: String) -> Any, Unit> {
  override fun invoke(emit: (set: String) -> Any) {
    emit("FormTemplate")
  }
}
