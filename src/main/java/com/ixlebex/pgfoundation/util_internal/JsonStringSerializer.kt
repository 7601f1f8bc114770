/*
 * Lets a String property hold raw JSON. Serializing parses the text and embeds it as a JSON
 * element rather than a quoted string, and deserializing renders whatever element is found back
 * into JSON text. It only works with Json encoders and decoders, because the casts throw
 * ClassCastException otherwise.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

internal object JsonStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JsonStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) {
        encoder as JsonEncoder
        // Text that is not valid JSON makes parseToJsonElement throw during serialization.
        encoder.encodeJsonElement(PG_JSON.parseToJsonElement(value))
    }

    override fun deserialize(decoder: Decoder): String {
        decoder as JsonDecoder
        // The element's toString prints compact JSON, so {"a": 1} comes back as {"a":1}.
        return decoder.decodeJsonElement().toString()
    }
}
