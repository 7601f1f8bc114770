package com.ixlebex.pgfoundation.feature.issues.project

// Reports the GGIssue table as changed.
internal object GGIssueQueriesUpdateWatchers2 : Function1<(String) -> Unit, Unit> {
  /**
   * The table name must match exactly for GGIssue listeners to be notified.
   */
  public override fun invoke(emit: (String) -> Unit) {
    emit("GGIssue")
  }
}
