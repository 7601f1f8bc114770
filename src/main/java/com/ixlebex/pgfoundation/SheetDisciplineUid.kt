/*
 * Gives this string identifier a type of its own and serializes it through kotlinx.serialization
 * as one plain string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SheetDisciplineUid.Companion::class)
data class SheetDisciplineUid(private val sheetDisciplineUid: String) : UIDStringConvertible {

    /**
     * Without an argument, the id comes from UUIDUtil.newUUID(), so callers can create a new
     * identifier directly.
     */
    constructor() : this(UUIDUtil.newUUID())

    
    /**
     * Serializer referenced by the annotation; since equality compares only the wrapped string,
     * decoding what serialize wrote yields an equal value.
     */
    companion object : KSerializer<SheetDisciplineUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SheetDisciplineUid {
            return SheetDisciplineUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SheetDisciplineUid) {
            encoder.encodeString(value.uidString)
        }
    }
    
    /**
     * Outputs the raw id text, so interpolation gives the stored value.
     */
    override fun toString(): String {
        return sheetDisciplineUid
    }

    override val uidString: String get() {
        return sheetDisciplineUid
    }
}
