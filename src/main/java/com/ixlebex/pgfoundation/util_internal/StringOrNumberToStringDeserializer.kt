/*
 * Decodes a JSON field to String whether the payload holds a string or a bare number. It rewrites
 * the element before the standard String serializer sees it. Only decoding is transformed, so
 * encoding writes the String out as an ordinary JSON string.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.serializer

/**
 * Accepts plain Json Numbers as well as Json Strings, turning e.g.
 * `50.123` (without escaped quotes) into `"50.123"`.
 */
object StringOrNumberToStringDeserializer :
    JsonTransformingSerializer<String>(serializer<String>()) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringOrNumberToStringDeserializer", PrimitiveKind.STRING)

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // An object or array fails this cast with ClassCastException, so only primitives are
        // accepted.
        element as JsonPrimitive
        return if (element.isString) {
            element
        } else {
            // content is the literal text, so 50.123 becomes "50.123" and true becomes "true". A
            // JSON null passes the cast too and becomes the string "null".
            JsonPrimitive(element.content)
        }
    }
}
