/*
 * Calls the given emitter once with the table name AssetStatusStepSet as its receiver.
 */
package com.ixlebex.pgfoundation.feature.assets.project

private object DeleteEmitter : (String.() -> Unit) -> Unit {
  override fun invoke(emitter: String.() -> Unit) {
    emitter.invoke("AssetStatusStepSet")
  }
}
