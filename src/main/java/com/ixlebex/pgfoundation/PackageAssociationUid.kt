/*
 * Wraps a package-association id string in its own type. The companion serializer writes it as a
 * bare string and reads it back unchanged, so serializing and then deserializing gives an equal
 * value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The annotation points kotlinx serialization at the companion, so fields of this type go through
 * it rather than through a generated class serializer.
 */
@Serializable(with = PackageAssociationUid.Companion::class)
data class PackageAssociationUid(private val packageAssociationUid: String) : UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    // Serializes the uid as a plain string.
    companion object : KSerializer<PackageAssociationUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): PackageAssociationUid = PackageAssociationUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: PackageAssociationUid) {
            encoder.encodeString(value.uidString)
        }
    }

    override fun toString(): String = packageAssociationUid
    override val uidString: String get() = packageAssociationUid
}
