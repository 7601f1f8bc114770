package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentRevisionFolderUrnNotifier : Function1<(String) -> Unit, Unit> {
    /**
     * Notifies GGSubmittalV2Attachment observers after revisionFolderUrn changes, so queries
     * refresh.
     */
    public override operator fun invoke(notifyQueries: (String) -> Unit) {
        notifyQueries("GGSubmittalV2Attachment");
    }
}
