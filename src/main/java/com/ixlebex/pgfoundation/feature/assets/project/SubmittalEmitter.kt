package com.ixlebex.pgfoundation.feature.assets.project

/**
 * Reports the "Asset" table as changed after a submittal update.
 */
internal object SubmittalEmitter : ((String) -> Unit) -> Unit {
  /**
   * Must match the table name that Asset queries listen on.
   */
  override fun invoke(emit: (String) -> Unit) {
    emit("Asset")
  }
}
