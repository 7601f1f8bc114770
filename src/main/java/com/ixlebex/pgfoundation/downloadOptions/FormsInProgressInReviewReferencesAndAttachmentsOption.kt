/*
 * Serializable all-or-nothing choice whose companion default is the constant NONE.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class FormsInProgressInReviewReferencesAndAttachmentsOption {
    ALL,
    NONE;

    companion object {
        val defaultValue = NONE
    }
}
