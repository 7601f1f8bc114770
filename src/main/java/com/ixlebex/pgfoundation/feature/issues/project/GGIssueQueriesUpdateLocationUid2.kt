package com.ixlebex.pgfoundation.feature.issues.project

// Reports the GGIssue table as changed.
internal object GGIssueQueriesUpdateLocationUid2 : Function1<(String) -> Unit, Unit> {
  /**
   * The name must match the table exactly, or GGIssue listeners miss this change.
   */
  public override fun invoke(emit: (String) -> Unit) {
    emit("GGIssue")
  }
}
