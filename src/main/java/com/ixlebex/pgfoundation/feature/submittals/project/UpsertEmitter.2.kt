package com.ixlebex.pgfoundation.feature.submittals.project

internal object UpsertEmitter {
  /**
   * GGSubmittalV2Item is the only table name this ever passes to emit.
   */
  operator fun invoke(emit: (tableName: String) -> Unit) {
    emit("GGSubmittalV2Item")
  }
}
