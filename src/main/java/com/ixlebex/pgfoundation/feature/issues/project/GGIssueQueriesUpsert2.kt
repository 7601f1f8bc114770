package com.ixlebex.pgfoundation.feature.issues.project

// Reports the GGIssue table as changed.
internal object GGIssueQueriesUpsert2 : Function1<(String) -> Unit, Unit> {
  /**
   * An upsert reports the same single table, GGIssue, to its listeners.
   */
  public override fun invoke(emit: (String) -> Unit) {
    emit("GGIssue")
  }
}
