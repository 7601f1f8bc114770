/*
 * Converts an AnnotationSet to and from a JSON object with two keys: annotations, a string-keyed
 * map whose values go through PgbsAnnotationSerializer, and order, a list of strings. Both
 * directions work only with JSON encoders and decoders. deserialize reads the whole input as a
 * tree and decodes each key on its own, while serialize builds the tree with DEFAULT_JSON_CONFIG
 * and writes it in one step.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object AnnotationSetSerializer : KSerializer<AnnotationSet> {
    const val ANNOTATIONS = "annotations"
    const val ORDER = "order"

    /**
     * The descriptor names the two keys for format metadata, but the reading and writing below go
     * through JSON trees instead of this descriptor.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AnnotationSet") {
        element<Map<String, PgbsAnnotation>>(ANNOTATIONS)
        element<List<String>>(ORDER)
    }

    override fun deserialize(decoder: Decoder): AnnotationSet {
        // Any non-JSON decoder fails here with IllegalArgumentException, and the cast below fails
        // if the input is not a JSON object.
        require(decoder is JsonDecoder)

        val jsonObject = decoder.decodeJsonElement() as JsonObject
        // getValue throws if a key is absent, so input must contain both annotations and order.
        val annotations = decoder.json.decodeFromJsonElement(
            MapSerializer(String.serializer(), PgbsAnnotationSerializer),
            jsonObject.getValue(ANNOTATIONS)
        )
        val order = decoder.json.decodeFromJsonElement<List<String>>(
            jsonObject.getValue(ORDER)
        )

        return AnnotationSet(annotations, order)
    }

    override fun serialize(encoder: Encoder, value: AnnotationSet) {
        // A non-JSON encoder fails at the cast after this block, after the tree has already been
        // built.
        val jsonObject = buildJsonObject {
            put(
                ANNOTATIONS,
                DEFAULT_JSON_CONFIG.encodeToJsonElement(
                    MapSerializer(String.serializer(), PgbsAnnotationSerializer),
                    value.annotations
                )
            )
            put(ORDER, DEFAULT_JSON_CONFIG.encodeToJsonElement(ListSerializer(String.serializer()), value.order))
        }
        (encoder as JsonEncoder).encodeJsonElement(jsonObject)
    }
}
