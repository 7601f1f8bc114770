/*
 * Passes the one table name RfiResponse to the given callback on each call.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import kotlin.jvm.functions.Function1

internal object UpdateResponseEmitter : Function1<Function1<String, Unit>, Unit> {
  override operator fun invoke(emitter: Function1<String, Unit>) {
    emitter.invoke("RfiResponse")
  }
}
