/*
 * Holds a project's custom id, postal address parts and map coordinates, all nullable and mapped
 * to JSON fields by Jackson.
 */
package com.ixlebex.android.domain.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ProjectProfile(
    @JvmField @field:JsonProperty("custom_id") val customId: String?,
    @JvmField @field:JsonProperty() val region: String?,
    @JvmField @field:JsonProperty() val city: String?,
    @JvmField @field:JsonProperty() val country: String?,
    @JvmField @field:JsonProperty() val postalCode: String?,
    @JvmField @field:JsonProperty() val street_1: String?,
    @JvmField @field:JsonProperty() val street_2: String?,
    @JvmField @field:JsonProperty() val longitude: Double?,
    @JvmField @field:JsonProperty() val latitude: Double?
)
