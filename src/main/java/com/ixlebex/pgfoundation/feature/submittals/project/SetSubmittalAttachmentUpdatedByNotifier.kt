package com.ixlebex.pgfoundation.feature.submittals.project

// Emits the table whose listeners are notified after the update.
private object SetSubmittalAttachmentUpdatedByNotifier : ((String) -> Unit) -> Unit {
  /**
   * Must name the table this update writes, or its listeners miss the change.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("GGSubmittalAttachment")
  }
}
