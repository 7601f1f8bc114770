package com.ixlebex.android.io.json.fieldreports.pgf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Sample JSON:
 * <pre>
 * {
 * "value":"Sample Label",
 * "select_value":"12345"
 * }
 * </pre>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PresetJson(

        @JsonProperty(value = "value")
        val shortLabel: String? = null,

        @JsonProperty(value = "select_value")
        val selectValue: Any? = null

)
