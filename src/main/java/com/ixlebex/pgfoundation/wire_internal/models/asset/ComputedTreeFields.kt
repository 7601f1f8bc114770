package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.Serializable

/**
 * @property isRoot Derived data. Indicates if this asset is a root container.
 */
@Serializable
data class ComputedTreeFields(
  @Serializable(with = SqlBooleanSerializer::class) val isRoot: Boolean
)
