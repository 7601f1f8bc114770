/*
 * Defines LinkUid, an identifier that wraps one string and that kotlinx.serialization writes as a
 * bare string through its companion serializer. The no-argument constructor fills it from
 * UUIDUtil.newUUID().
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = LinkUid.Companion::class)
data class LinkUid(private val linkUid: String) : UIDStringConvertible {

    constructor() : this(UUIDUtil.newUUID())

    /**
     * The companion is also the KSerializer, so a LinkUid is written as exactly its uidString and
     * read back from that string.
     */
    companion object : KSerializer<LinkUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): LinkUid = LinkUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: LinkUid) = encoder.encodeString(value.uidString)
    }


    override fun toString(): String = linkUid

    override val uidString: String get() = linkUid
}
