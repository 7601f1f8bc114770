/*
 * Wraps a schedule dependencies id around one string, and equality, hashing, toString and
 * uidString all come from that string. Through the annotation, the companion object serializes it
 * as a bare string, so encoded data holds only the text.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleDependenciesUid.Companion::class)
data class ScheduleDependenciesUid(private val scheduleDependenciesUid: String) : UIDStringConvertible {
    /**
     * Builds a new id from UUIDUtil.newUUID, while the primary constructor keeps whatever string
     * it is given.
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = scheduleDependenciesUid
    override val uidString: String
        get() = scheduleDependenciesUid
    
    companion object: KSerializer<ScheduleDependenciesUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        
        override fun deserialize(decoder: Decoder): ScheduleDependenciesUid {
            // Reads a single string and wraps it without any format check, mirroring serialize.
            return ScheduleDependenciesUid(decoder.decodeString())
        }
        
        override fun serialize(encoder: Encoder, value: ScheduleDependenciesUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
