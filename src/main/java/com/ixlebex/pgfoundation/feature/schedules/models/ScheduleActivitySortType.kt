/*
 * Lists the keys schedule activities can be sorted by; START_DATE is its only value.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

enum class ScheduleActivitySortType {
    START_DATE
}
