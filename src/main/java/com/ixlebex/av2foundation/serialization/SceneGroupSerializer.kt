/*
 * Converts a SceneGroup to and from a structure with the fields transform, key, renderNodes and,
 * only when serializeSource is set, source. Child nodes go through a list of SceneNodeSerializer
 * built with the same serializeSource flag, so the choice to keep or drop sources reaches every
 * nested group, and SceneNodeSerializer calls back into this class for those groups. Decoding
 * accepts the fields in any order and builds the group only once the structure ends.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

/**
 * serializeSource decides whether the descriptor declares element 3 and whether serialize writes
 * it; with false, the output has no source field at any depth.
 */
class SceneGroupSerializer(
    private val serializeSource: Boolean = true
) : KSerializer<SceneGroup> {

    /**
     * The order in which these names are added to the descriptor fixes the indices 0 to 3 that
     * deserialize and serialize use, so reordering the element calls changes the meaning of each
     * index.
     */
    private val TRANSFORM = "transform"
    private val KEY = "key"
    private val RENDER_NODES = "renderNodes"
    private val SOURCE = "source"

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SceneGroup") {
            element(TRANSFORM, serializer<Matrix>().descriptor)
            element(KEY, serializer<String>().descriptor)
            element(
                RENDER_NODES,
                ListSerializer(SceneNodeSerializer(serializeSource)).descriptor
            )
            if (serializeSource) {
                element(SOURCE, SourceSerializer.descriptor)
            }
        }

    override fun deserialize(decoder: Decoder): SceneGroup {
        return decoder.decodeStructure(descriptor) {
            // Each field stays null until its element is read, so a missing renderNodes or
            // transform is caught by requireNotNull below, which throws IllegalArgumentException.
            var renderNodes: List<SceneNode>? = null
            var transform: Matrix? = null
            var key: String? = null
            var source: Source? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> transform = decodeSerializableElement(
                        descriptor, index, MatrixSerializer
                    )
                    1 -> key = decodeStringElement(descriptor, index)
                    2 -> renderNodes = decodeSerializableElement(
                        descriptor, index, ListSerializer(SceneNodeSerializer(serializeSource))
                    )
                    3 -> source = decodeNullableSerializableElement(
                        descriptor, index, SourceSerializer
                    )
                    else -> throw SerializationException("Stumbled upon an unhandled index: $index")
                }
            }
            // Only renderNodes and transform are required; key and source are passed on as read
            // and may be null.
            SceneGroup(
                renderNodes = requireNotNull(renderNodes),
                transform = requireNotNull(transform),
                source = source,
                key = key
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SceneGroup) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, MatrixSerializer, value.transform)
            // encodeStringElement takes no null, so a null key is written as an empty string.
            encodeStringElement(descriptor, 1, value.key ?: "")
            encodeSerializableElement(
                descriptor, 2, ListSerializer(SceneNodeSerializer(serializeSource)), value.renderNodes
            )
            // Index 3 exists in the descriptor only when serializeSource is true, so the write
            // must be guarded by the same flag.
            if (serializeSource) {
                encodeNullableSerializableElement(descriptor, 3, SourceSerializer, value.source)
            }
        }
    }
}

/**
 * The serializer that [SceneGroup] names for itself: it writes each group with its source.
 */
object SceneGroupWithSourceSerializer : KSerializer<SceneGroup> by SceneGroupSerializer(true)
