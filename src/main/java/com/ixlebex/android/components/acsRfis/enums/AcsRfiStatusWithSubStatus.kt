/*
 * Five filter buckets for RFI states, each with a label string resource id.
 */
package com.ixlebex.android.components.acsRfis.enums

import com.ixlebex.android.components.R

enum class AcsRfiStatusWithSubStatus(val value: Int) {
    DRAFT(R.string.rfi_status_draft),
    OPEN_SUBMISSION(R.string.rfi_status_waiting_for_submission),
    OPEN_REVIEW(R.string.rfi_status_in_review),
    OPEN_ANSWERED(R.string.rfi_status_answered),
    CLOSED(R.string.rfi_status_closed);


    companion object {
        /**
         * Void has no bucket, so its report name lives here.
         */
        fun voidToReportStatus(): String {
            return "void"
        }
    }

}
