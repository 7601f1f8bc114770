/*
 * Moves between revision or manager variants of RFI statuses and their base statuses, in both
 * directions. newToOldStatus collapses a variant to its base, and mapSingleStatusToStatuses
 * expands a base into the base plus its variants.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

class RfiStatusHelper {

    companion object {
        /**
         *  Maps revision and manager statuses to their base status
         */
        fun newToOldStatus(status: RfiStatus): RfiStatus = when (status) {
            RfiStatus.ANSWEREDREV1 -> RfiStatus.ANSWERED
            RfiStatus.OPENREV1 -> RfiStatus.OPEN
            RfiStatus.OPENREV2 -> RfiStatus.OPEN
            RfiStatus.ANSWEREDMANAGER -> RfiStatus.ANSWERED
            else -> status
        }

        /**
         * OPEN gives OPEN with both revisions; any status not listed here, including a variant
         * such as OPENREV1, gives an empty list.
         */
        fun mapSingleStatusToStatuses(status: RfiStatus): List<RfiStatus> = when (status) {
            RfiStatus.OPEN -> listOf(RfiStatus.OPEN, RfiStatus.OPENREV1, RfiStatus.OPENREV2)
            RfiStatus.ANSWERED -> listOf(
                RfiStatus.ANSWERED,
                RfiStatus.ANSWEREDMANAGER,
                RfiStatus.ANSWEREDREV1
            )
            RfiStatus.CLOSED -> listOf(RfiStatus.CLOSED)
            RfiStatus.VOID -> listOf(RfiStatus.VOID)
            RfiStatus.DRAFT -> listOf(RfiStatus.DRAFT)
            RfiStatus.SUBMITTED -> listOf(RfiStatus.SUBMITTED)
            else -> emptyList()
        }
    }
}
