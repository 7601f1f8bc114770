/*
 * Invokes the listener a single time with the attachment table name.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUrlNotifier :
    Function1<Function1<String, Unit>, Unit> by({ it("GGSubmittalV2Attachment") })
