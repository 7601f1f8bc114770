/*
 * Declares boolean entitlement checks, by a single EntitlementType or by a list of them, plus a
 * photo-gallery flag.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.pgfoundation.feature.admin.EntitlementType

interface EntitlementsProvider {
    fun entitlementExists(type: EntitlementType): Boolean
    fun entitlementExists(oneInTypes: List<EntitlementType>): Boolean
    fun isAddingPhotoGalleryEnabled(): Boolean
}
