package com.ixlebex.pgfoundation.feature.comments.project

// Reports the "Comment" table as changed so its listeners are notified.
@PublishedApi
internal object SetStatusNotifier : ((String) -> Unit) -> Unit {
  /**
   * Emits only this one name; other tables' listeners get nothing.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("Comment")
  }
}
