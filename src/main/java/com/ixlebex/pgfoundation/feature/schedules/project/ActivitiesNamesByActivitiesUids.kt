/*
 * Holds one nullable activity name, with no identifier alongside it.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

data class ActivitiesNamesByActivitiesUids(val name: String?)
