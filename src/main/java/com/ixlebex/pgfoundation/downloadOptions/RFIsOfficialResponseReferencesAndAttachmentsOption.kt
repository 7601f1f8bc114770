/*
 * A serializable include-all-or-none choice for RFI official-response references and attachments,
 * defaulting to ALL.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class RFIsOfficialResponseReferencesAndAttachmentsOption {
    ALL, NONE;

    companion object {
        val defaultValue: RFIsOfficialResponseReferencesAndAttachmentsOption = ALL
    }
}
