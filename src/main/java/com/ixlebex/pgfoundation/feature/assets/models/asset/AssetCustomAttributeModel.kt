/*
 * Describes one custom attribute by a required uid: its name and display name, description, data
 * type, enum values kept as a single string, default value, maximum length on ingress and required
 * flag, plus audit timestamps, actors and a version.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid is required and the other fifteen fields default to null, so null here means the value
 * was not supplied.
 */
data class AssetCustomAttributeModel(
    val uid: AssetCustomAttributeUid,
    val displayName: String? = null,
    val description: String? = null,
    val maxLengthOnIngress: Long? = null,
    val defaultValue: String? = null,
    val dataType: String? = null,
    val enumValues: String? = null,
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null,
    val version: Long? = null,
    val name: String? = null,
    val isRequired: Boolean? = null,
)
