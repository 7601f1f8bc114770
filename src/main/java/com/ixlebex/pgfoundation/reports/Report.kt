/*
 * Declares the serializable data shapes for report requests and results: option blocks for
 * customization and filtering, plus the fixed format, service, status and template codes. Options
 * nests CustomOptions, which carries Customizations and a Parameters wrapper around a single
 * Filters value.
 */
package com.ixlebex.pgfoundation.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface Report {
    /**
     * Both fields default to null, so a JSON object lacking either key still decodes; the JSON key
     * "filter" is singular but holds a list.
     */
    @Serializable
    data class Options(
        val custom: CustomOptions? = null,
        @SerialName("filter") val filters: List<Filters>? = null
    ) {
    }

    @Serializable
    data class CustomOptions(
        val customizations: Customizations,
        val parameters: Parameters,
        @SerialName("utc_offset") val utcOffset: Long,
        val title: String,
        val description: String
    )

    @Serializable
    data class Customizations(
        @SerialName("photos_per_row") val photosPerRow: Int,
        @SerialName("page_size") val pageSize: String,
        @SerialName("inc_photo_title") val includeTitle: Boolean,
        @SerialName("inc_photo_added_on") val includeAddedOn: Boolean,
        @SerialName("inc_photo_added_by") val includeAddedBy: Boolean,
        @SerialName("inc_photo_GPS_loc") val includeLocation: Boolean
    )

    @Serializable
    data class Parameters(
        val filters: Filters
    )

    @Serializable
    enum class ReportFormat {
        @SerialName("pdf") PDF
    }

    @Serializable
    enum class ReportService {
        /**
         * SVN travels as "sitevision" on the wire.
         */
        @SerialName("sitevision") SVN,
        @SerialName("forms") FORMS
    }

    @Serializable
    enum class ReportStatus {
        @SerialName("pending") PENDING,
        @SerialName("complete") COMPLETE,
        @SerialName("error") ERROR
    }

    @Serializable
    enum class ReportTemplate {
        @SerialName("photos") PHOTOS,
        @SerialName("photosv1") PHOTOSV1,
        @SerialName("detail") DETAIL
    }

    /**
     * Every field is nullable with a null default, so an empty JSON object decodes to a Filters
     * with nothing set.
     */
    @Serializable
    data class Filters(
        @SerialName("photo_uids") val photoUids: List<String>? = null,
        val field: String? = null,
        val value: String? = null
    ) {
        /**
         * The constant "uids" differs from "photo_uids", the serial name of photoUids.
         */
        companion object Fields {
            const val UIDS = "uids"
        }
    }
}
