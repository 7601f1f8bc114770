/*
 * Serializable all-or-nothing choice with a fixed companion default of NONE.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class IssuesActiveReferencesAndAttachmentsOption {
    ALL,
    NONE;

    companion object {
        val defaultValue = NONE
    }
}
