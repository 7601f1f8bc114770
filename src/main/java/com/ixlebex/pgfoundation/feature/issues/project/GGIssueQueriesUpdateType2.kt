package com.ixlebex.pgfoundation.feature.issues.project

// Reports the GGIssue table as changed.
internal object GGIssueQueriesUpdateType2 : Function1<(String) -> Unit, Unit> {
  /**
   * Only GGIssue is reported, so listeners on other tables are not notified.
   */
  public override fun invoke(emit: (String) -> Unit) {
    emit("GGIssue")
  }
}
