/*
 * Declares read access to packages: one query listing every PackageModel and one query selecting a
 * single PackageModel by PackageUid, returned as ListQuery and OneQuery wrappers.
 */
package com.ixlebex.pgfoundation.feature.packages.repositories

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.packages.models.PackageModel

public interface PackageRepository {

    /**
     * Returns a [ListQuery] of [PackageModel]s.
     */
    public fun all(): ListQuery<PackageModel>

    /**
     * Returns a [OneQuery] of [PackageModel].
     */
    public fun getPackageByUid(uid: PackageUid): OneQuery<PackageModel>

}
