package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

/**
 * Base class for license sync types to determine the behavior of the sync.
 *
 * Currently, two types are supported:
 *
 * - [ForProject] is used to sync the license for a particular [ProjectUid]
 *
 * - [Global] is used to sync the license for the current account globally
 */
internal sealed class LicenseSyncType {

    /**
     * Project requests also send the project uid as a string. Global requests send only the
     * product name. Both are encoded with PG_JSON.
     */
    fun getRequestBody(productType: LicenseProductType) = if (this is ForProject) {
        PG_JSON.encodeToString(
            CreateLicenseProjectPostJson(
                productKey = productType.productName,
                projectId = this.projectUid.toString(),
            ),
        )
    } else {
        PG_JSON.encodeToString(
            CreateLicenseGlobalPostJson(
                productKey = productType.productName,
            ),
        )
    }

    /**
     * Data class, so two instances for the same uid compare equal.
     */
    data class ForProject(val projectUid: ProjectUid) : LicenseSyncType()

    object Global : LicenseSyncType()
}
