/*
 * Holds an entitlement identifier as its own type; as a data class over one string, equality and
 * hashing follow that string alone.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = EntitlementUid.Companion::class)
public data class EntitlementUid(private val entitlementUid: String) : UIDStringConvertible {
    /**
     * Creates an identifier from UUIDUtil.newUUID(); the primary constructor takes any string
     * without checking it.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = entitlementUid

    /**
     * Returns the bare string so logs and text show the identifier itself.
     */
    override fun toString(): String = entitlementUid

    /**
     * Serializes as a plain string, not an object with an entitlementUid field, and reads back
     * through the primary constructor.
     */
    companion object: KSerializer<EntitlementUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: EntitlementUid) = encoder.encodeString(value.uidString)
        override fun deserialize(decoder: Decoder): EntitlementUid = EntitlementUid(decoder.decodeString())
    }
}
