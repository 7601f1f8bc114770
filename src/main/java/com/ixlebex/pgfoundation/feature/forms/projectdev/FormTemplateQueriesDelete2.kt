/*
 * Reports the single table name "FormTemplate" to the emit callback.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

internal object FormTemplateQueriesDelete2 : Function1<(String) -> Unit, Unit> {
  public override fun invoke(emit: (String) -> Unit) {
    emit("FormTemplate")
  }
}
