package com.ixlebex.pgfoundation.feature.assets.project

/**
 * Reports the "Asset" table as changed after a manufacturer update.
 */
internal object ManufacturerEmitter : ((String) -> Unit) -> Unit {
  /**
   * Must match the table name that Asset queries listen on.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("Asset")
  }
}
