package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An object representing a relationship between an annotation, such as a `PgBubble` or `PgShape`,
 * and another object.
 * For example, if set on a `PgBubble` object it can describe the bubble's relationship to an rfi.
 * @property uid Database ID of this PgbsLink.
 * @property destinationId ID of linked destination object. This ID is specific to the object type.
 * @property type Type of relationship with linked object. This information is specific to the object type
 * @property createdAt Unix timestamp of when link was created. Not serialized.
 * @property createdBy database ID of the user who create the link if it is known.
 */
@Serializable
data class PgbsLink(
    val uid: String,
    @SerialName("destination_id")
    val destinationId: String,
    val type: PgbsLinkType,
    @Transient
    val createdAt: Timestamp? = null,
    @SerialName("created_by")
    val createdBy: String? = null
) {
    /**
     * Create a [PgbsLink] from a unix timestamp denoting the date and time the link was created.
     * This is a convenience constructor
     * @param createdAt Unix timestamp for the creation of the [PgbsLink]
     */
    constructor(uid: String, destinationId: String, type: PgbsLinkType, createdAt: Number, createdBy: String? = null) : this(
        uid = uid,
        destinationId = destinationId,
        type = type,
        createdAt = Timestamp(createdAt.toLong()),
        createdBy = createdBy
    )

    /**
     * Create a [PgbsLink] from a unix timestamp given as a double; the fraction is dropped.
     * @param createdAt Unix timestamp for the creation of the [PgbsLink]
     */
    constructor(uid: String, destinationId: String, type: PgbsLinkType, createdAt: Double, createdBy: String? = null) : this(
        uid = uid,
        destinationId = destinationId,
        type = type,
        createdAt = Timestamp(createdAt.toLong()),
        createdBy = createdBy
    )

    companion object {
        /**
         * Comperator to be used if comparing or sorting a lists of pgbs links.
         * Objects are sorted into the following order:
         * Relationships of [PgbsLinkType.RFI] come first, followed by all other types sorted on most recently
         * created to least recently created. if both [createdAt] are null links are sorted based on type value
         */
        val comparator: Comparator<PgbsLink> = Comparator { a: PgbsLink, b: PgbsLink ->
            when {
                // Two RFI links pass both of these branches and are then ordered by the date rules
                // below, like any other pair.
                a.type == PgbsLinkType.RFI && b.type != PgbsLinkType.RFI -> {
                    -1
                }
                b.type == PgbsLinkType.RFI && a.type != PgbsLinkType.RFI -> {
                    1
                }
                // createdAt is @Transient, so links read from serialized data come back with null
                // dates. When both are null, ordering falls back to the type string
                // alphabetically, e.g. "asset" before "photo". If only one is null it counts as
                // 0L, so the undated link sorts after any dated one.
                a.createdAt == null && b.createdAt == null -> {
                    a.type.value.compareTo(b.type.value)
                }
                else -> {
                    (b.createdAt?.value ?: 0L).compareTo(a.createdAt?.value ?: 0L)
                }
            }
        }
    }
}
