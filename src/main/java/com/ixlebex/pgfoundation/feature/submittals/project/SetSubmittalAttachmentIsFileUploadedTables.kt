/*
 * Passes the one table name, GGSubmittalAttachment, to the given callback on each call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalAttachmentIsFileUploadedTables : ((String) -> Unit) -> Unit {
    override fun invoke(result: (String) -> Unit) {
        result("GGSubmittalAttachment")
    }
}
