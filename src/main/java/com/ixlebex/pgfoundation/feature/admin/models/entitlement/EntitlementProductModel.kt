/*
 * Immutable value that pairs a product type string with one project's UID.
 */
package com.ixlebex.pgfoundation.feature.admin.models.entitlement

import com.ixlebex.pgfoundation.ProjectUid

data class EntitlementProductModel(
    val productType: String,
    val projectUid: ProjectUid
)
