/*
 * Holds a document viewable type identifier as its own type; the string stays private and is read
 * through uidString, and equality follows the string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DocumentViewableTypeUid.Companion::class)
public data class DocumentViewableTypeUid(private val documentViewableTypeUid: String) : UIDStringConvertible {
    /**
     * Builds a new identifier from UUIDUtil.newUUID(); the primary constructor accepts any string
     * as given, with no format check.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = documentViewableTypeUid

    /**
     * Returns the bare string, so "abc" prints as abc rather than
     * DocumentViewableTypeUid(documentViewableTypeUid=abc).
     */
    override fun toString(): String = documentViewableTypeUid

    /**
     * Encodes the identifier as a single string value and decodes by wrapping the read string, so
     * serialized data carries no field name.
     */
    companion object: KSerializer<DocumentViewableTypeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: DocumentViewableTypeUid) = encoder.encodeString(value.uidString)
        override fun deserialize(decoder: Decoder): DocumentViewableTypeUid = DocumentViewableTypeUid(decoder.decodeString())
    }
}
