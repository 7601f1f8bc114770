/*
 * Gives upload file record ids their own type around a string and serializes them as a plain
 * string value. The companion object is the serializer named in @Serializable and reads and writes
 * uidString, so JSON holds "abc" rather than a nested object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = UploadFileRecordUid.Companion::class)
data class UploadFileRecordUid(
    private val uploadFileRecordUid: String
) : UIDStringConvertible {
    /**
     * Each call yields a new id from UUIDUtil.newUUID(); rebuild a stored id with the primary
     * constructor instead.
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return uploadFileRecordUid
    }

    override val uidString: String
        get() = uploadFileRecordUid

    companion object : KSerializer<UploadFileRecordUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): UploadFileRecordUid {
            return UploadFileRecordUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: UploadFileRecordUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
