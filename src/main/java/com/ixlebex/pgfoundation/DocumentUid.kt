/*
 * Holds a document identifier as its own type, so a plain string or another kind of identifier
 * cannot be passed where a DocumentUid is expected.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DocumentUid.Companion::class)
public data class DocumentUid(private val documentUid: String) : UIDStringConvertible {
    /**
     * Takes a fresh value from UUIDUtil.newUUID(); the primary constructor keeps any given string,
     * empty included, unchecked.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = documentUid

    override fun toString(): String = documentUid

    /**
     * Writes the value as a bare string, so JSON holds "abc" rather than an object with a
     * documentUid field; reading goes back through the primary constructor.
     */
    companion object: KSerializer<DocumentUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        override fun serialize(encoder: Encoder, value: DocumentUid) = encoder.encodeString(value.uidString)
        override fun deserialize(decoder: Decoder): DocumentUid = DocumentUid(decoder.decodeString())
    }
}
