/*
 * Maps each submittal state to its string id and tells whether it is shown as a substatus.
 * findByValue scans the entries in declaration order and returns the first whose id equals the
 * input; otherwise it logs a warning and returns null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging

enum class GGSubmittalState(val id: String) {
    DRAFT("draft"),
    SBC1("sbc-1"),
    MGR1("mgr-1"),
    REV("rev"),
    MGR2("mgr-2"),
    SBC2("sbc-2"),
    VOID("void"),
    ;

    /**
     * Returns true if this state should be displayed as a substatus
     */
    fun isDisplayedAsSubstatus() = when (this) {
        // Four of the seven states, SBC1, MGR1, REV and MGR2, return true.
        DRAFT, VOID, SBC2 -> false
        else -> true
    }

    companion object {
        /**
         * Matching is exact and case-sensitive: "sbc-1" returns SBC1, while "SBC-1" logs a warning
         * and returns null.
         */
        fun findByValue(value: String): GGSubmittalState? {
            GGSubmittalState.values().forEach {
                if (it.id == value) {
                    return it
                }
            }
            Logging.log(LogLevel.WARN, "Submittals", "Unsupported ACS Submittal state type for id $value, returning null")
            return null
        }
    }
}
