/*
 * Describes one sheet record from a sync pull as Jackson reads it: JSON keys are snake_case and
 * unknown keys are skipped. Only uid and project are typed non-null, and every other field may be
 * absent. Image links sit in the nested Urls object.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import java.time.Instant

/**
 * The naming strategy maps each camelCase property to a snake_case key, so versionSetUid is read
 * from "version_set_uid" and createdAt from "created_at".
 */
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
@JsonIgnoreProperties(ignoreUnknown = true)
data class SheetPullJson(
    val uid: String,
    val project: String,
    val historySetUid: String?,
    val versionSetUid: String?,
    val name: String?,
    val description: String?,
    val versionName: String?,
    val width: Int?,
    val height: Int?,
    val createdAt: Instant?,
    val updatedOn: Instant?,
    val attachments: List<String>?,
    val tags: List<String>?,
    val urls: Urls?,
    val isCurrent: Boolean?
) {
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Urls(
        val largeThumb: String,
        val thumb: String,
        val pug: String
    )
}
