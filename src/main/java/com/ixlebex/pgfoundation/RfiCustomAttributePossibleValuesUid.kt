/*
 * Typed wrapper for ids of RFI custom-attribute possible values. The companion serializer encodes
 * only uidString and decodes through the primary constructor, so the serialized form is a plain
 * string and never shows the wrapper's field name.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiCustomAttributePossibleValuesUid.Companion::class)
data class RfiCustomAttributePossibleValuesUid(private val rfiCustomAttributePossibleValuesUid: String): UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = rfiCustomAttributePossibleValuesUid
    /**
     * Yields the raw id, matching what serialize writes, so interpolating the id gives the same
     * text that is stored.
     */
    override fun toString(): String = rfiCustomAttributePossibleValuesUid

    companion object : KSerializer<RfiCustomAttributePossibleValuesUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: RfiCustomAttributePossibleValuesUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): RfiCustomAttributePossibleValuesUid =
            RfiCustomAttributePossibleValuesUid(decoder.decodeString())
    }
}
