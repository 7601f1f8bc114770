/*
 * Passes the single table key "RfiV3" to the given emit callback.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

private object RfiV3QueriesUpdateCustomAttributes2 : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("RfiV3")
  }
}
