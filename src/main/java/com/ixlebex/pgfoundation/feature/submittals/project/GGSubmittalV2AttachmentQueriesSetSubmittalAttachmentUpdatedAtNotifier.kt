package com.ixlebex.pgfoundation.feature.submittals.project

// Reports the table touched by the query to its listeners.
internal object GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUpdatedAtNotifier :
    Function1<Function1<String, Unit>, Unit> by({ it("GGSubmittalV2Attachment") })
