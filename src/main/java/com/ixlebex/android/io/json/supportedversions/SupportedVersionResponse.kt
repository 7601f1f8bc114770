/*
 * Holds the minimum Android version the server reports, read from the min_android field.
 */
package com.ixlebex.android.io.json.supportedversions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra fields in the response are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SupportedVersionResponse(
        @JsonProperty("min_android") val minAndroid: String
)
