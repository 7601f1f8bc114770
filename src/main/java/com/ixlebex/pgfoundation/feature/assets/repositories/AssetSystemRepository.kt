/*
 * Declares reads, bulk writes and field updates for asset systems. Queries return ListQuery or
 * OneQuery, while getSystemDetails and projectHasSystems return plain values at the call.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem

interface AssetSystemRepository {

    fun allSystems(): ListQuery<AssetSystemModel>
    fun byUid(uid: AssetSystemUid): OneQuery<AssetSystemModel?>
    /**
     * One node entity id can yield several systems, hence the list result.
     */
    fun byNodeEntityId(entityUid: String): ListQuery<AssetSystemModel>
    fun listByUids(uids: List<AssetSystemUid>): ListQuery<GGAssetListModel> // TODO: Rename asset list model to be more generic
    fun getSystemDetails(uid: AssetSystemUid): AssetSystemDetailModel?
    fun isStatusValidForSystem(uid: AssetSystemUid): OneQuery<Boolean?>
    /**
     * Writes take AssetSystem objects while reads return AssetSystemModel.
     */
    fun insertSystems(systems: List<AssetSystem>)
    fun delete(deleted: List<AssetSystemUid>)
    fun deleteAll()
    /**
     * Changes one field of the system with the given uid; the operationDescription string is
     * passed alongside the new value.
     */
    fun updateSystemField(operationDescription: String, updatedField: SystemFieldValue, uid: AssetSystemUid)
    fun projectHasSystems(): Boolean
}
