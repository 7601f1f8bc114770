/*
 * Declares read access to package associations: one query listing every association and one query
 * looking up a single association by its uid, returned as ListQuery and OneQuery of
 * PackageAssociationModel.
 */
package com.ixlebex.pgfoundation.feature.packages.repositories

import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.packages.models.PackageAssociationModel

public interface PackageAssociationRepository {

    /**
     * Returns a [ListQuery] of [PackageAssociationModel]s.
     */
    public fun all(): ListQuery<PackageAssociationModel>

    /**
     * Returns a [OneQuery] of [PackageAssociationModel].
     */
    public fun getPackageAssociationByUid(uid: PackageAssociationUid): OneQuery<PackageAssociationModel>

}
