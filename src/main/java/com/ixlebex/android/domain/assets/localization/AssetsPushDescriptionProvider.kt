/*
 * Declares builders that return String descriptions of asset operations: create, duplicate,
 * single-field update, custom-attribute update, adding and removing references, and per-asset bulk
 * edits.
 */
package com.ixlebex.android.domain.assets.localization

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.utils.ObjectType
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField

interface AssetsPushDescriptionProvider {

    fun getCreateOperation(assetName: String): String

    fun getDuplicateOperation(assetName: String): String

    fun getUpdateOperation(field: AssetDetailsField, assetName: String): String

    fun getCustomAttributeUpdateOperation(caCount: Int, assetName: String): String

    /**
     * Adding takes a ReferenceType and a count, while the two remove methods take an ObjectType
     * and one reference uid.
     */
    fun getAddReferencesOperation(
        referrerType: ReferenceType,
        referrerUid: String,
        referenceCount: Int,
        assetUid: String
    ): String

    fun getRemoveReferencesOperation(
        referrerType: ObjectType,
        referrerUid: String,
        referenceUid: String
    ): String

    fun getRemoveSystemReferencesOperation(
        referrerType: ObjectType,
        referrerUid: String,
        referenceUid: String
    ): String

    /**
     * Describes one asset's part in a bulk edit, using the list of fields that changed.
     */
    fun getBulkEditOperationPerAsset(fieldsModified: List<AssetDetailsField>, assetName: String): String
}
