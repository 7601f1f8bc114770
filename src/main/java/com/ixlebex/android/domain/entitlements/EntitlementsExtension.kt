/*
 * Maps admin entitlement models to domain Entitlement, named by serviceType.
 */
package com.ixlebex.android.domain.entitlements

import com.ixlebex.pgfoundation.feature.admin.models.entitlement.EntitlementModel

fun EntitlementModel.toDomain() : Entitlement {
    // Always marked enabled.
    return Entitlement(
            this.serviceType,
            this.projectUid,
            true)
}
