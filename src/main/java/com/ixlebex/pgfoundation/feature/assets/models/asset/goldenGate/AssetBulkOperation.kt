/*
 * Models one pending change to a single asset, each with description text: an edited field value,
 * a list of reference targets, or one reference target to remove. The two reference variants also
 * carry the Forge API environment they belong to.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

/**
 * Each subclass overrides description and assetUid and passes the same values to this constructor,
 * so reads through the base type return the subclass values.
 */
sealed class AssetBulkOperation(open val description: String, open val assetUid: AssetUid) {

    data class AssetEditableOperation(
        override val description: String,
        val updatedField: AssetFieldValue,
        override val assetUid: AssetUid
    ) : AssetBulkOperation(description, assetUid)

    data class AssetReferenceOperation(
        override val description: String,
        val targets: List<RelationshipEntityModel>,
        override val assetUid: AssetUid,
        val forge: ForgeAPIEnvironment
    ) : AssetBulkOperation(description, assetUid)

    data class AssetRemoveReferenceOperation(
        override val description: String,
        val target: RelationshipEntityModel,
        override val assetUid: AssetUid,
        val forge: ForgeAPIEnvironment
    ) : AssetBulkOperation(description, assetUid)
}
