/*
 * Holds one result row with a nullable lineageUrn string, compared by value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

public data class SelectRfiHiddenFileUrnsWithBlobs(
  public val lineageUrn: String?,
)
