/*
 * Holds one result row with a single nullable uid string, compared by value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

public data class SelectRelationshipUidsWithBlobs(
  public val uid: String?,
)
