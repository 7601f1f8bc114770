package com.ixlebex.pgfoundation.feature.comments.project

// Reports the "Comment" table as changed so its listeners are notified.
@PublishedApi
internal object UpsertNotifier : ((String) -> Unit) -> Unit {
  /**
   * Reports the same single table every time, whether the row was inserted or updated.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("Comment")
  }
}
