/*
 * Encodes a Source as a tagged structure: element 0 holds a type string naming the concrete class,
 * and element 1, named "Source", holds the object written by that class's serializer. Three kinds
 * are handled: PgbsAnnotation through PgbsAnnotationSerializer, and Handle and LinkBadge through
 * their generated serializers. Deserialize reads the tag first and uses it to pick the serializer
 * for the body, in the same order that serialize writes them. SceneGroupSerializer uses this
 * object for its optional source element.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.LinkBadge
import com.ixlebex.av2foundation.scene.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

/**
 * The type is declared as KSerializer<Source?> so it can be passed to nullable element encoding,
 * but deserialize returns a non-null Source or throws.
 */
object SourceSerializer : KSerializer<Source?> {

    /**
     * SOURCE is both the descriptor's serial name and the name of element 1.
     */
    private const val SOURCE = "Source"
    private const val TYPE = "type"
    /**
     * These are the tag values written into the type element; deserialize compares the input
     * against the same constants, so a tag must match exactly to be read back.
     */
    private const val PGBS_ANNOTATION = "PgbsAnnotation"
    private const val HANDLE = "Handle"
    private const val LINK_BADGE = "LinkBadge"

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(SOURCE) {
            element(TYPE, serializer<String>().descriptor)
            element(SOURCE, serializer<String>().descriptor)
        }

    override fun deserialize(decoder: Decoder): Source {
        return decoder.decodeStructure(descriptor) {
            var type: String? = null
            var source: Source? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> type = decodeStringElement(descriptor, index)
                    1 -> {
                        // requireNotNull throws IllegalArgumentException when the body comes
                        // before its type, whereas SceneNodeSerializer reports an unknown type in
                        // that case.
                        source = when (requireNotNull(type)) {
                            PGBS_ANNOTATION -> decodeSerializableElement(
                                descriptor,
                                index,
                                PgbsAnnotationSerializer
                            )
                            HANDLE -> decodeSerializableElement(
                                descriptor,
                                index,
                                Handle.serializer()
                            )
                            LINK_BADGE -> decodeSerializableElement(
                                descriptor,
                                index,
                                LinkBadge.serializer()
                            )
                            else -> throw SerializationException("Source is unknown type: $type")
                        }
                    }
                }
            }

            // A structure that has a type but no body leaves source null, and reading it throws
            // here.
            requireNotNull(source)
        }
    }

    /**
     * Serialize a [Source] object with the ability to encode the public Source interface
     * down into a specific type (such as a [PgbsAnnotation]) which can be used to
     * correctly deserialize it with [deserialize].
     */
    override fun serialize(encoder: Encoder, value: Source?) {
        // A null value writes nothing at all, not even an empty structure.
        if (value == null) {
            return
        }
        encoder.encodeStructure(descriptor) {
            // Each branch writes the tag before the body, which is the order deserialize relies on
            // to choose the serializer for element 1.
            when (value) {
                is PgbsAnnotation -> {
                    encodeStringElement(descriptor, 0, PGBS_ANNOTATION)
                    encodeSerializableElement(descriptor, 1, PgbsAnnotationSerializer, value)
                }
                is Handle -> {
                    encodeStringElement(descriptor, 0, HANDLE)
                    encodeSerializableElement(descriptor, 1, Handle.serializer(), value)
                }
                is LinkBadge -> {
                    encodeStringElement(descriptor, 0, LINK_BADGE)
                    encodeSerializableElement(descriptor, 1, LinkBadge.serializer(), value)
                }
            }
        }
    }
}
