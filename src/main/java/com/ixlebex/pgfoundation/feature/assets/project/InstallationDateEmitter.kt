package com.ixlebex.pgfoundation.feature.assets.project

/**
 * Reports the "Asset" table as changed after an installation date update.
 */
internal object InstallationDateEmitter : ((String) -> Unit) -> Unit {
  /**
   * Must match the table name that Asset queries listen on.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("Asset")
  }
}
