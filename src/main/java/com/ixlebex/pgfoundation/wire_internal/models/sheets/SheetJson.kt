/*
 * Describes a sheet record as exchanged in JSON through kotlinx.serialization, with several
 * properties renamed from their wire keys and both timestamps going through the ISO 8601
 * serializer. The companion derives a discipline key and a sort key from a sheet's tags in two
 * lookups: tag to key, then key to sort key.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties that default to null may be left out of the JSON. Nullable ones without a default,
 * such as title, paperSize and disciplineDesignator, still need their key under default Json
 * settings.
 */
@Serializable
data class SheetJson(

    @SerialName("id")
    val uid: SheetUid,

    val name: String,

    @SerialName("natSortName")
    val naturalSortName: String,

    val title: String?,

    val tags: List<String>,

    val isCurrent: Boolean,

    @SerialName("bubbleUrn")
    val thumbnailUrn: URN,

    @SerialName("bubbleLargeThumbnailSize")
    val thumbnailSize: Size,

    @SerialName("bubblePugUrn")
    val pugUrn: URN,

    @SerialName("bubblePugSize")
    val pugSize: Size,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,

    val createdBy: String? = null,

    val createdByName: String? = null,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,

    val updatedBy: String? = null,

    val updatedByName: String? = null,

    val versionSet: VersionSetIdObject,

    @SerialName("historyId")
    val sheetHistoryUid: SheetHistoryUid,

    @SerialName("paperSize")
    val paperSizeInInches: Size?,

    val uploadFileName: String,

    @SerialName("storageUrn")
    val pdfUrn: URN,

    @SerialName("collectionId")
    val sheetCollectionUid: SheetCollectionUid? = null,

    val disciplineDesignator: String?

) {

    companion object {

        // Returns the AIA discipline key and its sort key for the first tag that names a known discipline.
        fun aiaKeyAndSortKey(tags: List<String>): Pair<String?, String?> {
            // Every table tag is lowercase, so this makes matching case-insensitive: "Survey /
            // Mapping" still matches.
            val tagsNormalized = tags.map { it.lowercase() }

            // Tag order decides, not sort order. For ["Structural", "Civil"] the result is ("S",
            // "H"), even though civil's "F" sorts earlier.
            for (tag in tagsNormalized) {

                val aiaKey = TAG_TO_AIA_KEY.find { it.first == tag }?.second

                if (aiaKey != null) {
                    // getValue throws if the key is absent, so every value added to TAG_TO_AIA_KEY
                    // needs an entry here. All 22 current values have one.
                    val sortKey = AIA_SORT_KEYS.getValue(aiaKey)
                    return Pair(aiaKey, sortKey)
                }
            }

            // Reached for an empty list or when no tag matches.
            return Pair(null, null)
        }

        private val TAG_TO_AIA_KEY = listOf(

            "cover sheet" to " ",

            "general" to "G",

            "hazardous materials" to "H",

            "survey / mapping" to "V",

            "geotechnical" to "B",

            "civil" to "C",

            "landscape" to "L",

            "structural" to "S",

            "architectural" to "A",

            "interiors" to "I",

            "equipment" to "Q",

            "fire protection" to "F",

            "plumbing" to "P",

            "process" to "D",

            "mechanical" to "M",

            "electrical" to "E",

            "distributed energy" to "W",

            "telecommunications" to "T",

            "resource" to "R",

            "other disciplines" to "X",

            "shop drawings" to "Z",

            "operations" to "O"
        )

        /**
         * Sort letters run from A to V in the order of TAG_TO_AIA_KEY, so sorting by them follows
         * that list rather than the key letters. Architectural "A" gets "I" and falls after
         * structural "S", which gets "H".
         */
        private val AIA_SORT_KEYS = mapOf(

            " " to "A",

            "G" to "B",

            "H" to "C",

            "V" to "D",

            "B" to "E",

            "C" to "F",

            "L" to "G",

            "S" to "H",

            "A" to "I",

            "I" to "J",

            "Q" to "K",

            "F" to "L",

            "P" to "M",

            "D" to "N",

            "M" to "O",

            "E" to "P",

            "W" to "Q",

            "T" to "R",

            "R" to "S",

            "X" to "T",

            "Z" to "U",

            "O" to "V"
        )
    }

    /**
     * Matches a nested JSON object whose "id" field holds the version set id as a plain string.
     */
    @Serializable
    data class VersionSetIdObject(
        @SerialName("id")
        val uid: String
    )

}
