package com.ixlebex.pgfoundation.feature.forms.projectdev

// Reports the table affected by the statement.
internal object FormTemplatePermissionQueriesDeleteAll1 : Function1<(String) -> Unit, Unit> {
  /**
   * A delete of every row still reports just this one table.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("FormTemplatePermission")
  }
}
