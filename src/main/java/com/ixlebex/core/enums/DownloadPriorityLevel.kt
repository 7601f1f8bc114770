/*
 * Gives each download priority level a fixed integer rank from 0 to 5, and from() turns a stored
 * integer back into its level.
 */
package com.ixlebex.core.enums

enum class DownloadPriorityLevel(val value: Int) {
    PRIORITY_DIGEST(0), PRIORITY_CURRENT_SET(1), PRIORITY_SHEET(2), PRIORITY_OTHER(3), PRIORITY_RETRY(4), PRIORITY_BACKGROUND(5);

    companion object {
        /**
         * Values outside 0..5 fall back to PRIORITY_OTHER instead of throwing, so from(9) returns
         * PRIORITY_OTHER.
         */
        fun from(value: Int) = when (value) {
            0 -> PRIORITY_DIGEST
            1 -> PRIORITY_CURRENT_SET
            2 -> PRIORITY_SHEET
            3 -> PRIORITY_OTHER
            4 -> PRIORITY_RETRY
            5 -> PRIORITY_BACKGROUND
            else -> PRIORITY_OTHER
        }
    }
}
