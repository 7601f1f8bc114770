/*
 * Types form thumbnail ids over one string. The companion, registered through the Serializable
 * annotation, turns each value into a bare string and back, so encoded data holds just the id and
 * equal strings give equal values.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormThumbnailUid.Companion::class)
data class FormThumbnailUid(private val formThumbnailUid: String): UIDStringConvertible {

    /**
     * The default constructor generates the id with UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = formThumbnailUid

    override fun toString() = formThumbnailUid

    companion object: KSerializer<FormThumbnailUid> {
        override val descriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: FormThumbnailUid) {
            encoder.encodeString(value.uidString)
        }

        /**
         * The decoded text gets no format check.
         */
        override fun deserialize(decoder: Decoder): FormThumbnailUid {
            return FormThumbnailUid(decoder.decodeString())
        }
    }
}
