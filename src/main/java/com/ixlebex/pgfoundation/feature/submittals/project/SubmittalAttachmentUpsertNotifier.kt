/*
 * Passes the table name GGSubmittalAttachment to the emit callback it is given.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SubmittalAttachmentUpsertNotifier : ((String) -> Unit) -> Unit {

    override fun invoke(emit: (String) -> kotlin.Unit) {
        emit("GGSubmittalAttachment")
    }
}
