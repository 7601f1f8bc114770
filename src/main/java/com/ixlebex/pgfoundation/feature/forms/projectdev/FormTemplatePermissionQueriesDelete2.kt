package com.ixlebex.pgfoundation.feature.forms.projectdev

// Reports the table affected by the statement.
internal object FormTemplatePermissionQueriesDelete2 : Function1<(String) -> Unit, Unit> {
  /**
   * Exactly one table name is emitted, however many rows the delete removes.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("FormTemplatePermission")
  }
}
