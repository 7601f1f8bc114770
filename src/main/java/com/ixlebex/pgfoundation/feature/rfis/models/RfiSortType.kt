/*
 * Sort choices for RFIs; RfiOptions turns four of them into sort strings.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

enum class RfiSortType {
    IMPORTANCE,
    ID,
    STATUS,
    TITLE,
    BALL_IN_COURT,
    DUE_DATE
}
