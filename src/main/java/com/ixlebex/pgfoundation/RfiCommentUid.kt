/*
 * Typed wrapper for RFI comment ids, stored and serialized as its plain string. Because it is a
 * data class, equality and hashCode follow that string, so ids work as map keys.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiCommentUid.Companion::class)
data class RfiCommentUid(private val rfiCommentUid: String): UIDStringConvertible {
    /**
     * Gives a new comment a fresh id from UUIDUtil.newUUID(); existing ids come back through the
     * primary constructor.
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = rfiCommentUid
    override fun toString(): String = rfiCommentUid

    companion object : KSerializer<RfiCommentUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: RfiCommentUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): RfiCommentUid =
            RfiCommentUid(decoder.decodeString())
    }
}
