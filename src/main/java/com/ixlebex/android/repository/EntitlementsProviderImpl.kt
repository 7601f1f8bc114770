/*
 * Answers entitlement questions for the domain layer by delegating to the foundation
 * EntitlementsProvider. It also adds one rule that combines an entitlement with a project feature
 * flag.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.EntitlementType

class EntitlementsProviderImpl constructor(
    private val projectFlags: ProjectFlags,
    private val entitlementsProvider: com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
) : EntitlementsProvider {

    override fun entitlementExists(type: EntitlementType): Boolean {
        return entitlementsProvider.entitlementExists(type)
    }

    override fun entitlementExists(oneInTypes: List<EntitlementType>): Boolean {
        return entitlementsProvider.entitlementExists(oneInTypes)
    }

    /**
     * True only when the project has the PHOTOS entitlement and the SVN_PHOTO_GALLERY_ACCESS flag
     * is off; if that flag is on, adding to the gallery is disabled even with the entitlement.
     */
    override fun isAddingPhotoGalleryEnabled(): Boolean {
        return entitlementsProvider.entitlementExists(EntitlementType.PHOTOS) &&
                !projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_GALLERY_ACCESS)
    }
}
