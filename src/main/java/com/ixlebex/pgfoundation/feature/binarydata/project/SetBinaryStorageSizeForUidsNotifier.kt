/*
 * Passes the one string BinaryData to the supplied emit callback on every invocation.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

internal object SetBinaryStorageSizeForUidsNotifier : (Function1<String, Unit>) -> Unit {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("BinaryData")
  }
}
