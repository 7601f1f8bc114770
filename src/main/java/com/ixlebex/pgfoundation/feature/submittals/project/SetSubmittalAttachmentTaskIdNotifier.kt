package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentTaskIdNotifier : Function1<(String) -> Unit, Unit> {
	public override operator fun invoke(notifyQueries: (String) -> Unit) {
		// Only GGSubmittalV2Attachment is passed to the callback, once per call.
		notifyQueries("GGSubmittalV2Attachment");
	}
}
