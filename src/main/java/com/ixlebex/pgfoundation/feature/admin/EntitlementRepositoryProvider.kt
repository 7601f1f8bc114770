/*
 * Exposes an EntitlementRepository through a single read-only property.
 */
package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementRepository

public interface EntitlementRepositoryProvider {
    public val entitlementRepository: EntitlementRepository
}
