/*
 * Enumerates the kinds of RFI transition fragment: open, answered, rejected, reopen, closed and
 * UNKNOWN.
 */
package com.ixlebex.android.components.acsRfis.enums

enum class TransitionFragmentType {
    OPEN_WAITING_FOR_SUBMISSION,
    OPEN_IN_REVIEW_1,
    OPEN_IN_REVIEW_2,
    CLOSED,

    ANSWERED,
    ANSWERED_REV_1,
    REJECTED,
    REJECTED_REV_1,
    REOPEN,
    ANSWERED_MANAGER,
    REJECTED_MANAGER,
    UNKNOWN
}
