/*
 * Holds one project event read from JSON, with its identifiers, type, version, creator, timestamp
 * and nested event data.
 */
package com.ixlebex.android.parsers.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import com.ixlebex.android.io.json.projectevents.ProjectEventDataJson
import java.time.Instant

/**
 * Snake-case naming maps keys such as project_uid to projectUid, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy::class)
data class EventJson(
    @JsonProperty val projectUid: String,
    @JsonProperty val uid: String,
    @JsonProperty val eventType: String,
    @JsonProperty val projectVersion: Int = 0,
    @JsonProperty val createdById: String?,
    @JsonProperty val createdAt: Instant,
    @JsonProperty val eventData: ProjectEventDataJson
)
