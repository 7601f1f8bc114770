/*
 * Lists the fields a submittal list can be sorted by.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class SubmittalsSortType {
    NUMBER,
    NAME,
    SPEC,
    LAST_ACTIVITY,
    STATUS
}
