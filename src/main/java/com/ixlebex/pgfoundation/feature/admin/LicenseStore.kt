package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.models.license.LicenseModel
import com.ixlebex.pgfoundation.models.license.LicenseProductType

/**
 * The source of [LicenseModel] objects for an account
 *
 * Use [licenseModel] for synchronous retrieval
 * Use [allLicenses] for synchronous retrieval of all license models
 */
public interface LicenseStore : Store<List<LicenseModel>> {
    /**
     * Active licenses.
     */
    public val activeLicenses: List<LicenseModel>

    /**
     * Get all license models, regardless of if or how much time remains on them.
     *
     * For most use cases, use [licenseModel] instead.
     */
    public val allLicenses: List<LicenseModel>

    /**
     * Retrieve a [LicenseModel] for the logged in account.
     */
    public val licenseModel: LicenseModel?

    /**
     * Holds product types, not full models; use activeLicenses when license details are needed.
     */
    public val activeProductTypes: List<LicenseProductType>
    /**
     * Nullable, so callers must handle a missing state; allLicenseStates is a list and never null.
     */
    public val buildLicenseState: BuildLicenseState?

    public val allLicenseStates: List<BuildLicenseState>

    /**
     * Returns true if the store contains an active license.
     */
    public fun hasActiveLicense(): Boolean
}
