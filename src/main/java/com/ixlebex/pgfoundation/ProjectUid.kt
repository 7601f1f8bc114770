/*
 * Wraps a project identifier string in a typed value that serializes as a bare string, so encoded
 * data carries only the identifier text rather than a nested object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ProjectUid.Companion::class)
data class ProjectUid(private val projectUid: String) :
    UIDStringConvertible {
    /**
     * Each no-argument call takes a fresh value from UUIDUtil, so instances built this way are
     * meant to differ, while equality compares only the string.
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String = projectUid
    override val uidString: String get() = projectUid

    /**
     * The companion doubles as the serializer: it writes uidString and reads any decoded string
     * back without checking its form.
     */
    companion object : KSerializer<ProjectUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun deserialize(decoder: Decoder): ProjectUid = ProjectUid(decoder.decodeString())
        override fun serialize(encoder: Encoder, value: ProjectUid) = encoder.encodeString(value.uidString)
    }
}
