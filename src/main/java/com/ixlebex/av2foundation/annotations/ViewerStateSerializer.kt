package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer for a viewerState value, which can be either an encoded string or an object.
 * This Serializer parses the value either as a string primitive or a json object.
 */
public object ViewerStateSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ViewerStateSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String? {
        // Works only with a JSON decoder; the cast throws otherwise. An object becomes its JSON
        // text, and a primitive becomes its unquoted content.
        return when (val element = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonObject -> element.toString()
            else -> element.jsonPrimitive.content
        }
    }

    override fun serialize(encoder: Encoder, value: String?) {
        // Null is written as an empty string. Objects that were read in are written back out as
        // strings, not objects.
        encoder.encodeString(value.orEmpty())
    }
}
