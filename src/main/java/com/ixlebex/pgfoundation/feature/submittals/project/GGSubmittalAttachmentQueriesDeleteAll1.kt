/*
 * Calls the emit callback exactly once, always with the string GGSubmittalAttachment.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import kotlin.jvm.functions.Function1

internal object GGSubmittalAttachmentQueriesDeleteAll1 : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>): Unit {
    emit.invoke("GGSubmittalAttachment")
  }
}
