/*
 * Jackson model of a project's custom id, postal address and coordinates, with every value
 * nullable.
 */
package com.ixlebex.android.io.json.project

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Snake-case naming maps postalCode to postal_code, while custom_id, lng and lat are named
 * explicitly. Names like street_1 have no capitals, so they are read as written. Keys that are not
 * listed are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy::class)
data class ProjectProfileJson(
        @field:JsonProperty("custom_id")
        val customId: String?,
        @field:JsonProperty
        val region: String?,
        @field:JsonProperty
        val city: String?,
        @field:JsonProperty
        val country: String?,
        @field:JsonProperty
        val postalCode: String?,
        @field:JsonProperty
        val street_1: String?,
        @field:JsonProperty
        val street_2: String?,
        @field:JsonProperty("lng")
        val longitude: Double?,
        @field:JsonProperty("lat")
        val latitude: Double?
)
