package com.ixlebex.pgfoundation.feature.forms.projectdev

// Reports the table affected by the statement.
internal object FormTemplatePermissionQueriesDeleteByTemplateUid2 : Function1<(String) -> Unit,
    Unit> {
  /**
   * Only this table is emitted, as with the other deletes here.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("FormTemplatePermission")
  }
}
