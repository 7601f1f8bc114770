/*
 * Boolean entitlement checks by single type, by type with location, or over a list of types.
 */
package com.ixlebex.pgfoundation.feature.admin

public interface EntitlementsProvider {
    public fun entitlementExistWithLocation(type: EntitlementType): Boolean

    public fun entitlementExists(type: EntitlementType): Boolean

    public fun entitlementExists(oneInTypes: List<EntitlementType>): Boolean
}
