/*
 * Passes the one string BinaryDataState to the supplied emit callback on every invocation.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

internal object SetBinaryDownloadStatusNotifier : (Function1<String, Unit>) -> Unit {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("BinaryDataState")
  }
}
