package com.ixlebex.pgfoundation.feature.comments.project

// Notifies listeners of the "Comment" table.
internal object DeleteEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    // Every delete variant emits this same table name, so listeners cannot tell which delete ran.
    emit("Comment")
  }
}
