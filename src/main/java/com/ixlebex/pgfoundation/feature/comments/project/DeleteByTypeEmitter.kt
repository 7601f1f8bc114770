package com.ixlebex.pgfoundation.feature.comments.project

// Notifies listeners of the "Comment" table.
internal object DeleteByTypeEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    // The type being deleted is not passed on, only the table name.
    emit("Comment")
  }
}
