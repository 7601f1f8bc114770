package com.ixlebex.pgfoundation.feature.correspondence.project

// Notifies listeners that the CorrMessage table has changed.
internal object UpdateUpdatedAtEmitter : ((String) -> Unit) -> Unit {
  /**
   * The key must match the table name that listening queries register under.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit.invoke("CorrMessage")
  }
}
