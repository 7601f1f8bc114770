package com.ixlebex.android.domain.entitlements

import io.reactivex.Single

/**
 * Backend for IXLEBEX mode; getEntitlement errors are read as not entitled.
 */
interface PGEntitlementsRepository {
    // fetch all IxleBex entitlements for current project
    fun getAllEntitlements() : Single<List<Entitlement>>

    // fetch a single entitlement by name
    fun getEntitlement(name: String) : Single<Entitlement>
}
