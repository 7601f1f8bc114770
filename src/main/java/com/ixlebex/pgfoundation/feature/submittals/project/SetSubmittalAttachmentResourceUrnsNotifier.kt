/*
 * Emits only the GGSubmittalV2Attachment table name through the supplied callback when it is
 * invoked.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentResourceUrnsNotifier : Function1<(String) -> Unit, Unit> {
    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
