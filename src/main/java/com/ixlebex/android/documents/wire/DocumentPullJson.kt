/*
 * Maps a pulled document record from JSON. Snake_case keys are read into camelCase properties, so
 * created_at fills createdAt, and unknown keys are skipped.
 */
package com.ixlebex.android.documents.wire

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import java.time.Instant

/**
 * Only parentUid and path accept null; every other property is non-null and has no default value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class DocumentPullJson(
    val uid: String,
    val parentUid: String?,
    val path: String?,
    val updatedBy: String,
    val createdBy: String,
    val seq: Int,
    val projectUid: String,
    val fileType: String,
    val type: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val namespace: String,
    val name: String,
    val srcName: String,
    val versions: List<DocumentVersionJson>
)
