package com.ixlebex.pgfoundation.sqldelight.project

// Reports the StringFlag table as changed after an upsert.
internal object UpsertStringFlagEmitter : (Function1<String, Unit>) -> Unit {
  override fun invoke(emit: Function1<String, Unit>) {
    // Only listeners registered under this exact table name are notified, so spelling must match.
    emit("StringFlag")
  }
}
