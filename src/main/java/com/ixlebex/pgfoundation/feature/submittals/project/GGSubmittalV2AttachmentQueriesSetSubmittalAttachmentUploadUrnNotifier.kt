/*
 * Passes the GGSubmittalV2Attachment name to the listener, once per call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUploadUrnNotifier :
    Function1<Function1<String, Unit>, Unit> by({ it("GGSubmittalV2Attachment") })
