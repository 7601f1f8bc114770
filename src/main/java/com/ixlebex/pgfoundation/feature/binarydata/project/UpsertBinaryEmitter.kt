/*
 * Reports the table an upsert touches by emitting its name once to the callback.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

private object UpsertBinaryEmitter : Function1<(kotlin.String) -> kotlin.Unit, kotlin.Unit> {
  override fun invoke(emit: (kotlin.String) -> kotlin.Unit): kotlin.Unit {
    emit.invoke("BinaryData")
  }
}
