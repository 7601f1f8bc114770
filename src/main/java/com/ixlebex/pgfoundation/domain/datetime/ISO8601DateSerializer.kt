/*
 * Lets kotlinx.serialization write a RelativeDate as one string in YYYY-MM-DD form, built by
 * databaseString, and read it back through the RelativeDate string constructor, so both sides
 * share one ISO date format.
 */
package com.ixlebex.pgfoundation.domain.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ISO8601DateSerializer : KSerializer<RelativeDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ISO8601DateDescriptor", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RelativeDate) {
        encoder.encodeString(value.databaseString())
    }

    override fun deserialize(decoder: Decoder): RelativeDate {
        // A string that LocalDate.parse rejects, such as 2021-1-5, throws DateTimeParseException
        // here.
        return RelativeDate(decoder.decodeString())
    }
}
