package com.ixlebex.pgfoundation.feature.comments.project

// Notifies listeners of the "Comment" table.
internal object DeleteManyEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    // Emits once per call, however many uids were deleted.
    emit("Comment")
  }
}
