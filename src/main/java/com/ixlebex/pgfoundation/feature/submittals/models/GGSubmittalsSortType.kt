package com.ixlebex.pgfoundation.feature.submittals.models

/**
 * Enum for submittal sort orders.
 */
enum class GGSubmittalsSortType {
    /**
     * Reordering these entries changes each constant's ordinal and the order values() returns.
     */
    NUMBER,
    IDENTIFIER,
    PRIORITY,
    SPEC_ID,
    LAST_ACTIVITY,
    STATUS,
    PACKAGE,
    DUE_DATE,
    RESPONSE
}
