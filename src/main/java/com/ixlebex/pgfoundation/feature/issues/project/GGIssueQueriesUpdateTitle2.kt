package com.ixlebex.pgfoundation.feature.issues.project

// Reports the GGIssue table as changed.
internal object GGIssueQueriesUpdateTitle2 : Function1<(String) -> Unit, Unit> {
  /**
   * Queries that listen on GGIssue are notified by this exact table name.
   */
  public override fun invoke(emit: (String) -> Unit) {
    emit("GGIssue")
  }
}
