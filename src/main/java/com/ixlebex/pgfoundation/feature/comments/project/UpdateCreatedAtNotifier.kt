package com.ixlebex.pgfoundation.feature.comments.project

// Reports the "Comment" table as changed so its listeners are notified.
@PublishedApi
internal object UpdateCreatedAtNotifier : ((String) -> Unit) -> Unit {
  /**
   * Emits only this name; listeners on other tables are not told.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("Comment")
  }
}
