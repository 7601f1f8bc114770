/*
 * Bundles a field report's type, instance and project identifiers with its list of references, and
 * turns the bundle into JSON and back through a shared Jackson ObjectMapper; unknown properties
 * are ignored when reading.
 */
package com.ixlebex.android.dmodel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.io.json.fieldreports.FieldReportReferenceJson
import java.io.IOException

@JsonIgnoreProperties(ignoreUnknown = true)
data class FieldReportReferencesBundle
(
    @JsonProperty("typeUid")
    val typeUid: String,

    @JsonProperty("instanceUid")
    val instanceUid: String,

    @JsonProperty("projectUid")
    val projectUid: String,

    @JsonProperty("references")
    val references: List<FieldReportReferenceJson>
)
{
    @Throws(JsonProcessingException::class)
    fun toJSON(): String {
        return objectMapper.writeValueAsString(this)
    }

    companion object {
        /**
         * One mapper with default settings serves both toJSON and fromJSON.
         */
        private val objectMapper = ObjectMapper()

        @JvmStatic
        @Throws(IOException::class)
        fun fromJSON(json: String): FieldReportReferencesBundle {
            return objectMapper.readValue(json, FieldReportReferencesBundle::class.java)
        }
    }
}
