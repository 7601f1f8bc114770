/*
 * Passes the single name "RelationshipEntity" to the supplied callback on each invocation.
 */
package com.ixlebex.pgfoundation.feature.misc.project

private object DeleteAllEmit : (((String) -> Unit) -> Unit) {
  override fun invoke(emit: (String) -> Unit) {
    emit.invoke("RelationshipEntity")
  }
}
