/*
 * Serves license lookups from a ListStore seeded with all licenses from the repository, computing
 * each answer from the current list on every read instead of caching it. States come from
 * toLicenseState(), and a license counts as active when its state is Active or Expiring.
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import com.ixlebex.pgfoundation.domain_internal.ListStore
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.LicenseRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.toLicenseState
import com.ixlebex.pgfoundation.models.license.LicenseModel
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import kotlinx.coroutines.CoroutineDispatcher

internal class LicenseStoreImpl(
    licenseRepository: LicenseRepositoryImpl,
    ioDispatcher: CoroutineDispatcher
) : ListStore<LicenseModel>(
    licenseRepository.getAllLicenses(),
    ioDispatcher
), LicenseStore {

    // Null unless there is exactly one BUILD license.
    override val licenseModel: LicenseModel?
        get() = get().singleOrNull { it.productType == LicenseProductType.BUILD }

    override val buildLicenseState: BuildLicenseState?
        get() = licenseModel?.toLicenseState()

    /**
     * toList() returns a new list, so callers cannot change the stored list through it.
     */
    override val allLicenses: List<LicenseModel>
        get() = get().toList()

    override val allLicenseStates: List<BuildLicenseState>
        get() = get().map { it.toLicenseState() }

    /**
     * Expiring licenses still count as active, so a license close to its end stays in this list.
     */
    override val activeLicenses: List<LicenseModel>
        get() = allLicenses.filter { license ->
            when (val state = license.toLicenseState()) {
                is BuildLicenseState.Active,
                is BuildLicenseState.Expiring -> true
                else -> false
            }
        }

    /**
     * Same Active-or-Expiring rule as activeLicenses, applied to every license rather than only
     * BUILD ones.
     */
    override fun hasActiveLicense(): Boolean = allLicenseStates.any { state ->
        when (state) {
            is BuildLicenseState.Active,
            is BuildLicenseState.Expiring -> true

            else -> false
        }
    }

    /**
     * One entry per active license, so the same product type can appear more than once.
     */
    override val activeProductTypes: List<LicenseProductType>
        get() = activeLicenses.map { it.productType }
}
