/*
 * The descriptor fixes six elements at indexes 0 to 5, and serialize writes them in exactly that
 * order. The meta's serializer is looked up from Meta.getDeserializer using the badge's type, once
 * when writing and once when reading. deserialize takes elements in whatever order the decoder
 * reports them and keeps each one in a nullable local until the decoder signals done. It then
 * builds the badge from those locals.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.SurfaceContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Writes a [LinkBadge] field by field, its meta with the serializer chosen by its type, which is
 * therefore written first. The memo is not written.
 */
object LinkBadgeSerializer : KSerializer<LinkBadge> {
    /**
     * Built once and shared by the descriptor and both directions, so the element descriptors
     * always match what is written and read.
     */
    private val linksSerializer = ListSerializer(PgbsLink.serializer())
    /**
     * nullable lets placementOverride be written and read as null.
     */
    private val placementSerializer = Vector.serializer().nullable

    /**
     * The element indexes follow declaration order, and serialize and deserialize hard-code them,
     * so reordering these lines means changing both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LinkBadge") {
        element<String>("markupUid")
        element("links", linksSerializer.descriptor)
        element("placementOverride", placementSerializer.descriptor)
        element<PgbsType>("type")
        element<String>("meta")
        element<SurfaceContext>("surfaceContext")
    }

    override fun serialize(encoder: Encoder, value: LinkBadge) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.markupUid)
            encodeSerializableElement(descriptor, 1, linksSerializer, value.links)
            encodeSerializableElement(descriptor, 2, placementSerializer, value.placementOverride)
            encodeSerializableElement(descriptor, 3, PgbsType.serializer(), value.type)
            // The cast lets the serializer found for the type take the meta as a Meta; the !!
            // throws NullPointerException when getDeserializer gives null for the type.
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 4, Meta.getDeserializer(value.type)!! as KSerializer<Meta>, value.meta)
            encodeSerializableElement(descriptor, 5, SurfaceContext.serializer(), value.surfaceContext)
        }
    }

    override fun deserialize(decoder: Decoder): LinkBadge {
        return decoder.decodeStructure(descriptor) {
            // Every local starts null so that an element the input lacks stays null after the
            // loop.
            var markupUid: String? = null
            var links: List<PgbsLink>? = null
            var placementOverride: Vector? = null
            var type: PgbsType? = null
            var meta: Meta? = null
            var surfaceContext: SurfaceContext? = null
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> markupUid = decodeStringElement(descriptor, index)
                    1 -> links = decodeSerializableElement(descriptor, index, linksSerializer)
                    2 -> placementOverride = decodeSerializableElement(descriptor, index, placementSerializer)
                    3 -> type = decodeSerializableElement(descriptor, index, PgbsType.serializer())
                    // The meta serializer depends on the type, so the type must come first
                    4 -> meta = decodeSerializableElement(descriptor, index, Meta.getDeserializer(type!!)!!) as Meta
                    5 -> surfaceContext = decodeSerializableElement(descriptor, index, SurfaceContext.serializer())
                }
            }
            // Only placementOverride may remain null; each requireNotNull throws
            // IllegalArgumentException when its element never appeared in the input.
            LinkBadge(
                requireNotNull(markupUid),
                requireNotNull(links),
                placementOverride,
                requireNotNull(type),
                requireNotNull(meta),
                requireNotNull(surfaceContext)
            )
        }
    }
}
