/*
 * Writes booleans as plain booleans but reads either a JSON boolean or an integer, where only 1
 * counts as true.
 */
package com.ixlebex.pgfoundation.domain.utility

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serialize booleans to Int columns in sqlite
 */
internal object SqlBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = Boolean.serializer().descriptor
    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
    override fun deserialize(decoder: Decoder): Boolean {
        // The cast only works with a JSON decoder; any other decoder throws ClassCastException
        // here.
        val jsonPrimitive = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        // Example: true reads as true, 1 as true, and 0 or 2 as false; content that is neither a
        // boolean nor an integer throws from int.
        return jsonPrimitive.booleanOrNull ?: (jsonPrimitive.int == 1)
    }
}
