/*
 * Holds a download setting owner identifier as its own type; two instances are equal when their
 * strings match, and the string is exposed only through uidString.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DownloadSettingOwnerUid.Companion::class)
public data class DownloadSettingOwnerUid(private val downloadSettingOwnerUid: String) : UIDStringConvertible {
    /**
     * Gives a new identifier from UUIDUtil.newUUID(); the primary constructor wraps any supplied
     * string, empty included.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = downloadSettingOwnerUid

    /**
     * Prints the raw identifier, not the data-class form with the field name.
     */
    override fun toString(): String = downloadSettingOwnerUid

    /**
     * Uses the identifier's string as the whole serialized form, so JSON holds "abc" rather than
     * an object; decoding wraps the read string in a new instance.
     */
    companion object: KSerializer<DownloadSettingOwnerUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: DownloadSettingOwnerUid) = encoder.encodeString(value.uidString)
        override fun deserialize(decoder: Decoder): DownloadSettingOwnerUid = DownloadSettingOwnerUid(decoder.decodeString())
    }
}
