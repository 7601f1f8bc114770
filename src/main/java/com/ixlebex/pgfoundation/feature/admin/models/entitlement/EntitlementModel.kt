/*
 * Immutable value that pairs a service type string with one project's UID.
 */
package com.ixlebex.pgfoundation.feature.admin.models.entitlement

import com.ixlebex.pgfoundation.ProjectUid

data class EntitlementModel(
    val serviceType: String,
    val projectUid: ProjectUid
)
