/*
 * Hands the string GGSubmittalAttachment to the given emit callback once per call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import kotlin.jvm.functions.Function1

internal object GGSubmittalAttachmentQueriesDelete2 : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>): Unit {
    emit.invoke("GGSubmittalAttachment")
  }
}
