/*
 * Converts the JSON wire form of an asset custom attribute into the project AssetCustomAttribute
 * by copying fields by name.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCustomAttributeJson

/**
 * valuesJson is always null on the result, whatever the input holds, while every other field is
 * copied unchanged from the wire object.
 */
fun AssetCustomAttributeJson.convertToAssetCustomAttribute() =
    AssetCustomAttribute(
        uid = this.uid,
        displayName = this.displayName,
        description = this.description,
        maxLengthOnIngress = this.maxLengthOnIngress,
        defaultValue = this.defaultValue,
        dataType = this.dataType,
        enumValues = this.enumValues,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        deletedAt = this.deletedAt,
        deletedBy = this.deletedBy,
        version = this.version,
        name = this.name,
        isRequired = this.isRequired,
        valuesJson = null
    )
