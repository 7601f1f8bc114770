/*
 * Wraps a schedule suggestion log id around one string that drives equality, hashing, toString and
 * uidString. The companion object acts as the kotlinx serializer named in the annotation, so the
 * id is encoded as just its string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleSuggestionLogUid.Companion::class)
data class ScheduleSuggestionLogUid(private val scheduleSuggestionLogUid: String) : UIDStringConvertible {
    /**
     * Takes a fresh value from UUIDUtil.newUUID, while the primary constructor keeps the string it
     * is given.
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = scheduleSuggestionLogUid
    override val uidString: String
        get() = scheduleSuggestionLogUid
    
    companion object: KSerializer<ScheduleSuggestionLogUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        
        override fun deserialize(decoder: Decoder): ScheduleSuggestionLogUid {
            return ScheduleSuggestionLogUid(decoder.decodeString())
        }
        
        override fun serialize(encoder: Encoder, value: ScheduleSuggestionLogUid) {
            // Emits only the wrapped text, which deserialize turns back into an equal
            // ScheduleSuggestionLogUid.
            encoder.encodeString(value.uidString)
        }
    }
}
