/*
 * Wraps a URN string that may be held either as plain "urn:" text or as URL-safe Base64, and
 * converts between the two forms on demand. A companion serializer writes the held string
 * unchanged as a JSON string. Equality and hashing work across both forms.
 */
package com.ixlebex.pgfoundation.domain.models

import com.ixlebex.pgfoundation.util_internal.Base64

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

private val urnStringDescriptor = PrimitiveSerialDescriptor("StringURNDescriptor", PrimitiveKind.STRING)
@Serializable(with = URN.Companion::class)
class URN(
    private val string: String
) {
    // Serializes the raw held string as-is, so a Base64-held URN is written as Base64 and a plain
    // one as plain text.
    companion object: KSerializer<URN> {
        override val descriptor: SerialDescriptor
            get() = urnStringDescriptor

        override fun deserialize(decoder: Decoder): URN {
            return URN(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: URN) {
            encoder.encodeString(value.string)
        }
    }

    fun getStringValue(): String { return string }

    // Any string that does not begin with "urn:" is treated as Base64.
    fun isBase64Encoded(): Boolean = !string.startsWith("urn:")
    val asBase64: String get() = if (isBase64Encoded()) string else Base64.urlSafeEncode(string)
    val asDecoded: String get() = if (isBase64Encoded()) Base64.decode(string) else string

    fun withVersion(version: Int?): URN {
        // A null version returns this same instance; otherwise, for example, "urn:x" with 3
        // becomes "urn:x?version=3" and the new URN is held in plain form.
        val textWithVersion = version?.let { "$asDecoded?version=$version" } ?: return this

        return URN(textWithVersion)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when(other) {
            is URN -> {
                // When both URNs use the same form the held strings are compared directly; mixed
                // forms are compared after converting both to Base64.
                if (this.isBase64Encoded() == other.isBase64Encoded()) {
                    this.string == other.string
                }
                else {
                    this.asBase64 == other.asBase64
                }
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Hashes the plain form so that equal URNs held in different forms hash alike.
        return asDecoded.hashCode()
    }

    override fun toString(): String {
        return "URN(string='$string')"
    }
}
