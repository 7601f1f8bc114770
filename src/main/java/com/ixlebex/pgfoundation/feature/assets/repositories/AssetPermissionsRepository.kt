/*
 * Reads the asset permissions model as a nullable value and offers deleteAll.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel

interface AssetPermissionsRepository {
    fun getPermissions(): GGAssetPermissionsModel?
    fun deleteAll()
}
