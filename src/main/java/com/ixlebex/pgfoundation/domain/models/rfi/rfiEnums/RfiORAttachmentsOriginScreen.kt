/*
 * Serializable set of eight origin values; with no @SerialName or properties, each one is
 * serialized by its constant name.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.Serializable

@Serializable
enum class RfiORAttachmentsOriginScreen {
    OR_SECTION,
    SUBMIT_OR_TRANSITION,
    CLOSE_AND_DISTRIBUTE_TRANSITION,
    CLOSE_RFI_TRANSITION,
    SUBMIT_RESPONSE_TRANSITION,
    REVIEWER_DRILL_DOWN,
    WORKFLOW_CARD_BOTTOM_SHEET,
    SUBMIT_RESPONSE_BOTTOM_SHEET,
}
