/*
 * Serializes a DbEnum as a plain string. Known cases go through the wrapped enum serializer, and
 * unrecognized strings are kept as Unknown so they are written back unchanged.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnum.Unknown
import com.ixlebex.pgfoundation.domain.utility.DbEnum.Value
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class DbEnumSerializer<T: Enum<T>>(private val dataSerializer: KSerializer<T>): KSerializer<DbEnum<T>> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EncodableEnumSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DbEnum<T>) {
        when (value) {
            is Unknown -> encoder.encodeString(value.raw)
            is Value -> dataSerializer.serialize(encoder, value.enum)
        }
    }

    override fun deserialize(decoder: Decoder): DbEnum<T> {
        val value = decoder.decodeString()
        return try {
            // Wraps the raw text in quotes to form a JSON string literal for PG_JSON, so open is
            // parsed as "open". Any failure, such as a value the enum does not know, yields
            // Unknown holding the original text.
            Value(PG_JSON.decodeFromString(dataSerializer, "\"$value\""))
        } catch (t: Throwable) {
            Unknown(value)
        }
    }
}
