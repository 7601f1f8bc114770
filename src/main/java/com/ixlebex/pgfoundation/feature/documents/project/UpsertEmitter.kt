package com.ixlebex.pgfoundation.feature.documents.project

// Reports the "Folder" table as changed so its query listeners are notified.
internal object UpsertEmitter : Function1<(kotlin.String) -> kotlin.Unit, kotlin.Unit> {
  override fun invoke(emit: (kotlin.String) -> kotlin.Unit) {
    // Must equal the observed table name exactly, or listeners are never notified.
    emit("Folder")
  }
}
