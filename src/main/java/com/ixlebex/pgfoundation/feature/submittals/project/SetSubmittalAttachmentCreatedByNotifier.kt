/*
 * Hands the callback the GGSubmittalV2Attachment table name, the only table this notifier ever
 * reports.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentCreatedByNotifier : Function1<(String) -> Unit, Unit> {

    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
