/*
 * Holds a document version identifier as its own type; as a data class over one string, two
 * instances are equal and hash alike exactly when their strings match.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DocumentVersionUid.Companion::class)
public data class DocumentVersionUid(private val documentVersionUid: String) : UIDStringConvertible {
    /**
     * Used when a new version needs an identifier; the text comes from UUIDUtil.newUUID().
     */
    public constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = documentVersionUid

    /**
     * Gives the raw string instead of the data-class form
     * DocumentVersionUid(documentVersionUid=...), so it can go straight into text.
     */
    override fun toString(): String = documentVersionUid

    /**
     * Serializes as a plain string through encodeString, not as an object.
     */
    companion object: KSerializer<DocumentVersionUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: DocumentVersionUid) = encoder.encodeString(value.uidString)
        override fun deserialize(decoder: Decoder): DocumentVersionUid = DocumentVersionUid(decoder.decodeString())
    }
}
