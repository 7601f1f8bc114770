/*
 * Wraps a subscription identifier string in its own type, so it cannot be passed where a different
 * identifier string is expected. As a data class, two instances are equal exactly when their
 * strings are equal.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SubscriptionUid.Companion::class)
data class SubscriptionUid(private val subscriptionUid: String) : UIDStringConvertible {

    /**
     * The no-argument form takes a new value from UUIDUtil.newUUID(), while the primary form
     * stores whatever string it is given.
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return subscriptionUid
    }

    override val uidString: String
        get() = subscriptionUid

    /**
     * The companion is the serializer named in the annotation, so JSON holds only the bare string,
     * not an object with a field.
     */
    companion object : KSerializer<SubscriptionUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: SubscriptionUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): SubscriptionUid {
            return SubscriptionUid(decoder.decodeString())
        }
    }
}
