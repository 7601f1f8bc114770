package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.models.license.LicenseModel

/**
 * Every getter except getAllLicenses may find no row (maybe() gives null), so callers must handle
 * a missing value.
 */
interface LicenseRepository {
    fun getHasTrialLicense(): OneQuery<Boolean>
    fun getAllLicenses(): ListQuery<LicenseModel>
    fun getBuildLicenseModel(): OneQuery<LicenseModel?>
    fun getBuildLicenseState(): OneQuery<BuildLicenseState?>
    fun getBuildLicenseUserOfferingType(): OneQuery<UserOfferingType>
}
