/*
 * Wraps a string id in a dedicated type so it stays apart from other id types, and serializes it
 * with kotlinx.serialization as a plain string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SheetCollectionUid.Companion::class)
data class SheetCollectionUid(private val sheetCollectionUid: String) : UIDStringConvertible {

    /**
     * The parameterless form fills the id with a value generated by UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    
    /**
     * Used as the type's serializer; it emits uidString as a string and rebuilds an instance from
     * whatever string it reads, without validation.
     */
    companion object : KSerializer<SheetCollectionUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SheetCollectionUid {
            return SheetCollectionUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SheetCollectionUid) {
            encoder.encodeString(value.uidString)
        }
    }
    
    /**
     * Returns just the identifier text, the same text that gets stored and serialized.
     */
    override fun toString(): String {
        return sheetCollectionUid
    }

    override val uidString: String get() {
        return sheetCollectionUid
    }
}
