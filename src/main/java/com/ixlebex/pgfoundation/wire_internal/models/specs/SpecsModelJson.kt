/*
 * Wraps one VersionSetJson under the JSON key "versionSetModel", which comes from the property
 * name.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.Serializable

@Serializable
data class SpecsModelJson(
    val versionSetModel: VersionSetJson
)
