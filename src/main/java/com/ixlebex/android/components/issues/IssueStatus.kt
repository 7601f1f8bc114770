package com.ixlebex.android.components.issues

import androidx.annotation.StringRes
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R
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

/**
 * Issue status. key is the value stored on the issue (IssueModel.status). VOID, SENT_FOR_REVIEW,
 * RESOLVED and ASSIGNED are legacy statuses with no GG counterpart; they take the UNKNOWN colors.
 */
enum class IssueStatus(
    val key: String,
    val color: AlloyBadge.BadgeColor,
    @StringRes val resource: Int,
    private val ggStatus: GGIssueStatusEnum = GGIssueStatusEnum.UNKNOWN
) {
    OPEN("open", AlloyBadge.BadgeColor.Yellow500, R.string.issues_status_open, GGIssueStatusEnum.OPEN),
    DRAFT("draft", AlloyBadge.BadgeColor.Charcoal700, R.string.issues_status_draft, GGIssueStatusEnum.DRAFT),
    CLOSED("closed", AlloyBadge.BadgeColor.Charcoal300, R.string.issues_status_closed, GGIssueStatusEnum.CLOSED),
    IN_PROGRESS("in_progress", AlloyBadge.BadgeColor.Blue300, R.string.issues_status_in_progress, GGIssueStatusEnum.IN_PROGRESS),
    PENDING("pending", AlloyBadge.BadgeColor.Blue500, R.string.issues_status_pending, GGIssueStatusEnum.PENDING),
    NOT_APPROVED("not_approved", AlloyBadge.BadgeColor.Red500, R.string.issues_status_not_approved, GGIssueStatusEnum.NOT_APPROVED),
    IN_REVIEW("in_review", AlloyBadge.BadgeColor.Purple500, R.string.issues_status_in_review, GGIssueStatusEnum.IN_REVIEW),
    IN_DISPUTE("in_dispute", AlloyBadge.BadgeColor.Red700, R.string.issues_status_in_dispute, GGIssueStatusEnum.IN_DISPUTE),
    COMPLETED("completed", AlloyBadge.BadgeColor.Green300, R.string.issues_status_completed, GGIssueStatusEnum.COMPLETED),
    VOID("void", AlloyBadge.BadgeColor.Charcoal500, R.string.issues_status_void),
    SENT_FOR_REVIEW("sent_for_review", AlloyBadge.BadgeColor.Purple300, R.string.issues_status_sent_for_review),
    RESOLVED("resolved", AlloyBadge.BadgeColor.Green500, R.string.issues_status_resolved),
    ASSIGNED("assigned", AlloyBadge.BadgeColor.Blue700, R.string.issues_status_assigned);

    /** ARGB hex fill color, for a published or unpublished issue. */
    fun fillColor(published: Boolean): String =
        (if (published) ggStatus.fillPublished else ggStatus.fillUnpublished).convertFromRGBAtoARGB()

    /** ARGB hex text color, for a published or unpublished issue. */
    fun textColor(published: Boolean): String =
        (if (published) ggStatus.textColorPublished else ggStatus.textColorUnpublished).convertFromRGBAtoARGB()

    companion object {
        /** Workflow order of the current statuses; the legacy ones come after. */
        private val orderedStatuses = listOf(
            DRAFT, OPEN, PENDING, IN_PROGRESS, COMPLETED, IN_REVIEW, NOT_APPROVED, IN_DISPUTE, CLOSED,
            ASSIGNED, SENT_FOR_REVIEW, RESOLVED, VOID
        )

        /** The statuses offered by the filters: the current (GG) ones, in workflow order. */
        val primaryStatuses: List<IssueStatus> = orderedStatuses.filter { it.ggStatus != GGIssueStatusEnum.UNKNOWN }

        val allStatusesSorted: List<IssueStatus> = primaryStatuses

        val notClosedStatuses: List<IssueStatus> = primaryStatuses - CLOSED

        /** Matches a key or a constant name, ignoring case; anything else is OPEN. */
        fun safeValueOf(value: String?): IssueStatus =
            entries.firstOrNull { it.key.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: OPEN

        fun order(status: IssueStatus): Int = orderedStatuses.indexOf(status)

        fun getOrderedStatuses(statuses: Array<IssueStatus>): Array<IssueStatus> =
            statuses.sortedBy { order(it) }.toTypedArray()

        @JvmStatic
        fun arrayOfKeys(): Array<String> = primaryStatuses.map { it.key }.toTypedArray()
    }
}
