package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.assets.SharedCAValuesData
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

/**
 * Read side of bulk editing over a selection of assets. The getShared* methods take the whole
 * selection because a value counts as shared only after every selected asset is compared. Their
 * results are nullable, so callers must handle null. getSharedReferences differs: it takes
 * relationship entity uids plus a domain and returns a plain list, not a query.
 * getAssetsWithStatus puts the asset first and its initial status second in each pair. Both
 * elements are non-null, so an asset without a status cannot appear with an empty status.
 * performBulkModification applies the given operations and returns a list of operations. Its
 * descriptionProvider receives the edited fields and the asset's old id and gives the operation's
 * description.
 */
interface AssetBulkRepository {
    /**
     * Returns the status step sets for the given step set uids.
     */
    fun getStatusStepSets(
        stepSetUids: List<AssetStatusStepSetUid>,
    ): ListQuery<CompleteAssetStatusSet>

    /**
     * This query returns the list of Asset status'. It is filtered by a list of AssetStatusUids
     * that are passed in.
     *
     * @param statusUids AssetStatusUid.
     *
     * @return ListQuery<GGAssetStatusModel>
     */
    fun getAssetStatusList(
        statusUids: List<AssetStatusUid>,
    ): ListQuery<GGAssetStatusModel>

    /**
     * Verifies that a particular status ID is valid to apply to an Asset in a Category.
     *
     * @return true if the status can validly be applied to an Asset in the given category set
     */
    fun isValidStatus(
        categoryStatusSet: AssetStatusStepSetUid,
        statusId: AssetStatusUid
    ): Boolean

    /**
     * This query returns a list of assets & statuses and not all assets have a status
     *
     * @param assetUids Asset Uids
     *
     * @return ListQuery<Pair<GGAssetListModel, GGAssetStatusModel>>
     */
    fun getAssetsWithStatus(assetUids: List<AssetUid>): ListQuery<Pair<GGAssetListModel, GGAssetStatusModel>>

    /**
     * Returns a list of Custom Attribute uids & values that are shared amongst the list of Assets
     */
    fun getSharedCustomAttributes(bulkAssetsList: List<AssetUid>): SharedCAValuesData

    /**
     * Returns the model differences in Location between the given assets
     *
     * @param bulkAssetsList The list of ALL selected Assets to check the shared values
     */
    fun getSharedLocation(
        bulkAssetsList: List<AssetUid>,
    ): SharedBulkValueResponse<GGLocationModel>

    /**
     * Returns the relationship entities associated with the given entity uids in the given domain
     */
    fun getSharedReferences(
        bulkAssetsList: List<RelationshipEntityUid>,
        domain: RelationshipDomain,
    ): List<RelationshipEntityModel>

    /**
     * Returns the basic model differences in Description between the given assets
     *
     * @param bulkAssetsList The list of ALL selected Assets to check the shared values
     */
    fun getSharedDescription(
        bulkAssetsList: List<AssetUid>,
    ): SharedBulkValueResponse<String>

    /**
     * Returns the List model differences in Category between the given assets
     *
     * @param bulkAssetsList The list of ALL selected Assets to check the shared values
     */
    fun getSharedCategory(
        bulkAssetsList: List<AssetUid>,
    ): SharedBulkValueResponse<GGAssetCategoryModel>

    /**
     * Returns the basic model differences in Status between the given assets
     *
     * @param bulkAssetsList The list of ALL selected Assets to check the shared values
     */
    fun getSharedStatus(
        bulkAssetsList: List<AssetUid>,
    ): SharedBulkValueResponse<GGAssetStatusModel>

    fun performBulkModification(
        operations: List<AssetBulkOperation>,
        descriptionProvider: (
            editedFields: List<AssetDetailsField>,
            oldAssetId: String,
        ) -> String,
    ): List<AssetBulkOperation>
}
