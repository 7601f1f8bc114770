/*
 * Reports GGSubmittalV2Attachment to the given listener in one call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUrnPageNotifier :
    Function1<Function1<String, Unit>, Unit> by({ it("GGSubmittalV2Attachment") })
