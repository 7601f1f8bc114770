/*
 * Serializes a copied selection with a fixed three-field layout: the project uid and the surface
 * uid as strings, then the annotation set, whose shape comes from AnnotationSetSerializer's
 * descriptor. Writing goes by index in descriptor order; reading gathers the fields in any order
 * and builds the value after DECODE_DONE.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.AnnotationSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Writes a copied selection with the project and surface it was copied from, the annotations
 * through [AnnotationSetSerializer]. All three fields are required when reading.
 */
object SurfaceAndAnnotationSetSerializer : KSerializer<SurfaceAndAnnotationSet> {
    private const val PROJECT_UID = "projectUid"
    private const val SURFACE_UID = "surfaceUid"
    private const val ANNOTATION_SET = "annotationSet"

    /**
     * The order of these declarations fixes indexes 0, 1 and 2, which serialize and deserialize
     * both rely on; reordering them would put values in the wrong fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SurfaceAndAnnotationSet") {
        element<String>(PROJECT_UID)
        element<String>(SURFACE_UID)
        element(ANNOTATION_SET, AnnotationSetSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: SurfaceAndAnnotationSet) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.projectUid)
            encodeStringElement(descriptor, 1, value.surfaceUid)
            encodeSerializableElement(descriptor, 2, AnnotationSetSerializer, value.annotationSet)
        }
    }

    override fun deserialize(decoder: Decoder): SurfaceAndAnnotationSet {
        return decoder.decodeStructure(descriptor) {
            var projectUid: String? = null
            var surfaceUid: String? = null
            var annotationSet: AnnotationSet? = null
            // Keys may come in any order; the loop stops only when the decoder reports
            // DECODE_DONE.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> projectUid = decodeStringElement(descriptor, index)
                    1 -> surfaceUid = decodeStringElement(descriptor, index)
                    2 -> annotationSet = decodeSerializableElement(descriptor, index, AnnotationSetSerializer)
                }
            }
            // requireNotNull throws IllegalArgumentException for any missing field, for example a
            // selection read without surfaceUid.
            SurfaceAndAnnotationSet(requireNotNull(projectUid), requireNotNull(surfaceUid), requireNotNull(annotationSet))
        }
    }
}
