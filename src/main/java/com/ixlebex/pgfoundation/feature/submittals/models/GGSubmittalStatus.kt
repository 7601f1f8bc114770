/*
 * Maps each submittal status to a numeric string uid. findByValue returns the entry whose uid
 * matches the input exactly, or logs a warning and returns null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging

enum class GGSubmittalStatus(val uid: String) {
    REQUIRED("1"),
    OPEN("2"),
    CLOSED("3"),
    VOID("4"),
    EMPTY("5"),
    DRAFT("6");

    companion object {
        /**
         * The uids are compared as text, so "3" returns CLOSED, but "03" or " 3" logs a warning
         * and returns null.
         */
        fun findByValue(value: String): GGSubmittalStatus? {
            GGSubmittalStatus.entries.forEach {
                if (it.uid == value) {
                    return it
                }
            }
            Logging.log(LogLevel.WARN, "Submittals", "Submittal status not found for value: $value")
            return null
        }
    }
}
