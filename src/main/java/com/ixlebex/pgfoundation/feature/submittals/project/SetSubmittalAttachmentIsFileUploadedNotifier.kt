/*
 * Reports the GGSubmittalV2Attachment table, and no other, through the callback given to invoke.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentIsFileUploadedNotifier : Function1<(String) -> Unit, Unit> {

    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
