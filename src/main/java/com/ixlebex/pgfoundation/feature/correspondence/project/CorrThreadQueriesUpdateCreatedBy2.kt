/*
 * Hands the single name CorrThread to emit on each call.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

internal object CorrThreadQueriesUpdateCreatedBy2 : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("CorrThread")
  }
}
