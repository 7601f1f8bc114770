package com.ixlebex.pgfoundation.feature.comments.project

// Notifies listeners of the "Comment" table.
internal object DeleteAllEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    // Identical to DeleteEmitter, and listeners receive no row detail.
    emit("Comment")
  }
}
