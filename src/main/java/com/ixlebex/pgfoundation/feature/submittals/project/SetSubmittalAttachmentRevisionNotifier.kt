/*
 * Sends the callback the one table name GGSubmittalV2Attachment each time this notifier is
 * invoked.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentRevisionNotifier : Function1<(String) -> Unit, Unit> {
    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
