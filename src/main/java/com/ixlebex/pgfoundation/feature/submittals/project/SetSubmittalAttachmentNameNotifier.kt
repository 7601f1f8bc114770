/*
 * Names GGSubmittalV2Attachment, as its single affected table, to the callback passed into invoke.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentNameNotifier : Function1<(String) -> Unit, Unit> {
    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
