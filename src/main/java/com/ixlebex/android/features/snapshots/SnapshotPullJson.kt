/*
 * Describes one snapshot record as read from JSON, with a nested object holding its three URLs;
 * both classes use the same Jackson settings so snake_case JSON keys map onto the camelCase
 * properties.
 */
package com.ixlebex.android.features.snapshots

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Unknown JSON properties are skipped rather than failing parsing, and snake_case naming maps e.g.
 * project_uid to projectUid and user_created_at to userCreatedAt.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class SnapshotPullJson(
        val uid: String,
        val projectUid: String,
        val sheetUid: String,
        val title: String,
        val createdAt: Long,
        val updatedAt: Long,
        val userCreatedAt: Long,
        val updatedBy: String,
        val viewport: List<Double>,
        val status: String,
        val size: Long,
        val id: String,
        val userOid: String,
        val urls: Urls) {

    /**
     * The nested class repeats both annotations because Jackson applies them per class, so the
     * outer settings do not carry over to the URLs object.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
    data class Urls(
            val snapshot: String,
            val thumbnail: String,
            val file: String
    )
}
