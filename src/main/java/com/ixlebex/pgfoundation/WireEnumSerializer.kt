/*
 * Reads and writes a WireEnum as one string; known values use the enum's own serializer and
 * Unknown writes its raw string back, so unrecognised names survive a round trip.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class WireEnumSerializer<T : Enum<T>>(
  private val dataSerializer: KSerializer<T>
) : KSerializer<WireEnum<T>> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
    "EncodableEnumSerializer",
    PrimitiveKind.STRING
  )

  override fun serialize(encoder: Encoder, value: WireEnum<T>) {
    when (value) {
      is WireEnum.Unknown<T> -> encoder.encodeString(value.raw)
      is WireEnum.Value<T> -> dataSerializer.serialize(encoder, value.enum)
    }
  }

  override fun deserialize(decoder: Decoder): WireEnum<T> {
    val raw = decoder.decodeString()
    return runCatching {
      // Quoting raw forms a JSON string literal so the enum's serializer decides the match; any
      // failure, e.g. BETA for an enum with only ALPHA, yields Unknown("BETA").
      val decoded = PG_JSON.decodeFromString(dataSerializer, "\"$raw\"")

      WireEnum.Value(decoded)
    }.getOrElse {
      WireEnum.Unknown(raw)
    }
  }
}
