package com.ixlebex.pgfoundation.feature.documents.project

// Reports the "Folder" table as changed so its query listeners are notified.
internal object UpdateOrphanedFoldersSoftDeleteEmitter : Function1<(kotlin.String) ->
    kotlin.Unit, kotlin.Unit> {
  override fun invoke(emit: (kotlin.String) -> kotlin.Unit) {
    // This name must match the table that queries observe, or those queries stay stale.
    emit("Folder")
  }
}
