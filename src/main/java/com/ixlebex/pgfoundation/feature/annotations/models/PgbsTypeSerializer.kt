/*
 * Maps PgbsType to and from a single JSON string holding the type's value. Encoding writes value
 * directly, and decoding trims the input and matches it against each known constant's value. An
 * empty string fails, and any other unmatched string becomes UNKNOWN, so unfamiliar types from the
 * wire still decode.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PgbsType.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PgbsTypeSerializer : KSerializer<PgbsType> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("PgbsTypeSerializer", PrimitiveKind.STRING)

    /**
     * Writes the same value string that deserialize compares against, so an encoded known type
     * decodes back to itself.
     */
    override fun serialize(encoder: Encoder, value: PgbsType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): PgbsType {
        // Trimming lets a value padded with spaces still match its constant, and it makes a
        // whitespace-only string count as empty.
        val string = decoder.decodeString().trim()
        return when (string) {
            ARROW.value -> ARROW
            BOX_ARROW_TEXT.value -> BOX_ARROW_TEXT
            CLOUD.value -> CLOUD
            CALIBRATION.value -> CALIBRATION
            ELLIPSE.value -> ELLIPSE
            HIGHLIGHTER.value -> HIGHLIGHTER
            IMAGE.value -> IMAGE
            LINE.value -> LINE
            PEN.value -> PEN
            PHOTO_STAMP.value -> PHOTO_STAMP
            POLYGON.value -> POLYGON
            POLYLINE.value -> POLYLINE
            RECT.value -> RECT
            REVIEW_STAMP.value -> REVIEW_STAMP
            ISSUE_STAMP.value -> ISSUE_STAMP
            TEXT.value -> TEXT
            X.value -> X
            LINE_MEASURE.value -> LINE_MEASURE
            RECT_MEASURE.value -> RECT_MEASURE
            FREEFORM_LINE_MEASURE.value -> FREEFORM_LINE_MEASURE
            POLYGON_AREA_MEASURE.value -> POLYGON_AREA_MEASURE
            POLYLINE_MEASURE.value -> POLYLINE_MEASURE
            FREEFORM_AREA_MEASURE.value -> FREEFORM_AREA_MEASURE
            "" -> throw Exception("PgbsType is missing")
            else -> PgbsType.UNKNOWN
        }
    }
}
