package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.Serializable

@Serializable
internal data class SpecsModelJson(
    val versionSetModel: VersionSetJson
)
