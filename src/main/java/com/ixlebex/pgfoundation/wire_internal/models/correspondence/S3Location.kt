/*
 * Names one stored object by its bucket and object key, serializable with kotlinx.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import kotlinx.serialization.Serializable

@Serializable
public data class S3Location(
  public val bucket: String,
  public val objectKey: String,
)
