/*
 * A serializable choice for submittal attachments, either final responses or none.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class SubmittalAttachmentsOption {
    FINAL_RESPONSE, NONE;

    companion object {
        /**
         * The default leaves submittal attachments out.
         */
        val defaultValue: SubmittalAttachmentsOption = NONE
    }
}
