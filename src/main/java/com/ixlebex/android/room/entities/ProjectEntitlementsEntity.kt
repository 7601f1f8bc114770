/*
 * Holds one project entitlement as a raw type string with an enabled flag and optional scope and
 * metadata. typeEnum maps that string onto a fixed enum.
 */
package com.ixlebex.android.room.entities

import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import timber.log.Timber

data class ProjectEntitlementsEntity(
    val projectUid: String,
    val type: String,
    val enabled: Boolean,
    val scope: String?,
    val metadata: String?
) {
    enum class Type {
        RFI_V2,
        SUBMITTALS,
        UNKNOWN
    }

    fun typeEnum(): Type {
        // The legacy RFI v2 entitlement name maps to RFI_V2
        if (type == EntitlementsRepository.ServiceType.IxleBex.LegacyRfiV2.entitlementName) {
            return Type.RFI_V2
        }
        return try {
            // Upper-casing lets a lower-case name such as "submittals" match SUBMITTALS.
            Type.valueOf(type.toUpperCase())
        } catch (e: Throwable) {
            Timber.w("Attempting to read unknown project entitlement type=$type")
            Type.UNKNOWN
        }
    }
}
