/*
 * Converts an optional MetaJson so that null is written as an empty JSON object and an empty
 * object is read back as null. Non-null values are written straight through the MetaJson
 * serializer. Reading always decodes a JsonObject first and only converts it with PG_JSON when it
 * has at least one key.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * Serializes a null [MetaJson] as an empty JSON object and reads an empty JSON object back as null.
 */
internal class NullableMetaJsonSerializer : KSerializer<MetaJson?> {

  private val standardSerializer = MetaJson.serializer()
  private val delegateSerializer = JsonObject.serializer()

  override val descriptor: SerialDescriptor = SerialDescriptor(
      "NullableMetaJson",
      standardSerializer.nullable.descriptor
  )

  override fun serialize(
    encoder: Encoder,
    value: MetaJson?
  ) {
    if (value == null) {
      delegateSerializer.serialize(encoder = encoder, value = JsonObject(mapOf()))
    } else {
      standardSerializer.serialize(encoder = encoder, value = value)
    }
  }

  override fun deserialize(decoder: Decoder): MetaJson? {
    // This step requires a JSON decoder and an object value in the input.
    val obj: JsonObject = decoder.decodeSerializableValue(delegateSerializer)

    // For example, {} gives null.
    return if (obj.isEmpty()) {
      null
    } else {
      PG_JSON.decodeFromJsonElement(MetaJson.serializer(), obj)
    }
  }
}
