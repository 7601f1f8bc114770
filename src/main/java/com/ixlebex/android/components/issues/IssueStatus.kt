package com.ixlebex.android.components.issues

import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum

/**
 * Converts from RGBA hex color to ARGB hex color if necessary
 */
internal fun String.convertFromRGBAtoARGB(): String =
    if (this.length == 9) { // If has R-G-B-A format
        val alpha = this.substring(7) // Store Alpha in format FF
        // Moves the alpha pair to the front: "#11223344" becomes "#4411223344", cut to
        // "#44112233".
        this.replace("#", "#$alpha").substring(0, 9)
    } else { // Has A-R-G-B format already
        this
    }

fun GGIssueStatusEnum.toIssueStatus(): IssueStatus {
    return when (this) {
        GGIssueStatusEnum.OPEN -> IssueStatus.OPEN
        GGIssueStatusEnum.PENDING -> IssueStatus.PENDING
        GGIssueStatusEnum.IN_REVIEW -> IssueStatus.IN_REVIEW
        GGIssueStatusEnum.CLOSED -> IssueStatus.CLOSED
        GGIssueStatusEnum.DRAFT -> IssueStatus.DRAFT
        GGIssueStatusEnum.IN_PROGRESS -> IssueStatus.IN_PROGRESS
        GGIssueStatusEnum.COMPLETED -> IssueStatus.COMPLETED
        GGIssueStatusEnum.NOT_APPROVED -> IssueStatus.NOT_APPROVED
        GGIssueStatusEnum.IN_DISPUTE -> IssueStatus.IN_DISPUTE
        // UNKNOWN falls back to OPEN so every value maps to a status.
        GGIssueStatusEnum.UNKNOWN -> IssueStatus.OPEN
    }
}
