/*
 * Two serializers nest here: the collection writes one field, index 0, a list whose entries each
 * go through the element serializer, which writes a location at index 0 and a scene group at index
 * 1. Reading mirrors this: fields are taken in whatever order decodeElementIndex reports them and
 * held in nullable locals until DECODE_DONE, and only then is the object built. The field names
 * and their order come from the builder action given to buildClassSerialDescriptor, and the
 * indexes used here must follow that order.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.av2foundation.scene.ReprojectableSceneCollection
import com.ixlebex.av2foundation.scene.ReprojectableSceneElement
import com.ixlebex.av2foundation.scene.SceneGroup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Writes a [ReprojectableSceneCollection] as its single "elements" list.
 */
object ReprojectableSceneCollectionSerializer : KSerializer<ReprojectableSceneCollection> {
    /**
     * Built once and used both when writing and when reading, so both directions share the same
     * entry format.
     */
    private val elementsSerializer = ListSerializer(ReprojectableSceneElementSerializer)

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ReprojectableSceneCollection", builderAction = ReprojectableSceneCollectionDescriptorBuilder)

    override fun serialize(encoder: Encoder, value: ReprojectableSceneCollection) {
        encoder.encodeStructure(descriptor) {
            // Index 0 must be the first element the descriptor builder declares; an empty list is
            // still written.
            encodeSerializableElement(descriptor, 0, elementsSerializer, value.elements)
        }
    }

    override fun deserialize(decoder: Decoder): ReprojectableSceneCollection {
        return decoder.decodeStructure(descriptor) {
            var elements: List<ReprojectableSceneElement>? = null
            // Fields may arrive in any order, so each is stored when seen and the value is built
            // only after the structure ends.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> elements = decodeSerializableElement(descriptor, index, elementsSerializer)
                }
            }
            // A collection with no elements field makes requireNotNull throw
            // IllegalArgumentException instead of building a collection.
            ReprojectableSceneCollection(requireNotNull(elements))
        }
    }
}

/**
 * Writes a [ReprojectableSceneElement] as its location and its scene group, the group without its
 * source.
 */
object ReprojectableSceneElementSerializer : KSerializer<ReprojectableSceneElement> {
    /**
     * One serializer instance is reused for the group of every entry in the list.
     */
    private val sceneGroupSerializer = SceneGroupSerializer(false)

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ReprojectableSceneElement", builderAction = ReprojectableSceneElementDescriptorBuilder)

    override fun serialize(encoder: Encoder, value: ReprojectableSceneElement) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, Vector3.serializer(), value.location)
            // The group written is sceneGroup2d, and reading puts the group from this same index
            // back into the element.
            encodeSerializableElement(descriptor, 1, sceneGroupSerializer, value.sceneGroup2d)
        }
    }

    override fun deserialize(decoder: Decoder): ReprojectableSceneElement {
        return decoder.decodeStructure(descriptor) {
            var location: Vector3? = null
            var sceneGroup: SceneGroup? = null
            // Location and group may come in either order; each is kept in its local until
            // DECODE_DONE.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> location = decodeSerializableElement(descriptor, index, Vector3.serializer())
                    1 -> sceneGroup = decodeSerializableElement(descriptor, index, sceneGroupSerializer)
                }
            }
            // Both fields are required: if either is absent, requireNotNull throws
            // IllegalArgumentException and no element is made.
            ReprojectableSceneElement(requireNotNull(location), requireNotNull(sceneGroup))
        }
    }
}
