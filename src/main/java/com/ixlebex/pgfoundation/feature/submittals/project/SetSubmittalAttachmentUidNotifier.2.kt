package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentUidNotifier : Function1<(String) -> Unit, Unit> {
    /**
     * Signals GGSubmittalV2Attachment listeners, so every query on that table re-runs.
     */
    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
