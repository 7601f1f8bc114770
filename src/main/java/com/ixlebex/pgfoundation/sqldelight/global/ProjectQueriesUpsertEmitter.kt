/*
 * Passes the single table name Project to the given emit callback.
 */
package com.ixlebex.pgfoundation.sqldelight.global

internal object ProjectQueriesUpsertEmitter : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("Project")
  }
}
