/*
 * Passes the one table name GGSubmittalV2Attachment to the callback it receives, marking that
 * table as affected.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentCreatedAtNotifier : Function1<(String) -> Unit, Unit> {
    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
