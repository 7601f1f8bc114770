/*
 * Wraps a package identifier string in its own type, with a serializer that reads and writes the
 * bare string. Equality and toString both use only that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PackageUid.Companion::class)
data class PackageUid(private val packageUid: String) : UIDStringConvertible {

    /**
     * With no argument, the id comes from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String {
        return packageUid
    }

    override val uidString: String
        get() = packageUid

    companion object : KSerializer<PackageUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * The string is wrapped unchecked, and serialize writes it back without a surrounding
         * object, so output and input have the same form.
         */
        override fun deserialize(decoder: Decoder) = PackageUid(decoder.decodeString())
        override fun serialize(encoder: Encoder, value: PackageUid) =
            encoder.encodeString(value.uidString)
    }
}
