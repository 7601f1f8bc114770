/*
 * Emits the string GGSubmittalAttachment exactly once through the provided callback and does
 * nothing else.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import kotlin.jvm.functions.Function1

internal object GGSubmittalAttachmentQueriesSetSubmittalAttachmentAsyncState2 : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>): Unit {
    emit.invoke("GGSubmittalAttachment")
  }
}
