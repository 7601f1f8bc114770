/*
 * Pairs an activity's unique id with its possibly absent name.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

data class ActivitiesNamesByScheduleUid(val uniqueId: String, val name: String?)
