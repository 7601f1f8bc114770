/*
 * Converts an asset custom attribute wire record into the AssetCustomAttribute entity.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.GGAssetCustomAttributeJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.encodeToString

/**
 * Every field is copied directly except valuesJson. It is serialized to a string through the
 * goldenGate encodeToString extension. A null valuesJson stays null rather than being encoded.
 */
fun GGAssetCustomAttributeJson.convertToAssetCustomAttribute() = AssetCustomAttribute(
    uid = uid,
    displayName = displayName,
    description = description,
    maxLengthOnIngress = maxLengthOnIngress,
    defaultValue = defaultValue,
    dataType = dataType,
    enumValues = enumValues,
    createdAt = createdAt,
    createdBy = createdBy,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    deletedAt = deletedAt,
    deletedBy = deletedBy,
    version = version,
    name = name,
    isRequired = isRequired,
    valuesJson = valuesJson?.let { it.encodeToString() }
)
