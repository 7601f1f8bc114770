/*
 * Holds assignees, companies and roles, each as one non-null String.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

data class SelectAssignees(
    val assignees: String,
    val companies: String,
    val roles: String
)
