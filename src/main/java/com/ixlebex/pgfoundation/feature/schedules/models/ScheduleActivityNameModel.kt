/*
 * Pairs an activity identifier string with an optional name, immutably.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

data class ScheduleActivityNameModel(

    val uid: String,

    val name: String?,


)
