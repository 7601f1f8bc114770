/*
 * Maps one version-set record from snake_case JSON (for example publish_date, version_date) onto
 * Kotlin properties through Jackson, building it with the annotated constructor.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import java.time.Instant

/**
 * Extra JSON fields the server adds are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class VersionSetPullJson
@JsonCreator constructor(
        var uid: String,
        var project: String,
        var publishDate: Instant,
        var versionDate: Instant,
        var name: String
)
