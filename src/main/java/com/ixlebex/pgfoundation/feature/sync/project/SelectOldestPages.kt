/*
 * Result row holding a blob name and its optional previous payload.
 */
package com.ixlebex.pgfoundation.feature.sync.project

data class SelectOldestPages(
    val blobName: String,
    val prevPayload: String?
)
