/*
 * Maps RFI workflow statuses to a secondary status label, and each constant carries the string
 * resource id shown for that label. Three companion translators choose the label: one for
 * AcsRfiOldStatus in general, one for AcsRfiOldStatus in the create flow, and one for the domain
 * RfiStatus in the create flow. The create-flow variants show the manager and reviewer labels for
 * SUBMITTED and OPEN, where the general variant shows the waiting and in-review labels.
 */
package com.ixlebex.android.components.acsRfis.enums

import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * value is a string resource id, not display text; callers resolve it with Context.getString, as
 * toBadgeDataForCreate does.
 */
internal enum class SubStatus(
    val value: Int
) {
    ANSWERED(R.string.rfi_answered),
    IN_REVIEW(R.string.rfi_in_review),
    REJECTED(R.string.rfi_rejected),
    WAITING_FOR_SUBMISSION(R.string.rfi_waiting_for_submission),

    FOR_MANAGER(R.string.rfi_for_manager),
    FOR_REVIEWER(R.string.rfi_for_reviewer),
    FOR_REVIEWER_1(R.string.rfi_for_reviewer_1),

    NONE(R.string.rfi_empty_string);

    companion object {
        /**
         * The when has no else, so a new AcsRfiOldStatus constant will not compile until it is
         * mapped here. CLOSED, DRAFT and VOID get no sub-status.
         */
        @JvmStatic
        fun translateOldStatusToSubStatus(oldStatus: AcsRfiOldStatus): SubStatus =
            when (oldStatus) {
                AcsRfiOldStatus.SUBMITTED -> WAITING_FOR_SUBMISSION
                AcsRfiOldStatus.OPEN -> IN_REVIEW
                AcsRfiOldStatus.REJECTED -> REJECTED
                AcsRfiOldStatus.ANSWERED -> ANSWERED
                AcsRfiOldStatus.CLOSED,
                AcsRfiOldStatus.DRAFT,
                AcsRfiOldStatus.VOID -> NONE
            }

        /**
         * This matches the general translator except for two statuses: SUBMITTED maps to
         * FOR_MANAGER and OPEN maps to FOR_REVIEWER.
         */
        @JvmStatic
        fun translateOldStatusToSubStatusForCreate(oldStatus: AcsRfiOldStatus): SubStatus =
            when (oldStatus) {
                AcsRfiOldStatus.SUBMITTED -> FOR_MANAGER
                AcsRfiOldStatus.OPEN -> FOR_REVIEWER
                AcsRfiOldStatus.REJECTED -> REJECTED
                AcsRfiOldStatus.ANSWERED -> ANSWERED
                AcsRfiOldStatus.CLOSED,
                AcsRfiOldStatus.DRAFT,
                AcsRfiOldStatus.VOID -> NONE
            }

        /**
         * OPENREV1 maps to FOR_REVIEWER_1, but OPENREV2 falls to NONE. All three answered variants
         * collapse to ANSWERED.
         */
        @JvmStatic
        fun translateForCreate(status: RfiStatus): SubStatus =
            when (status) {
                RfiStatus.SUBMITTED ->
                    FOR_MANAGER

                RfiStatus.OPEN ->
                    FOR_REVIEWER

                RfiStatus.OPENREV1 ->
                    FOR_REVIEWER_1

                RfiStatus.ANSWERED,
                RfiStatus.ANSWEREDMANAGER,
                RfiStatus.ANSWEREDREV1 ->
                    ANSWERED

                RfiStatus.VOID,
                RfiStatus.DRAFT,
                RfiStatus.CLOSED,
                RfiStatus.OPENREV2 ->
                    NONE
            }
    }
}
