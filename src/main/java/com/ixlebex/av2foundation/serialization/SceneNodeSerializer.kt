/*
 * Writes a SceneNode as a two-field structure: a "type" string naming the concrete kind, and a
 * "node" element holding its body, written by PgbsElementSerializer or SceneGroupSerializer.
 * Reading uses the type already decoded to pick the serializer for the node element, so type must
 * come before node in the input. serializeSource is passed on to each nested SceneGroupSerializer,
 * which comes back here for its own child nodes.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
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

class SceneNodeSerializer(
    private val serializeSource: Boolean = true
) : KSerializer<SceneNode> {

    /**
     * These tag strings are written as element 0, and deserialize matches them exactly, so
     * renaming one stops earlier output from being read.
     */
    private val PGBS_ELEMENT = "PgbsElement"
    private val SCENE_GROUP = "SceneGroup"

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SceneNode") {
            // The node element is declared with a String descriptor, but what it actually holds is
            // whatever structure the chosen serializer writes.
            element("type", serializer<String>().descriptor)
            element("node", serializer<String>().descriptor)
        }

    override fun deserialize(decoder: Decoder): SceneNode {
        return decoder.decodeStructure(descriptor) {
            var type: String? = null
            // If no node element appears, requireNotNull below throws IllegalArgumentException.
            var node: SceneNode? = null
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> type = decodeStringElement(descriptor, index)
                    1 -> {
                        // type is still null when node comes first, and that falls into the else
                        // branch and throws; for example, {"node":{...},"type":"SceneGroup"} fails
                        // with "unknown type: null".
                        node = when (type) {
                            PGBS_ELEMENT -> decodeSerializableElement(
                                descriptor,
                                index,
                                PgbsElementSerializer
                            )
                            SCENE_GROUP -> decodeSerializableElement(
                                descriptor,
                                index,
                                SceneGroupSerializer(serializeSource)
                            )
                            else -> throw SerializationException("SceneNode is unknown type: $type")
                        }
                    }
                }
            }
            requireNotNull(node)
        }
    }

    override fun serialize(encoder: Encoder, value: SceneNode) {
        encoder.encodeStructure(descriptor) {
            // The type is written at index 0 before the body at index 1, which is the order
            // deserialize needs to choose a serializer.
            when (value) {
                is PgbsElement -> {
                    encodeStringElement(descriptor, 0, PGBS_ELEMENT)
                    encodeSerializableElement(descriptor, 1, PgbsElementSerializer, value)
                }
                is SceneGroup -> {
                    encodeStringElement(descriptor, 0, SCENE_GROUP)
                    encodeSerializableElement(
                        descriptor,
                        1,
                        SceneGroupSerializer(serializeSource),
                        value
                    )
                }
            }
        }
    }
}
