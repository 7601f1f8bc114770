/*
 * Converts between raw status strings, RfiStatus, grouped filter statuses, transition screen types
 * and badge colors. A string is parsed with toRfiStatus first, and the resulting RfiStatus then
 * gives a transition type and a badge color. A group is expanded with toPGFStatus into its
 * RfiStatus values, or named for reports. JvmName keeps Java callers on the class AcsRfiStatusKt.
 */
@file:JvmName("AcsRfiStatusKt")

package com.ixlebex.android.components.acsRfis.enums

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

// Unknown values fall back to DRAFT.
fun String.toRfiStatus(): RfiStatus{
    // Matching is exact and case-sensitive, so "open" gives DRAFT. Note that "REJECTED_MANAGER"
    // gives ANSWERED. For example, "ANSWERED_REV_1" gives ANSWEREDREV1, which toTransitionType
    // turns back into ANSWERED_REV_1.
    return when(this){
        "SUBMITTED", "OPEN_WAITING_FOR_SUBMISSION" -> RfiStatus.SUBMITTED
        "ANSWERED_MANAGER", "ANSWEREDMANAGER" -> RfiStatus.ANSWEREDMANAGER
        "OPEN","OPEN_IN_REVIEW_1" -> RfiStatus.OPEN
        "VOID" -> RfiStatus.VOID
        "DRAFT" -> RfiStatus.DRAFT
        "REJECTED", "REJECTED_MANAGER", "ANSWERED", "REJECTED_REV_1" -> RfiStatus.ANSWERED
        "OPENREV1" -> RfiStatus.OPENREV1
        "OPENREV2","OPEN_IN_REVIEW_2" -> RfiStatus.OPENREV2
        "ANSWERED_REV_1", "ANSWEREDREV1" -> RfiStatus.ANSWEREDREV1
        "CLOSED" -> RfiStatus.CLOSED;
        else -> RfiStatus.DRAFT
    }
}

/**
 * Expands a group into every RfiStatus it covers, for matching. VOID has no group, so no list
 * returned here contains it.
 */
fun AcsRfiStatusWithSubStatus.toPGFStatus(): List<RfiStatus> {
    return when(this){
        AcsRfiStatusWithSubStatus.DRAFT -> listOf(RfiStatus.DRAFT)
        AcsRfiStatusWithSubStatus.OPEN_ANSWERED -> listOf(RfiStatus.ANSWERED,RfiStatus.ANSWEREDREV1,RfiStatus.ANSWEREDMANAGER);
        AcsRfiStatusWithSubStatus.OPEN_REVIEW -> listOf(RfiStatus.OPEN,RfiStatus.OPENREV1,RfiStatus.OPENREV2);
        AcsRfiStatusWithSubStatus.OPEN_SUBMISSION -> listOf(RfiStatus.SUBMITTED);
        AcsRfiStatusWithSubStatus.CLOSED -> listOf(RfiStatus.CLOSED)
    };
}

/**
 * Lowercase report names; void uses AcsRfiStatusWithSubStatus.voidToReportStatus instead.
 */
fun AcsRfiStatusWithSubStatus.toReportStatus(): String {
    return when(this){
        AcsRfiStatusWithSubStatus.DRAFT -> "draft"
        AcsRfiStatusWithSubStatus.OPEN_ANSWERED -> "answered"
        AcsRfiStatusWithSubStatus.OPEN_REVIEW -> "open"
        AcsRfiStatusWithSubStatus.OPEN_SUBMISSION -> "submitted"
        AcsRfiStatusWithSubStatus.CLOSED -> "closed"
    };
}

/**
 * DRAFT and VOID both map to UNKNOWN, and OPEN and OPENREV1 both map to OPEN_IN_REVIEW_1.
 */
fun RfiStatus.toTransitionType(): TransitionFragmentType {
    return when(this) {
        RfiStatus.DRAFT -> TransitionFragmentType.UNKNOWN;
        RfiStatus.SUBMITTED -> TransitionFragmentType.OPEN_WAITING_FOR_SUBMISSION;
        RfiStatus.OPEN,RfiStatus.OPENREV1 -> TransitionFragmentType.OPEN_IN_REVIEW_1
        RfiStatus.OPENREV2 -> TransitionFragmentType.OPEN_IN_REVIEW_2;
        RfiStatus.ANSWEREDREV1 -> TransitionFragmentType.ANSWERED_REV_1;
        RfiStatus.ANSWERED -> TransitionFragmentType.ANSWERED;
        RfiStatus.ANSWEREDMANAGER -> TransitionFragmentType.ANSWERED_MANAGER
        RfiStatus.CLOSED -> TransitionFragmentType.CLOSED;
        RfiStatus.VOID ->  TransitionFragmentType.UNKNOWN
    };
}

/**
 * Every open or answered substatus shares Yellow500, so only draft, submitted, closed and void get
 * distinct colors.
 */
fun RfiStatus.getBadgeColor(): AlloyBadge.BadgeColor {
    return when(this){
        RfiStatus.DRAFT -> AlloyBadge.BadgeColor.Charcoal900;
        RfiStatus.SUBMITTED -> AlloyBadge.BadgeColor.Blue500;
        RfiStatus.OPEN, RfiStatus.OPENREV1, RfiStatus.OPENREV2, RfiStatus.ANSWEREDREV1, RfiStatus.ANSWERED, RfiStatus.ANSWEREDMANAGER -> AlloyBadge.BadgeColor.Yellow500;
        RfiStatus.CLOSED -> AlloyBadge.BadgeColor.Charcoal200;
        RfiStatus.VOID -> AlloyBadge.BadgeColor.Charcoal500
    };
}
