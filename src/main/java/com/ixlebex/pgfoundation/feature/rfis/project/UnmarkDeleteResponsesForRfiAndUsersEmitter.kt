/*
 * Reports the single table name RfiResponse to the supplied callback, once per invocation.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import kotlin.jvm.functions.Function1

internal object UnmarkDeleteResponsesForRfiAndUsersEmitter :
  Function1<Function1<String, Unit>, Unit> {
  override operator fun invoke(emitter: Function1<String, Unit>) {
    emitter.invoke("RfiResponse")
  }
}
