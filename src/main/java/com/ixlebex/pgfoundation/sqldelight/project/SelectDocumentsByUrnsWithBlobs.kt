/*
 * Record holding one nullable lineage URN, kept as plain String.
 */
package com.ixlebex.pgfoundation.sqldelight.project

data class SelectDocumentsByUrnsWithBlobs(
    val lineageUrn: String?,
)
